package kd.tsc.tsirm.common.constants.stdrsm;

import kd.tsc.tsirm.common.constants.rsm.ResumeConstants;

/**
 * 标准简历业务常量
 */
public interface TSTPMStdRsmBizAppConstants {
    /** 院校“其他”的id, the same preset school as ResumeConstants.OTHERSCHOOLID */
    Long OTHER_SCHOOL_ID = ResumeConstants.OTHERSCHOOLID;
}
