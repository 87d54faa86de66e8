/*
 * Holds welfare figures as five pairs, each a BigDecimal value followed by a String field whose
 * name adds a trailing u: trafaow/trafaowu, tietaryaow/tietaryaowu, municataow/municataowu,
 * rentalaow/rentalaowu and housaow/housaowu. A paycu with its name and a remark complete the
 * object. Accessors pass values through unchanged, and nothing ties a value to its partner string,
 * so either can be set without the other.
 */
package kd.tsc.tsirm.common.dto;

import java.math.BigDecimal;

public class WelfareInfoVo {
    /**
     * Long wrapper, so an unset paycu stays null rather than 0.
     */
    private Long paycu;
    private String paycuName;
    /**
     * Each BigDecimal keeps the scale the caller gives it, so 300 and 300.00 are stored and
     * printed differently even though compareTo treats them as equal.
     */
    private BigDecimal trafaow;
    /**
     * Plain String; no fixed set of values is checked here.
     */
    private String trafaowu;
    private BigDecimal tietaryaow;
    private String tietaryaowu;
    private BigDecimal municataow;
    private String municataowu;
    private BigDecimal rentalaow;
    private String rentalaowu;
    private BigDecimal housaow;
    private String housaowu;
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

    public BigDecimal getTrafaow() {
        return trafaow;
    }

    public void setTrafaow(BigDecimal trafaow) {
        this.trafaow = trafaow;
    }

    public String getTrafaowu() {
        return trafaowu;
    }

    public void setTrafaowu(String trafaowu) {
        this.trafaowu = trafaowu;
    }

    public BigDecimal getTietaryaow() {
        return tietaryaow;
    }

    public void setTietaryaow(BigDecimal tietaryaow) {
        this.tietaryaow = tietaryaow;
    }

    public String getTietaryaowu() {
        return tietaryaowu;
    }

    public void setTietaryaowu(String tietaryaowu) {
        this.tietaryaowu = tietaryaowu;
    }

    public BigDecimal getMunicataow() {
        return municataow;
    }

    public void setMunicataow(BigDecimal municataow) {
        this.municataow = municataow;
    }

    public String getMunicataowu() {
        return municataowu;
    }

    public void setMunicataowu(String municataowu) {
        this.municataowu = municataowu;
    }

    public BigDecimal getRentalaow() {
        return rentalaow;
    }

    public void setRentalaow(BigDecimal rentalaow) {
        this.rentalaow = rentalaow;
    }

    public String getRentalaowu() {
        return rentalaowu;
    }

    public void setRentalaowu(String rentalaowu) {
        this.rentalaowu = rentalaowu;
    }

    public BigDecimal getHousaow() {
        return housaow;
    }

    public void setHousaow(BigDecimal housaow) {
        this.housaow = housaow;
    }

    public String getHousaowu() {
        return housaowu;
    }

    public void setHousaowu(String housaowu) {
        this.housaowu = housaowu;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    @Override
    public String toString() {
        // Prints every pair in declaration order, the value unquoted and then its string quoted. A
        // pair with only its value set to 300 therefore reads trafaow=300, trafaowu='null'.
        return "WelfareInfoVo{" +
                "paycu=" + paycu +
                ", paycuName='" + paycuName + '\'' +
                ", trafaow=" + trafaow +
                ", trafaowu='" + trafaowu + '\'' +
                ", tietaryaow=" + tietaryaow +
                ", tietaryaowu='" + tietaryaowu + '\'' +
                ", municataow=" + municataow +
                ", municataowu='" + municataowu + '\'' +
                ", rentalaow=" + rentalaow +
                ", rentalaowu='" + rentalaowu + '\'' +
                ", housaow=" + housaow +
                ", housaowu='" + housaowu + '\'' +
                ", remark='" + remark + '\'' +
                '}';
    }
}
