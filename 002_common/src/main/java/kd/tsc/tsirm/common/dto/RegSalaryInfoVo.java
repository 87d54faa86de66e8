/*
 * Holds a second salary block shaped like PrpeSalaryInfoVo, but without sacaltype or saratio and
 * with an added yearbonus value. Fields are set and read through plain accessors with no
 * validation, defaults or derived values, so monthlysalary is stored, not computed.
 */
package kd.tsc.tsirm.common.dto;

import java.math.BigDecimal;

public class RegSalaryInfoVo {
    /**
     * Nullable Long, unlike the primitive long ids in OfferJobInfoVo; getPaycu returns null when
     * nothing was set.
     */
    private Long paycu;
    private String paycuName;
    private BigDecimal bwages;
    private BigDecimal possub;
    private BigDecimal prp;
    private BigDecimal monthlysalary;
    /**
     * Null until set; no code here adds it to the monthly figures or derives it from them.
     */
    private BigDecimal yearbonus;
    private String remark;

    public Long getPaycu() {
        return paycu;
    }

    public void setPaycu(Long paycu) {
        this.paycu = paycu;
    }

    public String getPaycuName() {
        return paycuName;
    }

    public void setPaycuName(String paycuName) {
        this.paycuName = paycuName;
    }

    public BigDecimal getBwages() {
        return bwages;
    }

    public void setBwages(BigDecimal bwages) {
        this.bwages = bwages;
    }

    public BigDecimal getPossub() {
        return possub;
    }

    public void setPossub(BigDecimal possub) {
        this.possub = possub;
    }

    public BigDecimal getPrp() {
        return prp;
    }

    public void setPrp(BigDecimal prp) {
        this.prp = prp;
    }

    public BigDecimal getMonthlysalary() {
        return monthlysalary;
    }

    public void setMonthlysalary(BigDecimal monthlysalary) {
        this.monthlysalary = monthlysalary;
    }

    public BigDecimal getYearbonus() {
        return yearbonus;
    }

    public void setYearbonus(BigDecimal yearbonus) {
        this.yearbonus = yearbonus;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    @Override
    public String toString() {
        // Unset values print as null when unquoted and as 'null' inside quotes.
        return "RegSalaryInfoVo{" +
                "paycu=" + paycu +
                ", paycuName='" + paycuName + '\'' +
                ", bwages=" + bwages +
                ", possub=" + possub +
                ", prp=" + prp +
                ", monthlysalary=" + monthlysalary +
                ", yearbonus=" + yearbonus +
                ", remark='" + remark + '\'' +
                '}';
    }
}
