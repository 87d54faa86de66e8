package kd.tsc.tsirm.business.domain.stdrsm.helper;

import kd.bos.form.FormShowParameter;
import kd.bos.form.IFormView;
import kd.bos.form.ShowType;
import kd.tsc.tsirm.business.domain.talentpool.service.TalentListFunService;
import kd.tsc.tsrbd.common.enums.ResumeHisDataStatusEnum;

/**
 * 黑名单: whether a candidate's standard resume is on the blacklist, and its blacklist detail. This
 * is also the app's blacklist service (blacklistServiceApi.isBlacklist).
 */
public class BlacklistHelper {

    /**
     * 标准简历（或其主简历）是否在黑名单中
     */
    public static boolean isBlacklist(long stdRsmId) {
        return TalentListFunService.isStdRsmBlackList(stdRsmId);
    }

    /**
     * 显示黑名单详情
     *
     * @param stdRsmMid 标准简历mid
     */
    public static void showBlacklistDetail(long stdRsmMid, IFormView view) {
        FormShowParameter parameter = new FormShowParameter();
        parameter.setFormId("tsirm_blacklist_info");
        parameter.getOpenStyle().setShowType(ShowType.Modal);
        // These custom params use the same keys, "id" and "datastatus", that StdRsmBusiAppHelper
        // reads from a page to detect a status change. The status is fixed to BLACK_LIST.
        parameter.setCustomParam("id", stdRsmMid);
        parameter.setCustomParam("datastatus", ResumeHisDataStatusEnum.BLACK_LIST.getStatus());
        view.showForm(parameter);
    }
}
