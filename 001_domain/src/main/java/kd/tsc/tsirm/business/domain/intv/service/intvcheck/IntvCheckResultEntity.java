/*
 * Holds the outcome of one interview edit check: a pass flag, plus a message that IntvCheckHelper
 * leaves null on a pass. Both values are final and set only in the constructor.
 */
package kd.tsc.tsirm.business.domain.intv.service.intvcheck;

/**
 * 面试校验结果
 */
public class IntvCheckResultEntity {

    /**
     * 校验是否通过
     */
    private final boolean checkResult;

    /**
     * 未通过时的提示
     */
    private final String checkMessage;

    public IntvCheckResultEntity(boolean checkResult, String checkMessage) {
        this.checkResult = checkResult;
        this.checkMessage = checkMessage;
    }

    public boolean isCheckResult() {
        return checkResult;
    }

    public String getCheckMessage() {
        return checkMessage;
    }
}
