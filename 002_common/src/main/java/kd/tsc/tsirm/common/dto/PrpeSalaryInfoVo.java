/*
 * Holds one block of salary figures: a paycu with its name, a sacaltype string, five BigDecimal
 * values and a remark. Every accessor is a plain pass-through with no checks. Nothing here
 * computes monthlysalary from bwages, possub, prp or saratio; any relation between them is left to
 * the code that fills the object.
 */
package kd.tsc.tsirm.common.dto;

import java.math.BigDecimal;

public class PrpeSalaryInfoVo {
    /**
     * Long wrapper, so an unset paycu reads null, not 0, and unboxing it throws
     * NullPointerException.
     */
    private Long paycu;
    private String paycuName;
    /**
     * Free text; no fixed set of values is enforced here.
     */
    private String sacaltype;
    private BigDecimal bwages;
    private BigDecimal possub;
    private BigDecimal prp;
    private BigDecimal saratio;
    private BigDecimal monthlysalary;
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

    public String getSacaltype() {
        return sacaltype;
    }

    public void setSacaltype(String sacaltype) {
        this.sacaltype = sacaltype;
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

    public BigDecimal getSaratio() {
        return saratio;
    }

    public void setSaratio(BigDecimal saratio) {
        this.saratio = saratio;
    }

    public BigDecimal getMonthlysalary() {
        return monthlysalary;
    }

    public void setMonthlysalary(BigDecimal monthlysalary) {
        this.monthlysalary = monthlysalary;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    @Override
    public String toString() {
        // Quoted fields show a null as 'null', and BigDecimal values print with their scale, so
        // 8000.00 stays 8000.00 rather than 8000.
        return "PrpeSalaryInfoVo{" +
                "paycu=" + paycu +
                ", paycuName='" + paycuName + '\'' +
                ", sacaltype='" + sacaltype + '\'' +
                ", bwages=" + bwages +
                ", possub=" + possub +
                ", prp=" + prp +
                ", saratio=" + saratio +
                ", monthlysalary=" + monthlysalary +
                ", remark='" + remark + '\'' +
                '}';
    }
}
