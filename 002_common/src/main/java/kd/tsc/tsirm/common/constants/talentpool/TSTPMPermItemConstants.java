package kd.tsc.tsirm.common.constants.talentpool;

import kd.hr.hbp.common.constants.HRPermItemConst;

/**
 * 权限点常量
 */
public interface TSTPMPermItemConstants extends HRPermItemConst {
    /**
     * 新增公共人才库
     */
    String ITEM_PUB_NEW = "1VTQC/MT+XX1";
    /**
     * 编辑公共人才库
     */
    String ITEM_PUB_MODIFY = "1VTQHS13/SXY";
    /**
     * 删除公共人才库
     */
    String ITEM_PUB_DELETE = "1VTQEQU9XDP4";
    /**添加跟踪记录**/
    String ITEM_ADDTRACERECORD = "1UKQKCGX7UV3";
    /**约见-约见人才池**/
    String ITEM_RESERVETALPOO = "1Y+/5TTR4HPX";
    /**约见-进入人才池**/
    String ITEM_TURNLIBRARY = "1Y+/KS0+9C8I";
    /**约见-发送通知**/
    String ITEM_SENDNOTICE = "1Y+03Y/OK4K0";
    /**约见-邀请更新实名申请表**/
    String ITEM_INVITEUPDRSM = "1Y+0ACF2W3XV";
    /**推荐给招聘岗位**/
    String ITEM_RECOMMENDPOSITION = "2/4ZMYAJR1GH";
    /**移出人才库**/
    String ITEM_REMOVETALENTPOOL = "2/57Q834RUB4";
    /**人才池报表**/
    String ITEM_PUB_REPORT = "2/5NXTRROGLX";
    /**生成新版本**/
    String ITEM_BUILDNEWVERSION = "2/5QWDUY0+/C";
    /**邀请投递简历**/
    String ITEM_DELIVERYRESUME = "204TNERWL+P+";
    /**分享候选人**/
    String ITEM_SHARECANDIDATE = "204TP06IUA1P";
    /**加入黑名单**/
    String ITEM_ADD_BLACKLIST = "2=R5=D+CONPU";
    /**从黑名单中移除**/
    String ITEM_REMOVE_BLACKLIST = "2=R5A8GH5AVY";
    /**编辑**/
    String ITEM_EDIT_BLACKLIST = "0AQ3YJ2LET+U";

    /**
     * 查询功能权限
     *
     */
    String ITEM_QUERY_BLACKLIST="47150e89000000ac";

}
