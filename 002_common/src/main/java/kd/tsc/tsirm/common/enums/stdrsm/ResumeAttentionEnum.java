/*
 * Maps the entity names of the pages that show resume followers to a code. Each of the three codes
 * is "0".
 */
package kd.tsc.tsirm.common.enums.stdrsm;

import kd.hr.hbp.common.util.HRStringUtils;

/**
 * @Description 简历关注人
 */
public enum ResumeAttentionEnum {
    /**
     * 功能名称：候选人详情
     */
    STDRSM("tsirm_candidate_detail", "0"),
    /**
     * 功能名称：简历头部
     */
    STDRSM_HEAD("tsirm_headinfo_view", "0"),
    /**
     * 功能名称：人才管理列表
     */
    TALENT_LIST("tsirm_stdrsm", "0");


    private String name;
    private String number;

    ResumeAttentionEnum(String name, String number) {
        this.name = name;
        this.number = number;
    }

    /**
     * 获取实体名称
     *
     * @return String
     */
    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    /**
     * 根据实体名称获取编码
     *
     * @return String
     */
    public static String getNumberByName(String tName) {
        // Names that HRStringUtils treats as empty return "" without scanning.
        if (HRStringUtils.isEmpty(tName)) {
            return "";
        }
        // Returns the code of the first constant whose name matches, so "tsirm_stdrsm" gives "0".
        // An unknown name also ends with "", so callers cannot tell it apart from an empty name.
        for (ResumeAttentionEnum evaluateStatus : ResumeAttentionEnum.values()) {
            if (evaluateStatus.getName().equals(tName)) {
                return evaluateStatus.getNumber();
            }
        }
        return "";
    }
}
