/*
 * Plain bean with no logic; all three fields start null and change only through the setters.
 */
package kd.tsc.tsirm.business.domain.talentpool.entity;

/**
 * 候选人提示信息: id, name and number of a candidate named in a message.
 */
public class TalentPoolMessageEntity {

    /**
     * A Long, so an id that was never set stays null rather than 0.
     */
    private Long commonId;
    private String commonName;
    private String commonNumber;

    public Long getCommonId() {
        return commonId;
    }

    public void setCommonId(Long commonId) {
        this.commonId = commonId;
    }

    public String getCommonName() {
        return commonName;
    }

    public void setCommonName(String commonName) {
        this.commonName = commonName;
    }

    public String getCommonNumber() {
        return commonNumber;
    }

    public void setCommonNumber(String commonNumber) {
        this.commonNumber = commonNumber;
    }
}
