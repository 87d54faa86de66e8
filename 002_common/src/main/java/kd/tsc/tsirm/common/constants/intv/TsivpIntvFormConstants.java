package kd.tsc.tsirm.common.constants.intv;

/**
 * 面试表单常量
 */
public interface TsivpIntvFormConstants {
    /**
     * 面试安排tab常量
     */
    interface Table {
        /**
         * 面试安排tab
         */
        String TAB_AP= "tabap";
        /**
         * 候选人信息tab
         */
        String TAB_RESUME ="tab_resume";
        /**
         * 评估信息tab
         */
        String TAB_EVAL = "tab_eval";

    }
}
