/*
 * Lists the field and control keys of the hire approval form and its entities as public static
 * final String constants. Plain keys name fields, while a dotted key such as "appfile.id" reaches
 * a property of a referenced object. The cur-prefixed keys pair with unprefixed ones, KEY_CURJOB
 * with KEY_JOB for example, and the lbl-prefixed keys repeat both sets. Some constants share one
 * value, so renaming a field means updating every constant that holds it.
 */
package kd.tsc.tsirm.common.constants.hire;

public interface HireApprovalKeyConstants {
    /**
     * KEY_HANDLER and KEY_PERSONHANDLER carry the same Chinese note but are different strings,
     * "handler" and "personhandler".
     */
    public static final String KEY_HANDLER = "handler";// 处理人
    public static final String KEY_PERSONHANDLER = "personhandler";// 处理人
    public static final String KEY_HANDLETIME = "handletime";// 处理时间
    public static final String KEY_HANDLESTATUS = "handlestatus";// 当前步骤处理状态

    /**
     * Holds the same value as ExamConstants.KEY_APPFILE and
     * ResumeFilterTaskConstants.KEY_APPLICATION_FILE; KEY_APPFILE_ID appends ".id" to reach the id
     * of that referenced file.
     */
    public static final String KEY_APPFILE = "appfile";
    public static final String KEY_APPFILE_ID = "appfile.id";
    public static final String KEY_BILLSTATUS = "billstatus";// 单据状态
    public static final String KEY_AUDITDATE = "auditdate";// 审核日期
    public static final String KEY_AUDITOR = "auditor";// 审核人
    public static final String KEY_ISEXISTSWORKFLOW = "isexistsworkflow";// 存在工作流
    public static final String KEY_FLOWTASKNUM = "flowtasknum";// 流程任务编号
    public static final String KEY_TYPE = "type";// 类型
    public static final String KEY_BATCHNUMBER = "batchnumber";// 批次号
    public static final String KEY_HIREFILE = "hirefile";// 录用档案
    public static final String KEY_FEEDBACKRESULT = "feedbackresult";// 录用反馈结果
    public static final String KEY_ADVICEREASON = "advicereason";// 拒绝理由
    public static final String KEY_JOBRANK = "jobrank";// 任职岗级
    public static final String KEY_WORKADDR = "workaddr";// 工作地点
    public static final String KEY_PROBATIONNUM = "probationnum";// 拟试用天数
    public static final String KEY_PROBATIONTYPE = "probationtype";// 拟试用类型
    public static final String KEY_SUBMITTIME = "submittime";// 提交时间
    public static final String KEY_LINKMODIFYTIME = "linkmodifytime";// 联管修改时间
    public static final String KEY_JOBSCMORG = "jobscmorg";// 校招种子用户录入------》是否招聘组织发起组织
    public static final String KEY_CURRENCY = "currency";// 币别
    public static final String KEY_SALARYEXPTCUR = "salaryexptcur";// 期望年薪
    public static final String KEY_LABRELSTATUSCLS = "labrelstatuscls";// 关系状态大类
    public static final String KEY_LABORRELTYPECLS = "laborreltypecls";// 关系类别大类
    public static final String KEY_ISPROBATION = "isprobation";// 是否试用期
    public static final String KEY_CURPOSTPATTERN = "curpostpattern";// 原任职岗位系列
    public static final String KEY_CURPOSITION = "curposition";// 原任职岗位
    /**
     * The value "curstposition" is the cur-prefixed form of KEY_STDPOSITION's "stposition", not of
     * the constant name.
     */
    public static final String KEY_CURSTDPOSITION = "curstposition";// 原标准岗位
    public static final String KEY_CURJOB = "curjob";// 原职位
    public static final String KEY_CURJOBGRADE = "curjobgrade";// 原职位等级
    public static final String KEY_CURJOBLEVEL = "curjoblevel";// 原职位层次
    public static final String KEY_CURORG = "curorg";// 原任职部门
    public static final String KEY_CURCOMPANY = "curcompany";// 原任职公司
    /**
     * VIEW_KEY_CURPOSITION and KEY_CURPOSITION are both "curposition", so either constant reaches
     * the same field.
     */
    public static final String VIEW_KEY_CURPOSITION = "curposition";// 原任职岗位
    public static final String KEY_CURPOSTTYPE = "curposttype";// 原岗位类型
    public static final String KEY_CURLOCATION = "curlocation";// 原工作地点
    public static final String KEY_POSTPATTERN = "postpattern";// 任职岗位系列
    public static final String KEY_POSITION = "position";// 任职岗位
    public static final String KEY_STDPOSITION = "stposition";// 标准岗位
    public static final String KEY_JOB = "job";// 职位
    /**
     * The constant name says dept, but the value is "org", and lookups use the value.
     */
    public static final String KEY_DEPT = "org";// 任职行政组织
    public static final String KEY_COMPANY = "company";// 任职公司
    /**
     * KEY_SUPERIOR and KEY_REALITYORGLEADER use a "reality" prefix, while their current
     * counterparts further down, KEY_CURSUPERIOR and KEY_CURORGLEADER, use "cur".
     */
    public static final String KEY_SUPERIOR = "realitysuperior";// 直接上级
    public static final String KEY_REALITYORGLEADER = "realityorgleader";// 所属部门领导
    public static final String KEY_POSTTYPE = "posttype";// 岗位类型
    public static final String KEY_LOCATION = "location";// 工作地点
    public static final String KEY_PLANDATE = "plandate";// 计划报到日期
    public static final String KEY_JOBSCM = "jobscm";
    public static final String KEY_JOBCLASS = "jobclass";// 职位类
    public static final String KEY_JOBFAMILY = "jobfamily";// 职位族
    /**
     * KEY_JOBSEQ has no cur-prefixed partner here, unlike KEY_JOBLEVEL and KEY_JOBGRADE.
     */
    public static final String KEY_JOBSEQ = "jobseq";
    public static final String KEY_JOBLEVEL = "joblevel";
    public static final String KEY_JOBGRADE = "jobgrade";
    public static final String KEY_SOCAREA = "socarea";// 外包外协方
    public static final String KEY_FLEXNEWHEAD = "flexnewhead";
    public static final String KEY_FLEXBLANK = "flexblank";
    /**
     * KEY_CURJOBRANKFLEX is KEY_JOBRANKFLEX with the cur prefix, and "jobrankflex" also appears as
     * HireApprovalBtnConstants.JOBRANKFLEX_FLEX.
     */
    public static final String KEY_CURJOBRANKFLEX = "curjobrankflex";
    public static final String KEY_JOBRANKFLEX = "jobrankflex";// 任职岗级
    public static final String KEY_BILLREMARK = "billremark";// 备注
    public static final String KEY_BILLATTACH = "billattach";// 附件
    /**
     * The lbl keys each add "lbl" to a field stem, with lblcur keys for the cur set. Some stems
     * differ from the field value, as KEY_LBLADMINORG does against KEY_DEPT's "org" and
     * KEY_LBLLEADER does against "realityorgleader".
     */
    public static final String KEY_LBLCOMPANY = "lblcompany";
    public static final String KEY_LBLADMINORG = "lbladminorg";
    public static final String KEY_LBLPOSTPATTERN = "lblpostpattern";
    public static final String KEY_LBLPOSITION = "lblposition";
    public static final String KEY_LBLSTPOSITION = "lblstposition";
    public static final String KEY_LBLJOB = "lbljob";
    public static final String KEY_LBLJOBGRADE = "lbljobgrade";
    public static final String KEY_LBLJOBLEVEL = "lbljoblevel";
    public static final String KEY_LBLSUPERIOR = "lblsuperior";
    public static final String KEY_LBLLEADER = "lblleader";
    public static final String KEY_LBLPOSTTYPE = "lblposttype";
    public static final String KEY_LBLLOCATION = "lbllocation";
    public static final String KEY_LBLCURCOMPANY = "lblcurcompany";
    public static final String KEY_LBLCURADMINORG = "lblcuradminorg";
    public static final String KEY_LBLCURPOSTPATTERN = "lblcurpostpattern";
    public static final String KEY_LBLCURPOSITION = "lblcurposition";
    public static final String KEY_LBLCURSTPOSITION = "lblcurstposition";
    public static final String KEY_LBLCURJOB = "lblcurjob";
    public static final String KEY_LBLCURJOBGRADE = "lblcurjobgrade";
    public static final String KEY_LBLCURJOBLEVEL = "lblcurjoblevel";
    public static final String KEY_LBLCURSUPERIOR = "lblcursuperior";
    public static final String KEY_LBLCURLEADER = "lblcurleader";
    public static final String KEY_LBLCURPOSTTYPE = "lblcurposttype";
    public static final String KEY_LBLCURLOCATION = "lblcurlocation";
    /**
     * KEY_LBLDURATION and KEY_LBLPLANDATE pair with "duration", which is
     * HireApprovalBtnConstants.VIEW_KEY_DURATION, and with KEY_PLANDATE.
     */
    public static final String KEY_LBLDURATION = "lblduration";
    public static final String KEY_LBLPLANDATE = "lblplandate";
    public static final String KEY_DEPEMP = "depemp";
    public static final String KEY_EMPLOYEE = "employee";
    public static final String KEY_CURSUPERIOR = "cursuperior";
    public static final String KEY_CURORGLEADER = "curorgleader";

    /**
     * The icon keys come in two numbered sets, 1 and 2, and each set covers the same four items:
     * sex, age, major and phone.
     */
    public static final String KEY_ICONSEX1 = "iconsex1";
    public static final String KEY_ICONAGE1 = "iconage1";
    public static final String KEY_ICONMAJOR1 = "iconmajor1";
    public static final String KEY_ICONPHONE1 = "iconphone1";
    public static final String KEY_ICONSEX2 = "iconsex2";
    public static final String KEY_ICONAGE2 = "iconage2";
    public static final String KEY_ICONMAJOR2 = "iconmajor2";
    public static final String KEY_ICONPHONE2 = "iconphone2";
    /**
     * These keys reuse stems from HireApprovalBtnConstants: "bdappfilesex" adds "bd" to
     * VIEW_KEY_APPFILESEX, and the txt keys add "txt" to appfileage, appfilemajor, phone and
     * fullname.
     */
    public static final String KEY_BDAPPFILESEX = "bdappfilesex";
    public static final String KEY_TXTAPPFILEAGE = "txtappfileage";
    public static final String KEY_TXTAPPFILEMAJOR = "txtappfilemajor";
    public static final String KEY_TXTPHONE = "txtphone";
    public static final String KEY_TXTFULLNAME = "txtfullname";
    /**
     * KEY_CREATEUSER1 and KEY_CREATEUSER2 follow the same 1 and 2 numbering as the icon keys.
     */
    public static final String KEY_CREATEUSER1 = "createuser1";
    public static final String KEY_CREATEUSER2 = "createuser2";
    /**
     * The value shares the "flex" prefix of KEY_FLEXNEWHEAD and KEY_FLEXBLANK.
     */
    public static final String KEY_PREPAREJOBPANEL = "flexreparejobpanel";

}
