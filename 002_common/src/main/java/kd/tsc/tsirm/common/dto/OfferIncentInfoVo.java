/*
 * Holds two parallel groups of incentive figures, one under the rs prefix and one under the option
 * prefix. Each group has a number, a unit string, a yearly value and a paired id and name, and a
 * free-text remark completes the object. Getters and setters pass values through unchanged with no
 * validation or rounding, and toString lists every field in declaration order.
 */
package kd.tsc.tsirm.common.dto;

import java.math.BigDecimal;

public class OfferIncentInfoVo {
    /**
     * BigDecimal fields keep the exact scale the caller gives them and stay null until set.
     */
    private BigDecimal rsnum;
    private String rsunit;
    private BigDecimal rsYearValue;
    /**
     * Primitive long, so it reads 0 when never set, while its matching rsYearValueCuName reads
     * null in that case.
     */
    private long rsYearValueCuId;
    private String rsYearValueCuName;
    private BigDecimal optionNum;
    private String optionUnit;
    private BigDecimal optionYearValue;
    /**
     * Follows the same id and name pairing as the rs group: optionCuId defaults to 0 and
     * optionCuName to null.
     */
    private long optionCuId;
    private String optionCuName;
    private String remark;

    public BigDecimal getRsnum() {
        return rsnum;
    }

    public void setRsnum(BigDecimal rsnum) {
        this.rsnum = rsnum;
    }

    public String getRsunit() {
        return rsunit;
    }

    public void setRsunit(String rsunit) {
        this.rsunit = rsunit;
    }

    public BigDecimal getRsYearValue() {
        return rsYearValue;
    }

    public void setRsYearValue(BigDecimal rsYearValue) {
        this.rsYearValue = rsYearValue;
    }

    public long getRsYearValueCuId() {
        return rsYearValueCuId;
    }

    public void setRsYearValueCuId(long rsYearValueCuId) {
        this.rsYearValueCuId = rsYearValueCuId;
    }

    public long getOptionCuId() {
        return optionCuId;
    }

    public void setOptionCuId(long optionCuId) {
        this.optionCuId = optionCuId;
    }

    public String getRsYearValueCuName() {
        return rsYearValueCuName;
    }

    public void setRsYearValueCuName(String rsYearValueCuName) {
        this.rsYearValueCuName = rsYearValueCuName;
    }

    public BigDecimal getOptionNum() {
        return optionNum;
    }

    public void setOptionNum(BigDecimal optionNum) {
        this.optionNum = optionNum;
    }

    public String getOptionUnit() {
        return optionUnit;
    }

    public void setOptionUnit(String optionUnit) {
        this.optionUnit = optionUnit;
    }

    public BigDecimal getOptionYearValue() {
        return optionYearValue;
    }

    public void setOptionYearValue(BigDecimal optionYearValue) {
        this.optionYearValue = optionYearValue;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getOptionCuName() {
        return optionCuName;
    }

    public void setOptionCuName(String optionCuName) {
        this.optionCuName = optionCuName;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and numbers are not, so an unset string
        // prints as 'null' and an unset BigDecimal as null. BigDecimal keeps its scale when
        // printed, so 1.50 prints as 1.50.
        return "OfferIncentInfoVo{" +
                "rsnum=" + rsnum +
                ", rsunit='" + rsunit + '\'' +
                ", rsYearValue=" + rsYearValue +
                ", rsYearValueCuId=" + rsYearValueCuId +
                ", rsYearValueCuName='" + rsYearValueCuName + '\'' +
                ", optionNum=" + optionNum +
                ", optionUnit='" + optionUnit + '\'' +
                ", optionYearValue=" + optionYearValue +
                ", optionCuId=" + optionCuId +
                ", optionCuName='" + optionCuName + '\'' +
                ", remark='" + remark + '\'' +
                '}';
    }
}
