/*
 * Holds resume-analysis limits, a service method name and result texts. The three RESULT fields
 * copy ResumeConstants values, so reading them initializes ResumeConstants and its thread pool.
 */
package kd.tsc.tsirm.common.constants.rsm;

/***
 * 简历解析常量类
 */
public interface RsmAnalysisConstants {

    /** 业务类型**/
    String ANALYSIS_YGYS = "ygys";

    /** 自我描述最大长度*/
    Integer MAX_SELF_DESC = 500;

    Integer MAX_TEXT_LENGTH = 1500;

    Integer MAX_LENGTH = 100;

    int RETURN_EMPTY = 0;

    // 简历解析核心地址
    String DOMAIN = "http://10.244.4.52/ResumeService.asmx?op=";

    String METHOD = "TransResumeByJsonStringForFileBase64Photo";

    String RESULT_FALL = ResumeConstants.RESULT_FALL;

    String RESULT_NOTFULL = ResumeConstants.RESULT_NOTFULL;

    String RESULT_SUCCESS = ResumeConstants.RESULT_SUCCESS;

}
