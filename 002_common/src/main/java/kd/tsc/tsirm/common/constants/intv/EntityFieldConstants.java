/*
 * Groups field keys by the entity they belong to, one nested class per entity, plus COMMON for
 * generic keys. Nested classes of an interface are implicitly public and static, so callers reach
 * a key as EntityFieldConstants.TSPR_INTVEVL.ARGINTV without any instance. The TSPR_INTVEVL keys
 * argintv, round, intvgroup and intvtask point at the other groups, linking an evaluation to its
 * arrangement, round, group and task. Some keys repeat with equal text across groups:
 * interviewmethod in the round and group classes, interviewstatus in the arrangement and
 * evaluation classes, handlestatus in the task and evaluation classes; each copy is its own
 * literal.
 */
package kd.tsc.tsirm.common.constants.intv;

/**
 * @Description 基础数据表中字段属性的定义表
 */
public interface EntityFieldConstants {

    /********************************** 面试安排（人员维度 onfilter） **********************************/
    class TSPR_ARGINTV {
        //面试标题
        public static final String INTERVIEWTITLE = "interviewtitle";
        //安排人
        public static final String INTERVIEWARRANGER = "interviewarranger";
        //面试状态
        public static final String INTERVIEWSTATUS = "interviewstatus";
        //面试评估提交状态
        public static final String INTVEVLSTS = "intvevlsts";
        //面试时间
        public static final String INTVCANDATE = "intvcandate";
        //面试组织形式
        public static final String INTVORGFRM = "intvorgfrm";
    }

    /********************************** 面试轮次（轮次维度 onfilter）**********************************/
    class TSPR_INTVROUNDENTRY {
        //面试方式
        public static final String INTERVIEWMETHOD = "interviewmethod";
        //面试环节（场次名称）
        public static final String INTERVIEWSTAGE = "interviewstage";
        //面试主题
        public static final String INTERVIEWTHEME = "interviewtheme";
    }

    /********************************** 面试组（面试官安排） **********************************/
    class TSPR_INTVGROUPENTRY {
        //面试日期
        public static final String INTVDATE = "intvdate";
        //面试时间
        public static final String INTVSTARTTIME = "intvstarttime";
        //面试官
        public static final String INTVER = "intver";
        //面试地点
        public static final String INTERVIEWLOCATION = "interviewlocation";
        //面试房间
        public static final String INTERVIEWROOM = "interviewroom";
        //面试形式
        public static final String INTERVIEWMETHOD = "interviewmethod";
        //线上面试地址
        public static final String INTVERVEDIOADDRESS = "intvervedioaddress";
    }

    /********************************** 面试任务 (任务维度 notonfilter) **********************************/
    class TSPR_INTVTASK{
        //处理状态
        public static final String TASKSTATUS = "taskstatus";
        //超时状态
        public static final String HANDLESTATUS = "handlestatus";
    }


    /********************************** 面试评估 **********************************/
    class TSPR_INTVEVL {
        //面试安排（TSPR_ARGINTV）
        public static final String ARGINTV = "argintv";
        //面试轮次（TSPR_INTVROUNDENTRY）
        public static final String ROUND = "round";
        //面试组（TSPR_INTVGROUPENTRY）
        public static final String INTVGROUP = "intvgroup";
        //投递档案
        public static final String APPLICATION = "application";
        //面试任务（TSPR_INTVTASK）
        public static final String INTVTASK = "intvtask";
        //面试评估状态
        public static final String INTERVIEWSTATUS = "interviewstatus";
        //面试结果
        public static final String INTVEVLRSLT = "intvevlrslt";
        //面试官
        public static final String INTERVIEWER = "interviewer";
        //处理状态
        public static final String HANDLESTATUS = "handlestatus";
    }

    /********************************** 公共实体 **********************************/
    class COMMON{
        /** 主键 */
        public static final String ID = "id";
        /**
         * These sit in COMMON rather than an entity group, so a value change here reaches every
         * caller of COMMON.
         */
        public static final String NAME = "name";
        public static final String FULLNAME = "fullname";
        public static final String CREATETIME = "createtime";
        public static final String CREATOR = "creator";
        /**
         * fbasedataid also appears as a middle segment of dotted paths such as
         * position.adminorgs.fbasedataid.number in RecommendRecordConstants.
         */
        public static final String FBASEDATAID = "fbasedataid";
    }
}
