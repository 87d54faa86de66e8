/*
 * Groups operation-type enums; AppFile pairs each application-file operation with a distinct
 * numeric id, a multiple of 10 from 10010 to 10150, and a description.
 */
package kd.tsc.tsirm.common.constants.oprecord;

public class OpType {

    public enum AppFile {

        create (10010L, "创建"),
        recover(10020L, "恢复"),
        changestageright(10040L, "转移环节状态"),
        arrangeaninterview(10060L, "安排面试"),
        /**
         * Declared after changestageright yet has the smaller id (10030 vs 10040), so ordering by
         * ordinal and ordering by id give different results.
         */
        eliminateright(10030L, "淘汰"),
        filter(10050L, "推荐筛选"),
        update(10070L, "更新"),
        feedback(10080L, "反馈"),
        interevaluation(10090L, "面试评价"),

        transferposright(10100L, "转职位"),
        hirerecomend(10110L, "录用推荐"),
        hirejobrank(10120L, "发起定岗定级"),
        hirejobrankdirect(10130L, "定岗定级"),
        hiresalarydirect(10140L, "定薪"),
        hireapproval(10150L, "录用审批");

        private Long id;
        private String desc;

        AppFile(Long id, String desc) {
            this.id = id;
            this.desc = desc;
        }
    }
}
