package kd.tsc.tsirm.business.domain.stdrsm.service;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.serialization.SerializationUtils;
import kd.bos.entity.datamodel.ListSelectedRowCollection;
import kd.bos.form.CloseCallBack;
import kd.bos.form.FormShowParameter;
import kd.bos.form.IFormView;
import kd.bos.form.ShowType;
import kd.bos.form.plugin.AbstractFormPlugin;
import kd.bos.orm.query.QCP;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.tsc.tsirm.business.domain.stdrsm.helper.StdRsmServiceHelper;
import kd.tsc.tsirm.business.domain.talentpool.entity.TalentPoolFallMessage;
import kd.tsc.tsirm.business.domain.talentpool.service.CheckPermissionHelper;
import kd.tsc.tsirm.business.domain.talentpool.service.TalentListFunService;
import kd.tsc.tsirm.business.domain.talentpool.service.TalentPoolService;

/**
 * 标准简历公共服务: data status, the candidate's user, the view permission, and saving candidates
 * into talent pools from a page (check the rights, choose the pools, save).
 */
public class StdRsmCommonService {

    /** Page cache key of the candidates waiting for their talent pools. */
    public static final String CACHE_SAVE_TALENT_IDS = "savetalent_candidateids";

    /**
     * The instance holds no state. The candidates waiting for pools are kept in the page cache,
     * not here.
     */
    private static final StdRsmCommonService INSTANCE = new StdRsmCommonService();

    private StdRsmCommonService() {
    }

    public static StdRsmCommonService getInstance() {
        return INSTANCE;
    }

    /**
     * @return 标准简历id -> 数据状态
     */
    public Map<Long, String> getStdRsmDataStatus(Set<Long> stdRsmIds) {
        // Ids without a row are absent from the result map.
        Map<Long, String> result = new HashMap<>(stdRsmIds.size());
        DynamicObject[] dys = new HRBaseServiceHelper("tsirm_stdrsm").query("id,datastatus",
                new QFilter[]{new QFilter("id", QCP.in, new ArrayList<>(stdRsmIds))});
        for (DynamicObject dy : dys) {
            result.put(dy.getLong("id"), dy.getString("datastatus"));
        }
        return result;
    }

    /**
     * 候选人（员工）的用户: the account of the employee the standard resume belongs to, 0 when none.
     */
    public Long getUserIdByStdRsmId(Long stdRsmId) {
        DynamicObject stdRsm = StdRsmServiceHelper.getStdRsmDy(stdRsmId);
        // The result is never null: a missing resume or no employee gives 0.
        long empId = stdRsm == null ? 0L : stdRsm.getLong("empid");
        if (empId == 0L) {
            return 0L;
        }
        DynamicObject rel = new HRBaseServiceHelper("tsirm_empcvrel").queryOne("account",
                new QFilter[]{new QFilter("empid", QCP.equals, empId)});
        // When the employee has no account relation, the result is 0.
        return rel == null ? 0L : rel.getLong("account");
    }

    /**
     * 当前用户是否可查看标准简历
     */
    public boolean queryStdRsmViewPermission(Long stdRsmId) {
        return CheckPermissionHelper.getInstance().isCurTalentAuth(stdRsmId);
    }

    /**
     * 储备前校验权限: the candidates of the selected rows that may be saved go on to the choice of
     * pools; when only some may, the user is asked first (close callback "savetalent").
     */
    public void validateTalentRight(AbstractFormPlugin plugin, List<Long> selectPkIds, String pageNumber, String opKey) {
        String json = CheckPermissionHelper.getInstance().getCandidateIdsFromAppFile(selectPkIds, opKey, pageNumber);
        // A null result ends the action without any message.
        if (json == null) {
            return;
        }
        TalentPoolFallMessage message = SerializationUtils.fromJsonString(json, TalentPoolFallMessage.class);
        IFormView view = plugin.getView();
        // A true flag means all selected candidates may be saved, so the pool choice opens
        // directly. A single error is shown as a notification; otherwise the user is prompted with
        // the "savetalent" callback.
        if (message.isFlag()) {
            selectTalentPool(plugin, message.getCandidateIds());
        } else if (message.getErrorMsgNum() == 1) {
            view.showErrorNotification(message.getTitleMsg());
        } else {
            TalentListFunService.setEjectPromptInfo(selectPkIds, view, message, message.getCandidateIds(),
                    new CloseCallBack(plugin, "savetalent"));
        }
    }

    /**
     * 选择人才库: the candidates are kept on the page and the talent pool tree is opened (close
     * callback "tsirm_talenttreelistf7").
     */
    public void selectTalentPool(AbstractFormPlugin plugin, List<Long> candidateIds) {
        // The ids are cached as JSON under CACHE_SAVE_TALENT_IDS, so saveTalent can read them
        // after the pool tree closes.
        plugin.getView().getPageCache().put(CACHE_SAVE_TALENT_IDS, JSON.toJSONString(candidateIds));
        FormShowParameter parameter = new FormShowParameter();
        parameter.setFormId("tsirm_talenttreelistf7");
        parameter.getOpenStyle().setShowType(ShowType.Modal);
        parameter.setCustomParam("candidateIds", candidateIds);
        parameter.setCloseCallBack(new CloseCallBack(plugin, "tsirm_talenttreelistf7"));
        plugin.getView().showForm(parameter);
    }

    /**
     * 储备到选中的人才库: the candidates kept on the page are reserved into the pools chosen.
     */
    public void saveTalent(AbstractFormPlugin plugin, ListSelectedRowCollection selectedPools) {
        IFormView view = plugin.getView();
        String cached = view.getPageCache().get(CACHE_SAVE_TALENT_IDS);
        List<Long> candidateIds = cached == null ? new ArrayList<>() : JSON.parseArray(cached, Long.class);
        // Primary keys are converted through toString, so both numeric and String keys give a
        // Long.
        List<Long> poolIds = Arrays.stream(selectedPools.getPrimaryKeyValues())
                .map(pk -> Long.valueOf(pk.toString())).collect(Collectors.toList());
        // When there are no candidates or no pools, nothing is saved and the cached ids are kept.
        if (candidateIds.isEmpty() || poolIds.isEmpty()) {
            return;
        }
        String result = TalentPoolService.saveReserveRecord(poolIds, candidateIds);
        // The save counts as successful only when a result came back and its "flag" is true.
        TalentListFunService.showPageNotification(view, result != null && JSON.parseObject(result).getBooleanValue("flag"), "savetalent");
        // The cache is cleared after the save, so a later pool choice cannot reuse these
        // candidates.
        view.getPageCache().remove(CACHE_SAVE_TALENT_IDS);
    }
}
