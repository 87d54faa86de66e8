package kd.tsc.tsirm.common.constants.rsm;

import kd.hr.hbp.common.constants.newhismodel.HisFieldNameConstants;

/**
 * 历史人才常量
 */
public interface ResumeHisConstants extends HisFieldNameConstants {

}
