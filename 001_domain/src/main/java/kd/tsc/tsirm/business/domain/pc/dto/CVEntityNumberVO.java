/*
 * Carries the entity numbers of a personal resume and of a delivered resume together. They are set
 * as a pair through the constructor or one at a time through the setters, and there is no logic
 * beyond storing them.
 */
package kd.tsc.tsirm.business.domain.pc.dto;

public class CVEntityNumberVO {
    /**
     * 个人简历实体编号
     */
    private String empCVNumber;

    /**
     * 投递简历实体编号
     */
    private String delivCVNumber;

    public CVEntityNumberVO(String empCVNumber, String delivCVNumber) {
        this.empCVNumber = empCVNumber;
        this.delivCVNumber = delivCVNumber;
    }

    public String getEmpCVNumber() {
        return empCVNumber;
    }

    public void setEmpCVNumber(String empCVNumber) {
        this.empCVNumber = empCVNumber;
    }

    public String getDelivCVNumber() {
        return delivCVNumber;
    }

    public void setDelivCVNumber(String delivCVNumber) {
        this.delivCVNumber = delivCVNumber;
    }
}
