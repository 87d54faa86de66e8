/*
 * Wraps the AI label service for position portraits. It generates a portrait from position text,
 * saves either a generated portrait or a ready one against a position, and reads a saved portrait
 * back as JSON. The single eagerly built instance holds no state, so it can be shared.
 */
package kd.tsc.tsirm.business.domain.position.service;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.hr.hbp.common.util.HRStringUtils;
import kd.tsc.tsrbd.business.domain.label.service.AIPositionLabelService;

/**
 * 职位画像标签服务：由AI标签服务按职位信息生成画像，保存与读取职位的画像
 */
public class PositionLabelServiceHelper {

    private static final Log LOG = LogFactory.getLog(PositionLabelServiceHelper.class);

    private static final PositionLabelServiceHelper INSTANCE = new PositionLabelServiceHelper();

    private PositionLabelServiceHelper() {
    }

    public static PositionLabelServiceHelper getInstance() {
        return INSTANCE;
    }

    /**
     * 按职位信息生成职位画像
     *
     * @param positionInfo 职位信息
     * @return 职位画像，无法生成时为null
     */
    public JSONObject getLabelByPositionInfo(String positionInfo) {
        // When the generated label is empty, this method returns null. getLabelByPositionId
        // returns an empty object in the same case, so callers must handle the two differently.
        String label = AIPositionLabelService.generateLabel(positionInfo);
        return HRStringUtils.isEmpty(label) ? null : JSON.parseObject(label);
    }

    /**
     * 保存职位画像到AI标签服务
     *
     * @param positionId     职位id
     * @param info           职位画像，或职位信息
     * @param isPositionInfo info为职位信息时为true，先按职位信息生成画像再保存
     */
    public void savePositionLabelToAi(Long positionId, String info, Boolean isPositionInfo) {
        // Boolean.TRUE.equals treats a null flag as false, so a null flag means info is already a
        // portrait.
        if (Boolean.TRUE.equals(isPositionInfo)) {
            String label = AIPositionLabelService.generateLabel(info);
            if (HRStringUtils.isEmpty(label)) {
                // If generation yields nothing, the save is skipped and only logged. No error
                // reaches the caller.
                LOG.info("PositionLabelServiceHelper.savePositionLabelToAi no portrait for position " + positionId);
                return;
            }
            // Both the source position text and the generated portrait are saved.
            AIPositionLabelService.saveLabel(positionId, info, label);
        } else {
            // A ready portrait has no source text, so null is passed in its place.
            AIPositionLabelService.saveLabel(positionId, null, info);
        }
    }

    /**
     * 读取职位已保存的画像
     *
     * @param positionId 职位id
     * @return 职位画像，没有时为空对象
     */
    public JSONObject getLabelByPositionId(Long positionId) {
        String label = AIPositionLabelService.getLabel(positionId);
        return HRStringUtils.isEmpty(label) ? new JSONObject() : JSON.parseObject(label);
    }
}
