/*
 * Shared base for reserve services that record which talent pools a resume belongs to. A caller
 * sets the rule scenario with setRuleConfigNumber and collects business-unit numbers with
 * addBuNumber, and subclasses read these two fields when they call the rule engine. Once pools are
 * chosen, saveReserveRecord builds one reserve record per pool through getReserveTalentPoolList,
 * saves them all in one save operation and then refreshes the resume's talent-pool state and
 * modify time.
 */
package kd.tsc.tsirm.business.domain.talentpool.modal;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Optional;

import kd.bos.dataentity.OperateOption;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.ORM;
import kd.bos.servicehelper.operation.SaveServiceHelper;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.hr.hbp.common.util.HRDateTimeUtils;
import kd.tsc.tsirm.business.domain.stdrsm.helper.StandardResumeDataHelper;
import kd.tsc.tsrbd.business.domain.common.service.ServiceHelperCache;
import kd.tsc.tsrbd.business.domain.rule.helper.RuleConfigHelper;
import kd.tsc.tsrbd.common.utils.TSCRequestContext;

import org.apache.curator.shaded.com.google.common.collect.Lists;

/**
 * description: 引擎调用的公共类
 */
public abstract class AbstractReserveService implements ReserveService {

    /** 情景配置 */
    protected DynamicObject ruleConfigDy;
    /** 业务单元编码 */
    protected List<String> buNumberList = Lists.newArrayListWithCapacity(16);

    /**
     * 根据配置编码获取引擎配置
     */
    public void setRuleConfigNumber(String ruleConfigNumber){
        // Replaces any earlier scenario; it has to be set before a subclass passes ruleConfigDy to
        // the engine.
        ruleConfigDy = RuleConfigHelper.getRuleConfigByNumber(ruleConfigNumber);
    }

    /**
     * 保存简历分类记录
     */
    public void saveReserveRecord(DynamicObject resume, DynamicObject[] poolDys){
        List<DynamicObject> reserveDtList = getReserveTalentPoolList(resume, poolDys);
        // All records go through a single save operation with default options.
        SaveServiceHelper.saveOperate("save", "tsirm_reservere", reserveDtList.toArray(new DynamicObject[0]),
            OperateOption.create());
        // 更新人才简历状态
        List<Long> candidateIds = new ArrayList<>(1);
        // Only this one resume's id is passed on, wrapped in a one-element list for the batch
        // update helpers, and both updates run after the save.
        candidateIds.add(resume.getLong("id"));
        StandardResumeDataHelper.updateStdRsmTalentPool(candidateIds);
        StandardResumeDataHelper.updateModifyTime(Lists.newArrayList(candidateIds));
    }

    /**
     * 为每个人才库生成简历分类记录
     */
    public List<DynamicObject> getReserveTalentPoolList(DynamicObject resume, DynamicObject[] poolDys){
        int length = poolDys.length;
        List<DynamicObject> reserveDtList = new ArrayList<>(length);
        // 收集分类信息
        HRBaseServiceHelper helper = ServiceHelperCache.getHrBaseServiceHelper("tsirm_reservere");
        // IDs for all records are generated in one batch, one per pool, and taken in order through
        // reserveIdIndex; e.g. three pools use reserveIds[0] to reserveIds[2].
        long[] reserveIds = ORM.create().genLongIds("tsirm_reservere", length);
        int reserveIdIndex = 0;
        // A single timestamp and the current user fill the creator, modifier and reserver fields
        // of every record, so all records from one call carry the same times.
        Date nowTime = HRDateTimeUtils.localDateTime2Date(LocalDateTime.now());
        for (DynamicObject talentPoolDt : poolDys) {
            DynamicObject reserveRecordDt = helper.generateEmptyDynamicObject();
            reserveRecordDt.set("id", reserveIds[reserveIdIndex]);
            reserveRecordDt.set("creator", TSCRequestContext.getUserId());
            reserveRecordDt.set("createtime", nowTime);
            reserveRecordDt.set("modifier", TSCRequestContext.getUserId());
            reserveRecordDt.set("modifytime", nowTime);
            reserveRecordDt.set("reserveper", TSCRequestContext.getUserId());
            reserveRecordDt.set("reservetime", nowTime);
            reserveRecordDt.set("talentpool", talentPoolDt);
            reserveRecordDt.set("stdrsm", resume);
            reserveRecordDt.set("ismerge", "1");
            reserveDtList.add(reserveRecordDt);
            reserveIdIndex++;
        }
        return reserveDtList;
    }

    public void addBuNumber(String buNumber){
        buNumberList.add(buNumber);
    }

    /**
     * 添加人才库,并去重
     *
     * @param talentPoolResult 基础数据
     * @param addTalentPoolList 需要添加的数据
     */
    public void addTalentPoolDy(List<DynamicObject> talentPoolResult, List<DynamicObject> addTalentPoolList){
        // talentPoolResult is changed in place: each pool whose id is not already there is
        // appended. Because the check runs against the growing list, duplicates inside
        // addTalentPoolList are dropped too and first occurrences keep their position; e.g. [A]
        // plus [B, A, B] gives [A, B].
        for (DynamicObject addTalentPoolDy : addTalentPoolList) {
            Optional<DynamicObject> optional = talentPoolResult.stream()
                .filter(dy -> dy.getLong("id") == addTalentPoolDy.getLong("id")).findFirst();
            if (!optional.isPresent()) {
                talentPoolResult.add(addTalentPoolDy);
            }
        }
    }

}
