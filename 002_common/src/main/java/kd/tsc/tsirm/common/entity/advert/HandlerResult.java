/*
 * Tallies execution outcomes by status code. Each setAdvStatus call raises at most one counter,
 * and the getters report the running totals.
 */
package kd.tsc.tsirm.common.entity.advert;

import kd.hr.hbp.common.util.HRStringUtils;

public class HandlerResult {
    private Integer successCount = 0;
    private Integer errorCount = 0;
    private Integer stopCount = 0;

    public Integer getSuccessCount() {
        return successCount;
    }

    public Integer getErrorCount() {
        return errorCount;
    }

    public Integer getStopCount() {
        return stopCount;
    }

    /**
     * 更新执行结果
     */
    public void setAdvStatus(String advStatus) {
        // "S" counts as a success, "E" as an error and "D" as a stop, and any other value changes
        // nothing. For example, the calls S, S, E leave the counts at 2, 1 and 0.
        if (HRStringUtils.equals(advStatus, "S")) {
            this.successCount++;
        } else if (HRStringUtils.equals(advStatus, "E")) {
            this.errorCount++;
        } else if (HRStringUtils.equals(advStatus, "D")) {
            this.stopCount++;
        }
    }
}
