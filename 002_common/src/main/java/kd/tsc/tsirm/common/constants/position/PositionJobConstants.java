/*
 * Shared string keys for job classification data: field keys, base data entity identifiers, dotted
 * property paths and form parameter names. Being interface fields, all of them are implicitly
 * public, static and final.
 */
package kd.tsc.tsirm.common.constants.position;

/**
 * 基础数据：岗位分类、职位职级等实体常量
 */
public interface PositionJobConstants {

    // 供应链职位分类，字段Key
    String JOB_SCM = "jobscm";
    // 序列，字段Key
    String JOB_SEQ = "jobseq";
    // 职类，HR
    String JOB_FAMILY = "jobfamily";
    // 职种，HR
    String JOB_CLASS = "jobclass";
    // 低职等，HR
    String LOW_JOB_GRADE = "lowjobgrade";
    // 高职等，HR
    String HIGH_JOB_GRADE = "highjobgrade";
    // 低职级，HR
    String LOW_JOB_LEVEL = "lowjoblevel";
    // 高职级，HR
    String HIGH_JOB_LEVEL = "highjoblevel";

    /**
     * Sequence property of a job grade record, the same key that JOB_HIGH_GRADE_SEQ and
     * JOB_LOW_GRADE_SEQ reach through the grade references.
     */
    String JOB_GRADE_SEQ = "jobgradeseq";

    /**
     * Level counterpart of JOB_GRADE_SEQ, read through the level references by JOB_HIGH_LEVEL_SEQ
     * and JOB_LOW_LEVEL_SEQ.
     */
    String JOB_LEVEL_SEQ = "joblevelseq";


    String CREATE_ORG = "createorg";

    // 供应链职位分类(基础数据)
    String HBJM_JOBSCMHR = "hbjm_jobscmhr";
    // 序列(基础数据)
    String HBJM_JOBSEQSCM = "hbjm_jobseqscm";
    // 职类(基础数据)
    String HBJM_JOBFAMILYSCM = "hbjm_jobfamilyscm";
    // 职种
    String HBJM_JOBCLASSSCM = "hbjm_jobclassscm";
    // 职类(hr)
    String HBJM_JOBFAMILYHR = "hbjm_jobfamilyhr";
    // 职种(hr)
    String HBJM_JOBCLASSHR = "hbjm_jobclasshr";
    // 职等(hr)
    String HBJM_JOBGRADEHR = "hbjm_jobgradehr";
    // 职级(hr)
    String HBJM_JOBLEVELHR = "hbjm_joblevelhr";

    // 供应链职位分类字段 ID
    String JOB_SCM_ID = "jobscm.id";
    // 序列
    String JOB_SEQ_ID = "jobseq.id";
    // 职类
    String JOB_FAMILY_ID = "jobfamily.id";
    // 职种
    String JOB_CLASS_ID = "jobclass.id";

    String JOB_GRADESCM = "jobgradescm";

    /**
     * Dotted path to the id of the record referenced by jobgradescm, in the same form as
     * JOB_SCM_ID.
     */
    String JOB_GRADESCM_ID = "jobgradescm.id";

    String JOB_LEVELSCM = "joblevelscm";

    String JOB_LEVELSCM_ID = "joblevelscm.id";

    /**
     * JOB_GRADE_SEQ read through HIGH_JOB_GRADE: the jobgradeseq property of the record that
     * highjobgrade points to.
     */
    String JOB_HIGH_GRADE_SEQ = "highjobgrade.jobgradeseq";

    String JOB_LOW_GRADE_SEQ = "lowjobgrade.jobgradeseq";

    String JOB_HIGH_LEVEL_SEQ = "highjoblevel.joblevelseq";

    String JOB_LOW_LEVEL_SEQ = "lowjoblevel.joblevelseq";

    // 表单参数名称 - 职类
    String PARAM_JOBFAMILYID = "selectedJobFamilyId";
    // 表单参数名称 - 职位
    String PARAM_SCMID = "selectedScmId";
    // 表单参数名称 - 序列
    String PARAM_JOBSEQID = "selectedJobSeqId";

    String SUBMIT_ACTIVE = "submitactive";
}
