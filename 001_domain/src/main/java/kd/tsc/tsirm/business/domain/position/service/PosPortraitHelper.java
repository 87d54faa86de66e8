/*
 * Drives position-portrait actions through a distributed cache keyed by position id, and hands
 * label generation and persistence to PositionLabelServiceHelper. Generating stores the portrait
 * JSON under the portrait_id_ prefix plus the id. Saving refuses while the status key holds
 * "edit", and otherwise sends the cached portrait. Committing sends the cached portrait, or, if
 * none is cached, the raw position info and then regenerates the cache. getPortraitStatus reads
 * the cache first and falls back to a stored lookup, filling the cache when that lookup returns an
 * object.
 */
package kd.tsc.tsirm.business.domain.position.service;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import kd.bos.cache.CacheFactory;
import kd.bos.cache.DistributeSessionlessCache;
import kd.hr.hbp.common.util.HRStringUtils;
import kd.sdk.tsc.common.vo.BizResult;
import kd.tsc.tsirm.business.domain.position.service.enums.PosPortraitOperateEnum;
import kd.tsc.tsrbd.business.domain.common.entity.BizResults;

import org.apache.http.util.Asserts;

/**
 * 职位画像操作
 */
public class PosPortraitHelper {

    /**
     * Every portrait and status value in this class is read and written through this cache under
     * the two key prefixes below.
     */
    private DistributeSessionlessCache cache;

    public PosPortraitHelper() {
        this.cache = CacheFactory.getCommonCacheFactory().getDistributeSessionlessCache();
    }

    /**
     * The cache key for portrait JSON is this prefix plus the id, for example portrait_id_1001 for
     * position 1001.
     */
    public static final String CACHE_KEY_PREFIX_PORTRAIT_POS_ID = "portrait_id_";

    /* 职位画像状态缓存key前缀，edit-编辑缓存 */
    public static final String CACHE_KEY_PREFIX_PORTRAIT_STATUS = "portrait_status_";

    /* 先操作其他按钮，请先保存画像 */
    public static final Integer CODE_SAVE_PORTRAIT_FIRST = -10;
    /* 已生成职位画像 */
    public static final Integer CODE_HAVE_PORTRAIT = 20;
    /* 未生成职位画像 */
    public static final Integer CODE_NO_PORTRAIT = -20;

    /**
     * When generation yields no label object, control falls through: saveOperate returns false for
     * this operation and the commit branch is skipped, so a plain success without data is
     * returned.
     */
    public BizResult operate(Long positionId, String positionInfo, PosPortraitOperateEnum posPortraitOperateEnum) {
        // 生成职位画像
        if (HRStringUtils.equals(posPortraitOperateEnum.getCode(), PosPortraitOperateEnum.POS_PORTRAIT_BTN.getCode())){
            JSONObject completeTag = PositionLabelServiceHelper.getInstance().getLabelByPositionInfo(positionInfo);
            // 临时缓存生成的画像
            if (null != completeTag) {
                  String data = completeTag.toJSONString();
                //职位画像数据存入缓存
                  cache.put(CACHE_KEY_PREFIX_PORTRAIT_POS_ID+positionId,data, Integer.MAX_VALUE, TimeUnit.DAYS);
                 BizResult<String> bizResult = BizResults.success();
                 bizResult.setData(data);
                 return bizResult;
            }
        }
        // For SAVE this can reject with CODE_SAVE_PORTRAIT_FIRST when the status is edit; for
        // every other operation it returns false.
        if (saveOperate(posPortraitOperateEnum, positionId)) {
            return BizResults.failed(CODE_SAVE_PORTRAIT_FIRST, "please save portrait first");
        }
        // 点提交也保存一下
        if (HRStringUtils.equals(posPortraitOperateEnum.getCode(), PosPortraitOperateEnum.COMMIT.getCode())) {
            commitOperate(positionId, positionInfo, posPortraitOperateEnum);
        }
        return BizResults.success();
    }

    /**
     * 批量操作
     *
     * @param positionMap
     * @param posPortraitOperateEnum
     * @return
     */
    public BizResult operates(Map<Long, String> positionMap, PosPortraitOperateEnum posPortraitOperateEnum) {
        for (Map.Entry<Long, String> entry : positionMap.entrySet()) {
            Long positionId = entry.getKey();
            String positionInfo = entry.getValue();
            // 生成职位画像
            if (HRStringUtils.equals(posPortraitOperateEnum.getCode(), PosPortraitOperateEnum.POS_PORTRAIT_BTN.getCode())
            ) {
                // Unlike operate, batch generation only refreshes the cache and returns no
                // portrait data.
                updatePorCache(positionId, positionInfo);
            }
            // A SAVE rejection on one position returns at once, so earlier positions stay
            // processed and later ones are left untouched.
            if (saveOperate(posPortraitOperateEnum, positionId)) {
                return BizResults.failed(CODE_SAVE_PORTRAIT_FIRST, "please save portrait first");
            }
            // 点提交也保存一下
            if (HRStringUtils.equals(posPortraitOperateEnum.getCode(), PosPortraitOperateEnum.COMMIT.getCode())) {
                commitOperate(positionId, positionInfo, posPortraitOperateEnum);
            }
        }
        return BizResults.success();
    }

    /**
     * 更新缓存数据
     *
     * @param positionId
     * @param positionInfo
     */
    private void updatePorCache(Long positionId, String positionInfo) {
        JSONObject completeTag = PositionLabelServiceHelper.getInstance().getLabelByPositionInfo(positionInfo);
        // 临时缓存生成的画像
        if (null != completeTag) {
            String data = completeTag.toJSONString();
            cache.put(CACHE_KEY_PREFIX_PORTRAIT_POS_ID + positionId, data, Integer.MAX_VALUE, TimeUnit.DAYS);
        }
    }

    /**
     * 提交按钮操作
     *
     * @param positionId
     * @param positionInfo
     * @param posPortraitOperateEnum
     */
    private void commitOperate(Long positionId, String positionInfo, PosPortraitOperateEnum posPortraitOperateEnum) {
        //获取该职位画像数据
        String porInfo = (String) cache.get(CACHE_KEY_PREFIX_PORTRAIT_POS_ID + positionId);
        //判断职位画像是否存在
        if (HRStringUtils.isNotEmpty(porInfo)) {
            //职位画像存在，直接保存缓存中的画像
            PositionLabelServiceHelper.getInstance().savePositionLabelToAi(positionId, porInfo, Boolean.FALSE);
        } else {
            //缓存中无画像，按职位信息保存并更新缓存
            PositionLabelServiceHelper.getInstance().savePositionLabelToAi(positionId, positionInfo, Boolean.TRUE);
            // The cache is refreshed after the save, so the next commit or save for this id takes
            // the cached branch.
            updatePorCache(positionId, positionInfo);
        }
    }

    /**
     * 保存按钮操作
     *
     * @param posPortraitOperateEnum
     * @param positionId
     * @return
     */
    private boolean saveOperate(PosPortraitOperateEnum posPortraitOperateEnum, Long positionId) {
        if (HRStringUtils.equals(posPortraitOperateEnum.getCode(), PosPortraitOperateEnum.SAVE.getCode())) {
            // An edit status blocks the save, so nothing is sent and the caller is told to save
            // the portrait edits first.
            String status = (String) cache.get(CACHE_KEY_PREFIX_PORTRAIT_STATUS + positionId);
            // 状态为编辑，需要先保存修改，再执行其他操作
            if (HRStringUtils.equals("edit", status)) {
                return true;
            }
            // Without a cached portrait the save sends nothing and still reports success.
            String porInfo = (String) cache.get(CACHE_KEY_PREFIX_PORTRAIT_POS_ID + positionId);
            if (HRStringUtils.isNotEmpty(porInfo)) {
                PositionLabelServiceHelper.getInstance().savePositionLabelToAi(positionId, porInfo, Boolean.FALSE);
            }
        }
        return false;
    }

    /**
     * 获取职位画像状态
     * @param positionId
     * @return
     */
    public BizResult getPortraitStatus(Long positionId){
        // A null id fails here, before any cache access.
        Asserts.notNull(positionId,"positionId");
        //获取该职位画像数据
        String porInfo = (String) cache.get(CACHE_KEY_PREFIX_PORTRAIT_POS_ID + positionId);
        JSONObject resultJson;
        if(HRStringUtils.isNotEmpty(porInfo)){
            resultJson = JSONObject.parseObject(porInfo);
        }else{
            //根据职位id获取该职位的画像数据
            resultJson = PositionLabelServiceHelper.getInstance().getLabelByPositionId(positionId);
            // A null from the lookup is not cached and is reported as CODE_NO_PORTRAIT. An empty
            // object is cached as "{}" and then reported as no portrait.
            if (resultJson != null) {
                cache.put(CACHE_KEY_PREFIX_PORTRAIT_POS_ID+positionId,resultJson.toJSONString(), Integer.MAX_VALUE, TimeUnit.DAYS);
            }
        }
        if(resultJson == null || resultJson.isEmpty()){
            return  BizResults.failed(CODE_NO_PORTRAIT, "no portrait");
        }
        // 有画像数据即已生成职位画像
        return BizResults.success(CODE_HAVE_PORTRAIT,"have portrait");
    }
}
