// Stand-in for the recruitment base service's input of a referral resume: the resume and the position.
package kd.tsc.tsrbs.business.domain.rsm.entity;

public class EveryRecruitAddRsmInVo {
    private AppResumeBo resumeBo;
    private Long positionId;

    public AppResumeBo getResumeBo() {
        return resumeBo;
    }

    public void setResumeBo(AppResumeBo resumeBo) {
        this.resumeBo = resumeBo;
    }

    public Long getPositionId() {
        return positionId;
    }

    public void setPositionId(Long positionId) {
        this.positionId = positionId;
    }
}
