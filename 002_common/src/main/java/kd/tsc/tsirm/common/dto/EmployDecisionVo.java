/*
 * Groups one application-file id with five nested value objects (job, incentive, welfare and two
 * salary blocks) into a single mutable holder. Callers fill it through setters and read it back
 * through getters. No method checks or links the parts, and any nested block left unset stays
 * null.
 */
package kd.tsc.tsirm.common.dto;

public class EmployDecisionVo {

    /**
     * Primitive long, so an id that was never set reads as 0 rather than null.
     */
    private long appFileId;
    private OfferJobInfoVo offerJobInfoVo;
    private OfferIncentInfoVo offerIncentInfoVo;
    private WelfareInfoVo welfareInfoVo;
    private PrpeSalaryInfoVo prpeSalaryInfoVo;
    private RegSalaryInfoVo regSalaryInfoVo;

    public long getAppFileId() {
        return appFileId;
    }

    public void setAppFileId(long appFileId) {
        this.appFileId = appFileId;
    }

    public OfferJobInfoVo getOfferJobInfoVo() {
        return offerJobInfoVo;
    }

    public void setOfferJobInfoVo(OfferJobInfoVo offerJobInfoVo) {
        this.offerJobInfoVo = offerJobInfoVo;
    }

    public OfferIncentInfoVo getOfferIncentInfoVo() {
        return offerIncentInfoVo;
    }

    public void setOfferIncentInfoVo(OfferIncentInfoVo offerIncentInfoVo) {
        this.offerIncentInfoVo = offerIncentInfoVo;
    }

    public WelfareInfoVo getWelfareInfoVo() {
        return welfareInfoVo;
    }

    public void setWelfareInfoVo(WelfareInfoVo welfareInfoVo) {
        this.welfareInfoVo = welfareInfoVo;
    }

    public PrpeSalaryInfoVo getPrpeSalaryInfoVo() {
        return prpeSalaryInfoVo;
    }

    public void setPrpeSalaryInfoVo(PrpeSalaryInfoVo prpeSalaryInfoVo) {
        this.prpeSalaryInfoVo = prpeSalaryInfoVo;
    }

    public RegSalaryInfoVo getRegSalaryInfoVo() {
        return regSalaryInfoVo;
    }

    public void setRegSalaryInfoVo(RegSalaryInfoVo regSalaryInfoVo) {
        this.regSalaryInfoVo = regSalaryInfoVo;
    }

    /**
     * Builds the text from each nested object's own toString, so the output nests their field
     * lists; a block that was never set prints as the word null.
     */
    @Override
    public String toString() {
        return "EmployDecisionVo{" +
                "appFileId=" + appFileId +
                ", offerJobInfoVo=" + offerJobInfoVo +
                ", offerIncentInfoVo=" + offerIncentInfoVo +
                ", welfareInfoVo=" + welfareInfoVo +
                ", prpeSalaryInfoVo=" + prpeSalaryInfoVo +
                ", regSalaryInfoVo=" + regSalaryInfoVo +
                '}';
    }
}
