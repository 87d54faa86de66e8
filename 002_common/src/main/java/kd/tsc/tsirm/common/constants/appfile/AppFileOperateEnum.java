/*
 * Each constant describes one application-file operation with three string keys and a localised
 * name. The keys are a permission key, an operation key and a control key. The name is built from
 * a default Chinese text, a resource id and the "tsc-tsirm-common" project. The static lookups
 * match on the permission key. Keys are not unique across constants: SAVETALENT and SAVETALENT_1,
 * and EXAMINATION and EXAMINATION_1, differ only in control key.
 */
package kd.tsc.tsirm.common.constants.appfile;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import kd.tsc.tsrbs.common.utils.MultiLangEnumBridgeUtil;

/**
 * @description: 申请档案各种操作
 */
public enum AppFileOperateEnum {
    // 填写简历
    OPENFILLRESADD("openfillresadd", "openfillresadd", "baropenfillresadd", "填写简历",
            "AppFileOperateEnum_0"),
    // 解析简历
    ANALYSISRESADD("analysisresadd", "analysisresadd", "baranalysisresadd", "解析简历",
            "AppFileOperateEnum_1"),
    // 打标签
    ADDTAG("addtag", "addtag", "baraddtag", "打标签", "AppFileOperateEnum_2"),
    // 移除标签
    REMOVETAG("removetag", "removetag", "barremovetag", "移除标签", "AppFileOperateEnum_3"),
    // 转职位
    TRANSFERPOS("transferposright", "transferpos", "bartransferpos", "转职位",
            "AppFileOperateEnum_4"),
    // 储备到人才库
    SAVETALENT("savetalent", "savetalent", "barsavetalent", "储备到人才库",
            "AppFileOperateEnum_5"),

    // 储备到人才库1，在黑名单申请中隐藏控件
    SAVETALENT_1("savetalent", "savetalent", "barsavetalent1", "储备到人才库",
            "AppFileOperateEnum_5"),

    // 转移环节状态
    CHANGESTAGE("changestageright", "changestagestatus", "barchangestage", "转移环节状态",
            "AppFileOperateEnum_6"),
    // 淘汰
    ELIMINATE("eliminateright", "eliminate", "bareliminate", "淘汰", "AppFileOperateEnum_7"),
    // 恢复
    RECOVER("recover", "recover", "barrecover", "恢复", "AppFileOperateEnum_8"),
    // 锁定
    LOCK("lockright", "lock", "barlock", "锁定", "AppFileOperateEnum_9"),
    // 解锁
    UNLOCK("unlockright", "unlock", "barunlock", "解锁", "AppFileOperateEnum_18"),
    // 推荐筛选
    FILTER("filter", "filter", "barfilter", "推荐筛选", "AppFileOperateEnum_10"),
    // 安排面试
    ARRANGEANINTERVIEW("arrangeaninterview", "arrangeaninterview", "bararrangetinv", "安排面试",
            "AppFileOperateEnum_11"),
    // 录用推荐
    HIRERECOMEND("hirerecomend", "hirerecomend", "barhirerecinit", "录用推荐",
            "AppFileOperateEnum_12"),
    // 定岗定级
    HIREJOBRANK("hirejobrank", "hirejobrank", "barhirejobrank", "定岗定级", "AppFileOperateEnum_13"),
    // 定薪
    HIRESALARY("hiresalary", "hiresalary", "barhiresalary", "定薪", "AppFileOperateEnum_14"),
    // 录用申请
    HIREAPPROVAL("hireapproval", "hireapproval", "barhireapproval", "录用申请", "AppFileOperateEnum_15"),
    // 新增offer
    BARADDOFFER("addoffer", "addoffer", "baraddoffer", "新增offer", "AppFileOperateEnum_16"),
    // 资格审查
    BARQACHECK("qacheckright", "qacheck", "barqacheck", "资格审查", "AppFileOperateEnum_17"),
    // 打印/下载
    PRINTFILE("printfile", "printfile", "printfile", "打印/下载", "AppFileOperateEnum_19"),
    // 发通知
    SENDMSG("sendmsg", "sendmsg", "btnsendmsg", "发通知", "AppFileOperateEnum_24"),
    // 录入笔试
    REGMARK("regmark", "regmark", "barregmark", "录入笔试", "AppFileOperateEnum_20"),
    // 录入测评
    EXAMINATION("examination", "examination", "barexamination", "录入测评", "AppFileOperateEnum_21"),

    // 录入测评1
    EXAMINATION_1("examination", "examination", "barexamination1", "录入测评", "AppFileOperateEnum_21"),
    // 录入背景调查
    BARBGCHECK("savebackgroundsurvey", "savebackgroundsurvey", "barbgcheck", "录入背景调查",
            "AppFileOperateEnum_22"),
    // 邀请更新简历
    INVITEUPDATE("inviteupdate", "inviteupdate", "barinviteupdate", "邀请更新简历", "AppFileOperateEnum_23"),
    // 确认变动/归档
    ARCHIVE("archiveright", "archive", "bararchive", "确认变动", "AppFileOperateEnum_22");

    // 权限key，操作key，名称，控件key
    private final String opRightKey;
    /**
     * Often equals the permission key, but not always. For example, CHANGESTAGE has permission key
     * "changestageright" and operation key "changestagestatus".
     */
    private final String opKey;
    /**
     * Wraps the description and resource id passed to the constructor. The plain text is not kept
     * as a separate field.
     */
    private final MultiLangEnumBridgeUtil opName;
    /**
     * Usually a "bar" prefix plus the operation, but not always: PRINTFILE uses "printfile" and
     * SENDMSG uses "btnsendmsg".
     */
    private final String ctrlKey;

    /**
     * Argument order differs from the field comment above: the control key is third and the
     * description fourth. Editing a constant's argument list must keep this order.
     */
    AppFileOperateEnum(String opRightKey, String opKey, String ctrlKey, String description, String resourceID) {
        this.opRightKey = opRightKey;
        this.opKey = opKey;
        this.ctrlKey = ctrlKey;
        this.opName = new MultiLangEnumBridgeUtil(description, resourceID, "tsc-tsirm-common");
    }

    public String getOpRightKey() {
        return opRightKey;
    }

    public String getOpKey() {
        return opKey;
    }

    public MultiLangEnumBridgeUtil getOpName() {
        return opName;
    }

    public String getCtrlKey() {
        return ctrlKey;
    }

    /**
     * Scans constants in declaration order and returns the text from loadKDString() of the first
     * match, so "savetalent" resolves through SAVETALENT before SAVETALENT_1. An unknown or null
     * key matches nothing, and Optional.get() then throws NoSuchElementException.
     */
    public static String getOpName(String opRightKey) {
        return Stream.of(values()).filter(em -> em.getOpRightKey().equals(opRightKey)).findFirst().map(em -> em.getOpName().loadKDString()).get();
    }

    /**
     * Produces one entry per constant in declaration order, so pairs such as SAVETALENT and
     * SAVETALENT_1 add two entries. It reads getDescription() instead of the loadKDString() used
     * by getOpName(String).
     */
    public static List<String> getAllOpName() {
        return Arrays.stream(values()).map(em -> em.getOpName().getDescription()).collect(Collectors.toList());
    }
}
