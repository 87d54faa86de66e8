/*
 * Manages reserve records in the tsirm_reservere entity, which link a standard resume (field
 * stdrsm) to a talent pool, and builds the messages the forms show for these operations. Builders
 * such as saveReserveRecord only create unsaved objects with pre-generated ids, and the caller or
 * another method here saves them. After most writes, StandardResumeDataHelper is called to refresh
 * the resume's talent pool data and its modification time. transferTalentPool chains
 * removeReserveRecord and saveReserveRecord inside one transaction and rolls back on any failure.
 * The show* methods turn operation results and id lists into a title plus accumulated error text,
 * returned as a map or a TalentPoolFallMessage.
 */
package kd.tsc.tsirm.business.domain.talentpool.service;

import com.google.common.collect.ImmutableList;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import kd.bos.dataentity.OperateOption;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.dataentity.serialization.SerializationUtils;
import kd.bos.db.tx.TX;
import kd.bos.db.tx.TXHandle;
import kd.bos.entity.operate.result.IOperateInfo;
import kd.bos.entity.operate.result.OperationResult;
import kd.bos.entity.validate.ValidateResultCollection;
import kd.bos.form.CloseCallBack;
import kd.bos.form.FormShowParameter;
import kd.bos.form.IFormView;
import kd.bos.form.MessageBoxOptions;
import kd.bos.form.ShowType;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.orm.ORM;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.DispatchServiceHelper;
import kd.bos.servicehelper.operation.SaveServiceHelper;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.hr.hbp.common.util.HRArrayUtils;
import kd.hr.hbp.common.util.HRDateTimeUtils;
import kd.hr.hbp.common.util.HRStringUtils;
import kd.tsc.tsirm.business.domain.rsm.sr.entity.RsmRecommend;
import kd.tsc.tsirm.business.domain.rsm.sr.service.RsmApiService;
import kd.tsc.tsirm.business.domain.stdrsm.enums.ModelType;
import kd.tsc.tsirm.business.domain.stdrsm.factory.RsmPrototypeFactory;
import kd.tsc.tsirm.business.domain.stdrsm.helper.StandardResumeDataHelper;
import kd.tsc.tsirm.business.domain.stdrsm.service.stdrsm.ResumeStatusService;
import kd.tsc.tsirm.business.domain.stdrsm.service.stdrsm.oprecord.TalentPoolOperateRecordService;
import kd.tsc.tsirm.business.domain.talentpool.entity.TalentPoolFallMessage;
import kd.tsc.tsirm.business.domain.talentpool.entity.TalentPoolMessageEntity;
import kd.tsc.tsirm.business.domain.talentpool.helper.TalentPoolFunHelper;
import kd.tsc.tsirm.common.constants.talentpool.TSTPMTalentPoolConstants;
import kd.tsc.tsirm.common.util.talentpool.TalentPoolDeseUtil;
import kd.tsc.tsrbd.business.domain.basedata.service.recycleresume.recycle.RecycleTaskServiceHelper;
import kd.tsc.tsrbd.business.domain.basedata.service.recycleresume.recycle.domain.MailRecycleCount;
import kd.tsc.tsrbd.common.utils.TSCRequestContext;
import kd.tsc.tsrbs.common.utils.GenerateFormShowParamUtils;

import org.apache.commons.collections.CollectionUtils;

/**
 * All members are static and the only fields are constants, so the class holds no state between
 * calls.
 */
public class TalentListFunService {

    private static final Log logger = LogFactory.getLog(TalentListFunService.class);

    /**
     * Passed as the button key to getCurTalentAuth in splicingPromptInfo.
     */
    private static final String NOTBTNKEY = "<>";

    /**
     * Builds one unsaved reserve record for each pair of (queried talent pool, candidate id),
     * pool-major: 2 pools × 3 candidates gives 6 records, ordered pool1/c1..c3 and then
     * pool2/c1..c3. Nothing is persisted here; transferTalentPool and saveCandidate2UnClassFy save
     * the returned array themselves.
     */
    public static DynamicObject[] saveReserveRecord(List<Long> talentPoolIds, List<Long> candidateIds) {
        // Sized from the input lists, not from the pools actually found, so if a pool id no longer
        // exists, fewer records are built and some of the generated ids stay unused.
        int totalCount = talentPoolIds.size() * candidateIds.size();
        DynamicObject[] talentPoolDtArrays =TalentPoolFunHelper.queryTalentPoolDtArrays(talentPoolIds);

        List<DynamicObject> reserveDtList = new ArrayList<>(totalCount);
        HRBaseServiceHelper serviceHelper = new HRBaseServiceHelper("tsirm_reservere");
        // Ids are generated in one batch up front, so each record gets a distinct id before any
        // save and callers can match validation errors back to records by id.
        long[] reserveIds = ORM.create().genLongIds(serviceHelper.getEntityName(),totalCount);
        int reserveIdIndex = 0;
        for (DynamicObject talentPoolDt:talentPoolDtArrays
                ) {
            for (Long candidateId:candidateIds
                    ) {
                DynamicObject reserveRecordDt = serviceHelper.generateEmptyDynamicObject();
                // The timestamp is taken per record, so records in one batch can differ slightly
                // in createtime.
                Date nowTime = HRDateTimeUtils.localDateTime2Date(LocalDateTime.now());
                reserveRecordDt.set("id", reserveIds[reserveIdIndex]);
                reserveRecordDt.set("creator",TSCRequestContext.getUserId());
                reserveRecordDt.set("createtime",nowTime);
                reserveRecordDt.set("modifier",TSCRequestContext.getUserId());
                reserveRecordDt.set("modifytime",nowTime);
                reserveRecordDt.set("reserveper",TSCRequestContext.getUserId());
                reserveRecordDt.set("reservetime",nowTime);
                reserveRecordDt.set("talentpool",talentPoolDt);
                // Only the candidate id is set here, not a loaded resume object.
                reserveRecordDt.set("stdrsm",candidateId);
                reserveDtList.add(reserveRecordDt);
                reserveIdIndex++;
            }
        }
        return reserveDtList.toArray(new DynamicObject[reserveDtList.size()]);
    }

    /**
     * Returns the JSON form of a success-flagged TalentPoolFallMessage that carries the localized
     * "candidate reserved" title, for callers that pass results on as strings.
     */
    public static String returnSaveResult(){
        TalentPoolFallMessage talentPoolFallMessage = new TalentPoolFallMessage();
        talentPoolFallMessage.setFlag(true);
        talentPoolFallMessage.setTitleMsg(
                ResManager.loadKDString("候选人储备成功。", "TALENTLIST_0",
                        "tsc-tsirm-formplugin"));
        return SerializationUtils.toJsonString(talentPoolFallMessage);
    }

    /**
     * Deletes every reserve record that links any of the given pools to any of the candidates,
     * then does the same for resumes returned by getMergeStdIds for those candidates, and
     * refreshes the candidates' talent pool data. It returns only the records found for the
     * candidates themselves, not the merged ones; an empty result means nothing was removed, and
     * transferTalentPool treats that as failure.
     */
    public static DynamicObject[] removeReserveRecord(List<Long> oldTalentPoolIds, List<Long> candidateIds) {
        List<Long> talentPoolIds = new ArrayList<>();
        // Collections.copy needs the destination to already have at least the source's size, so
        // the list is first filled with nulls up to that size and then overwritten.
        CollectionUtils.addAll(talentPoolIds, new Object[oldTalentPoolIds.size()]);
        Collections.copy(talentPoolIds, oldTalentPoolIds);

        QFilter talentPoolIdsFilter = new QFilter("talentpool",
                "in", talentPoolIds);
        QFilter candidateIdsFilter = new QFilter("stdrsm",
                "in", candidateIds);
        HRBaseServiceHelper serviceHelper = new HRBaseServiceHelper("tsirm_reservere");
        DynamicObject[] reserveRecordDtArrays = serviceHelper.query("id, talentpool, stdrsm",
                new QFilter[]{talentPoolIdsFilter, candidateIdsFilter});
        List<Long> reserveRecordIds = new ArrayList<>(reserveRecordDtArrays.length);
        for (DynamicObject reserveRecordDtDt:reserveRecordDtArrays
             ) {
            reserveRecordIds.add(reserveRecordDtDt.getLong("id"));
        }
        // Called even when no records matched, with an empty id array.
        serviceHelper.delete(reserveRecordIds.toArray());

        // Merged resumes reuse the pool filter built above, so only their records in the same
        // pools are deleted.
        List<Long> mergeIds = StandardResumeDataHelper.getMergeStdIds(candidateIds);
        QFilter mergeIdsFilter = new QFilter("stdrsm",
                "in", mergeIds);
        HRBaseServiceHelper mergeHelper = new HRBaseServiceHelper("tsirm_reservere");
        DynamicObject[] mergeRecordDtArrays = mergeHelper.query("id",
                new QFilter[]{talentPoolIdsFilter, mergeIdsFilter});
        List<Long> mergeRecordIds = new ArrayList<>(mergeRecordDtArrays.length);
        for (DynamicObject mergeDt:mergeRecordDtArrays) {
                mergeRecordIds.add(mergeDt.getLong("id"));
            }
            mergeHelper.delete(mergeRecordIds.toArray());


        StandardResumeDataHelper.updateStdRsmTalentPool(candidateIds);

        return reserveRecordDtArrays;
    }

    /**
     * Moves candidates from the old pools to the new ones: remove, then build and save new
     * records, then refresh resume data, show success and write the operation record. TX.required
     * joins a running transaction or starts one. Every failure path marks a rollback, so a failed
     * save also undoes the removal. Exceptions are logged, rolled back and rethrown. The finally
     * block always closes the transaction and refreshes the view, even after a rollback.
     */
    public static void transferTalentPool(List<Long> candidateIds, List<Long> oldTalentPoolIds, List<Long> talentPoolIds, IFormView view) {
        TXHandle tx = TX.required();
        try {
            DynamicObject[] reserveRecordDtArrays = TalentListFunService.
                    removeReserveRecord(oldTalentPoolIds, candidateIds);
            // Nothing matched the old pools, so there is nothing to move; the rollback keeps the
            // mergeIds deletions and the pool refresh from being committed.
            if(reserveRecordDtArrays.length == 0){
                view.showErrorNotification(ResManager.loadKDString("转库失败，数据已不存在或已删除。",
                        "TalentListFunService_8","tsc-tsirm-formplugin"));
                tx.markRollback();
                return;
            }

            DynamicObject[] addReserveDtArrays = TalentListFunService.saveReserveRecord(talentPoolIds,candidateIds);
            // The formId custom parameter of the parent view is forwarded to the save operation
            // through OperateOption, so the save runs with the calling form's context.
            String formId = (String) view.getParentView().getFormShowParameter().getCustomParam("formId");
            OperateOption operateOption = OperateOption.create();
            operateOption.setVariableValue("formId", formId);
            OperationResult addOperationResult =
                    SaveServiceHelper.saveOperate("save", "tsirm_reservere",
                            addReserveDtArrays, operateOption);
            // Only validation errors are counted here; any errorCount above zero aborts the whole
            // transfer, not just the failing records.
            int errorCount = addOperationResult.getValidateResult().errorSize();

            if(errorCount > 0){
                // Only the first error is examined. If it matches the localized dismissed-employee
                // text, that text is shown; otherwise the error is reported as a duplicate
                // reserve, using the first new record's pool name.
                String errorMessage = addOperationResult.getAllErrorOrValidateInfo().get(0).getMessage();
                String dimiMessage = ResManager.loadKDString("该员工已离职，操作失败。",
                        "TalentListFunService_15","tsc-tsirm-business");
                if (dimiMessage.equals(errorMessage)){
                    view.showErrorNotification(dimiMessage);
                }else {
                    // Takes the pool name from the first built record, which is always the first
                    // queried pool, whichever record actually failed.
                    String talentPoolName = addReserveDtArrays[0].getDynamicObject("talentpool").getString("name");

                    view.showErrorNotification(String.format(Locale.ROOT,ResManager.loadKDString("候选人已储备在%s下，不允许重复储备。",
                            "TalentListFunService_9","tsc-tsirm-business"),talentPoolName));
                }
                tx.markRollback();
                return;
            }
            // 更新简历库数据的修改时间
            StandardResumeDataHelper.updateModifyTime(candidateIds);
            // 更新人才库
            StandardResumeDataHelper.updateStdRsmTalentPool(candidateIds);
            //显示成功页面的提示
            view.showSuccessNotification(ResManager.loadKDString("转库成功。", "ReserveReListPlugin_3",
                    "tsc-tsirm-formplugin"));
            // Runs after the success notification, still inside the transaction, and gets the old
            // pool ids so the record can show where candidates came from.
            TalentPoolOperateRecordService.getInstance().transferOpRecord(addReserveDtArrays, oldTalentPoolIds);
        }catch (Exception e){
            logger.error("TalentListFunService.transferTalentpool.error",e);
            tx.markRollback();
            throw e;
        }finally {
            tx.close();
            view.updateView();
            view.invokeOperation("refresh");
        }
    }

    /**
     * Reserves candidates into the single pool allocatedTPId and saves at once through
     * HRBaseServiceHelper.save, without the save operation's validations. Only the first candidate
     * id is checked for an existing reserve record; if that candidate has any record in any pool,
     * nothing is saved for anyone. An empty candidateIds list throws at get(0).
     */
    public static void saveCandidate2UnClassFy(List<Long> candidateIds, Long allocatedTPId) {
        HRBaseServiceHelper queryHelper = new HRBaseServiceHelper("tsirm_reservere");
        QFilter candidateIdFilter = new QFilter("stdrsm", "=",candidateIds.get(0));
        DynamicObject[] candidateDtArray = queryHelper.query(new QFilter[]{candidateIdFilter});
        if(candidateDtArray.length > 0){ //候选人已有储备记录则不再进行保存
            return;
        }
        List<Long> talentPoolIds = new ArrayList<>(1);
        talentPoolIds.add(allocatedTPId);
        // With one pool, this produces exactly one record per candidate.
        DynamicObject[] unClassFyDtArrays = TalentListFunService.
                saveReserveRecord(talentPoolIds,candidateIds);
        HRBaseServiceHelper baseServiceHelper = new HRBaseServiceHelper("tsirm_reservere");
        baseServiceHelper.save(unClassFyDtArrays);

        // 更新简历库数据的修改时间
        StandardResumeDataHelper.updateModifyTime(candidateIds);
        // 更新人才库
        StandardResumeDataHelper.updateStdRsmTalentPool(candidateIds);
    }

    /**
     * Moves reserve records from the resume mergeFrom to mergeTo during a resume merge. It returns
     * without change when either side has no reserve records. For each source record whose pool
     * masterid is not 1010, a new record with the same pool is created for mergeTo and saved
     * through the save operation, which also writes an operation record. Then all source records
     * are deleted, plus mergeTo's records in masterid 1010 pools, but only if at least one new
     * record was built (flag).
     */
    public static void updateReserveRecord(DynamicObject mergeFrom, DynamicObject mergeTo) {
        // Set when at least one non-1010 record is built; it gates deleting mergeTo's 1010 records
        // below.
        boolean flag = false;
        HRBaseServiceHelper serviceHelper = new HRBaseServiceHelper("tsirm_reservere");
        /*查询被合并候选人的储备记录*/
        QFilter filter = new QFilter("stdrsm","in",mergeFrom.getLong("id"));
        DynamicObject[] reserveDtArrays =serviceHelper.query("talentpool", new QFilter[]{filter});
        // mergeFrom has no records, so there is nothing to move and nothing is deleted.
        if(HRArrayUtils.isEmpty(reserveDtArrays)){
            return;
        }
        HRBaseServiceHelper serviceMainHelper = new HRBaseServiceHelper("tsirm_reservere");
        QFilter mainFilter = new QFilter("stdrsm","in",mergeTo.getLong("id"));
        DynamicObject[] reserveMainDtArrays =serviceMainHelper.query("talentpool", new QFilter[]{mainFilter});
        // If mergeTo has no records at all, the method stops here and mergeFrom keeps its records
        // untouched.
        if(HRArrayUtils.isEmpty(reserveMainDtArrays)){
            return;
        }

        DynamicObject[] saveDtArrays = new DynamicObject[reserveDtArrays.length];
        // One id and one array slot are reserved per source record. rowIndex advances even for
        // skipped "1010" pools; those null slots are dropped before the save.
        long[] reserveIds = ORM.create().genLongIds(serviceHelper.getEntityName(),reserveDtArrays.length);
        int rowIndex = 0;
        for (DynamicObject reserveDt:reserveDtArrays
        ) {
            /*人才库masterid不为1010时，为合并后的候选人生成该人才库的储备记录*/
            if(!"1010".equals(reserveDt.getDynamicObject("talentpool").get("masterid").toString())){
                DynamicObject reserveRecordDt = serviceHelper.generateEmptyDynamicObject();
                Date nowTime = HRDateTimeUtils.localDateTime2Date(LocalDateTime.now());
                reserveRecordDt.set("id", reserveIds[rowIndex]);
                reserveRecordDt.set("creator",TSCRequestContext.getUserId());
                reserveRecordDt.set("createtime",nowTime);
                reserveRecordDt.set("modifier",TSCRequestContext.getUserId());
                reserveRecordDt.set("modifytime",nowTime);
                reserveRecordDt.set("reserveper",TSCRequestContext.getUserId());
                reserveRecordDt.set("reservetime",nowTime);
                reserveRecordDt.set("talentpool",reserveDt.getDynamicObject("talentpool"));
                reserveRecordDt.set("stdrsm",mergeTo);
                saveDtArrays[rowIndex] = reserveRecordDt;
                flag =true;
            }
            rowIndex++;
        }

        // Example: source pools with masterids [1010, X, Y] leave slots [null, r1, r2] and become
        // [r1, r2] for the save.
        saveDtArrays = Arrays.stream(saveDtArrays).filter(dy -> dy != null).toArray(DynamicObject[]::new);
        /*首条新储备记录已生成时保存*/
        if(saveDtArrays.length != 0 && saveDtArrays[0] != null ){
            OperationResult addOperationResult = SaveServiceHelper.saveOperate(
                    "save","tsirm_reservere", saveDtArrays, OperateOption.create());
            TalentPoolOperateRecordService.getInstance().reserveOpRecord(saveDtArrays, addOperationResult);
        }
        /*删除被合并候选人的储备记录；已生成新记录时，同时删除保留候选人在1010人才库中的储备记录*/
        HRBaseServiceHelper deleteReserveHelper = new HRBaseServiceHelper("tsirm_reservere");
        // The extra slot of capacity leaves room for the mergeTo records added below.
        List<Long> reserveRecordIds = new ArrayList<>(reserveDtArrays.length + 1);
        for (DynamicObject reserveRecordDtDt:reserveDtArrays
        ) {
            reserveRecordIds.add(reserveRecordDtDt.getLong("id"));
        }

        // Only mergeTo's records in masterid 1010 pools are collected; its records in other pools
        // are kept.
        for(DynamicObject dynamicObject: reserveMainDtArrays){
            if(HRStringUtils.equals("1010",dynamicObject.getDynamicObject("talentpool").get("masterid").toString())
                    &&flag){
                reserveRecordIds.add(dynamicObject.getLong("id"));
            }
        }

        deleteReserveHelper.delete(reserveRecordIds.toArray());
    }

    /**
     * 查询是否有候选人的简历是通过「邮箱收集」进入简历库的
     * @param appResumeDtArrays 投递的简历动态对象数组集合
     * @param startDate 开始时间
     * @return 候选人投递的简历是通过是否通过「邮箱收集」进入简历库的集合
     */
    public static List<MailRecycleCount> queryEmailCollectResumeCount(DynamicObject[] appResumeDtArrays, LocalDate startDate) {
        // Returns an empty list for an empty array without calling the recycle service; a null
        // array throws.
        if(appResumeDtArrays.length < 1){
            return new ArrayList<>(0);
        }
        List<Long> resumeIds = new ArrayList<>(appResumeDtArrays.length);
        for (DynamicObject appResumeDt:appResumeDtArrays
        ) {
            resumeIds.add(appResumeDt.getLong("id"));
        }
        RecycleTaskServiceHelper recycleTaskServiceHelper = new RecycleTaskServiceHelper();
        // The resume ids and start date are handed to RecycleTaskServiceHelper, which produces the
        // per-resume counts.
        return recycleTaskServiceHelper.getMailRecycleCount(resumeIds,startDate);
    }

    /**
     * Builds a "generated N, succeeded N-E, failed E" title, where N is the array length and E the
     * number of distinct failed primary keys in the validation result. For each failed record it
     * adds a line naming the candidate and the pool it already belongs to. With 5 records and 2
     * failed keys, the title reads 5, 3, 2. Returns an empty map when the result has no validation
     * collection.
     */
    public static Map<String, String> showReserveRecordMessage(DynamicObject[] reserveDtArrays,OperationResult operationResult) {
        ValidateResultCollection validateResultCollection = operationResult.getValidateResult();
        if(validateResultCollection == null){
            return new HashMap<>(0);
        }
        HashSet<Object> errorPkIdsSet = validateResultCollection.getErrorPkIds();
        List<DynamicObject> reserveDtList = Arrays.asList(reserveDtArrays);
        String titleMsg = String.format(ResManager.loadKDString("共生成%s条储备申请，%s条储备成功，%s条储备失败。\n",
                "TalentListFunService_0","tsc-tsirm-business"),reserveDtList.size(),reserveDtList.size() - errorPkIdsSet.size(),errorPkIdsSet.size());
        StringBuilder errorMsgTotal = new StringBuilder();
        for (DynamicObject reserveDt:reserveDtList
        ) {
            for (Object errorPkId : errorPkIdsSet
            ) {
                // Records are matched to failures by comparing the string forms of their ids,
                // since error primary keys come back as Object.
                if (HRStringUtils.equals(errorPkId.toString(), String.valueOf(reserveDt.getLong("id")))){
                    // The resume is queried twice, once for fullname and once for number, for
                    // every matching failure.
                    String errorMsg = String.format(ResManager.loadKDString("%s（%s），已归属%s（%s），不允许重复储备。\n",
                            "TalentListFunService_1","tsc-tsirm-business")
                            ,StandardResumeDataHelper.queryOne(reserveDt.getLong("stdrsm")).getString("fullname")
                            ,StandardResumeDataHelper.queryOne(reserveDt.getLong("stdrsm")).getString("number")
                            ,reserveDt.getDynamicObject("talentpool").getString("name"),reserveDt.getDynamicObject("talentpool").getString("number"));
                    errorMsgTotal.append(errorMsg);
                }
            }
        }
        Map<String,String> returnMap = new HashMap<>(2);
        returnMap.put("titleMsg",titleMsg);
        returnMap.put("errorMsgTotal",errorMsgTotal.toString());
        return returnMap;
    }
    /**
     * Like showReserveRecordMessage, but the totals count every requested pool×candidate pair, and
     * errors come from getAllErrorOrValidateInfo. Pairs that never became records, such as those
     * in pools listed in notExistsIds, count as failures: 2 pools × 3 candidates gives total 6; if
     * 3 records were built and 1 error reported, success is 3−1=2 and failure is 6−2=4. It also
     * adds a "pool deleted" line for each candidate in each missing pool.
     */
    public static Map<String, String> showReserveRecordMessageTalentPool(DynamicObject[] reserveDtArrays,OperationResult operationResult,List<Long> talentPoolIds,List<Long> notExistsIds,List<Long> candidateIds) {
        ValidateResultCollection validateResultCollection = operationResult.getValidateResult();
        if(validateResultCollection == null){
            return new HashMap<>(0);
        }
        List<IOperateInfo> allErrorOrValidateInfo = operationResult.getAllErrorOrValidateInfo();
        List<DynamicObject> reserveDtList = Arrays.asList(reserveDtArrays);
        int totalSize = talentPoolIds.size() * candidateIds.size();
        int successSize = reserveDtList.size() - allErrorOrValidateInfo.size();
        int errorSize = totalSize - successSize;

        String titleMsg = String.format(ResManager.loadKDString("共生成%s条储备申请，%s条储备成功，%s条储备失败。\n",
                "TalentListFunService_0","tsc-tsirm-business"),totalSize,successSize,errorSize);
        StringBuilder errorMsgTotal = new StringBuilder();
        for (DynamicObject reserveDt:reserveDtList
        ) {
            for (IOperateInfo errorOrValidateInfo:allErrorOrValidateInfo
            ) {
                Object errorPkId = errorOrValidateInfo.getPkValue();
                String message = errorOrValidateInfo.getMessage();
                // The resume is queried for every record-error pair, before checking whether the
                // pair matches.
                DynamicObject stdRsmDy = StandardResumeDataHelper.queryOne(reserveDt.getLong("stdrsm"));
                if (HRStringUtils.equals(errorPkId.toString(), String.valueOf(reserveDt.getLong("id")))){
                    // Compared with the literal Chinese text, not a localized lookup, so this
                    // branch only triggers when the reported message is exactly that text.
                    if ("该员工已离职，操作失败。".equals(message)){
                        String errorMsg = String.format(ResManager.loadKDString("%s（%s）：该员工已离职，操作失败。\n",
                                "TalentListFunService_14","tsc-tsirm-business")
                                ,stdRsmDy.getString("fullname"),stdRsmDy.getString("number"));
                        // The dismissed-employee line names only the candidate, so the same line
                        // would repeat for each pool; the contains check keeps one copy per
                        // candidate.
                        boolean b = errorMsgTotal.toString().contains(errorMsg);
                        if(!b){
                            errorMsgTotal.append(errorMsg);
                        }
                    } else {
                        String errorMsg = String.format(ResManager.loadKDString("%s（%s）：已储备至%s（%s），无需重复储备。\n",
                                "TalentListFunService_1","tsc-tsirm-business")
                                ,stdRsmDy.getString("fullname"),stdRsmDy.getString("number")
                                ,reserveDt.getDynamicObject("talentpool").getString("name"),reserveDt.getDynamicObject("talentpool").getString("number"));
                        errorMsgTotal.append(errorMsg);
                    }
                }
            }
        }
        if(notExistsIds.size() > 0){
            for (Long talentPoolId:notExistsIds
            ) {
                // A pool in notExistsIds is still looked up by id, so queryTalentPoolByFID must be
                // able to return pools already marked deleted to supply their name and number.
                DynamicObject talentPool = TalentPoolMgtHelper.queryTalentPoolByFID(talentPoolId);
                for (Long candidateId:candidateIds
                ) {
                    DynamicObject candidate = StandardResumeDataHelper.queryOne(candidateId);
                    String errorMsg = String.format(ResManager.loadKDString(
                            "%s（%s）：%s（%s），已被删除，储备失败，请联系管理员。\n",
                            "TalentListFunService_10","tsc-tsirm-business")
                            ,candidate.getString("fullname"),candidate.getString("number")
                            ,talentPool.getString("name"),talentPool.getString("number"));
                    errorMsgTotal.append(errorMsg);
                }
            }
        }
        Map<String,String> returnMap = new HashMap<>(2);
        returnMap.put("titleMsg",titleMsg);
        returnMap.put("errorMsgTotal",errorMsgTotal.toString());
        return returnMap;
    }

    /**
     * The title states totalCount, successCount and the number of pools without permission; the
     * error text lists "name（number）" for each pool without permission, joined with no separator.
     * The counts are taken as given and are not checked against each other.
     */
    public static Map<String, String> showTalentPoolPermMessage(List<Long> talentPoolIdsWithOutPerm,int totalCount,int successCount) {

        String titleMsg = String.format(ResManager.loadKDString("共移除%s个库，%s个有操作权限，%s个无操作权限。\n您没有\"移除\"权限的人才库名单：",
                "TalentListFunService_6","tsc-tsirm-business"),
                totalCount,successCount,talentPoolIdsWithOutPerm.size());
        QFilter qFilter = new QFilter("id", "in",talentPoolIdsWithOutPerm);
        // Only pools that the query finds appear in the list, so the listed names can be fewer
        // than the count in the title.
        DynamicObject[] talentPoolWithOutPermDts = TalentPoolMgtHelper.queryTalentPool(qFilter);
        StringBuilder errorMsgTotal = new StringBuilder();
        for (DynamicObject talentPool:talentPoolWithOutPermDts
        ) {
            String errorMsg = String.format(ResManager.loadKDString("%s（%s）",
                    "TalentListFunService_7","tsc-tsirm-business")
                    ,talentPool.getString("name"),talentPool.getString("number"));
            errorMsgTotal.append(errorMsg);
        }

        Map<String,String> returnMap = new HashMap<>(2);
        returnMap.put("titleMsg",titleMsg);
        returnMap.put("errorMsgTotal",errorMsgTotal.toString());
        return returnMap;
    }

    /**
     * Title counts: requested = totalCount − removeIgoreNum (pairs with no reserve record, from
     * getRemoveTalentPoolNum), succeeded = records actually removed, failed = requested −
     * succeeded. Example: 6 pairs, 2 without a record, 3 removed gives 4, 3, 1. Every candidate in
     * every pool of notExistsIds also gets a "pool deleted, removal failed" line.
     */
    public static Map<String, String> showRemoveTalentPoolMessage(DynamicObject[] reserveRecordDtArrays,List<Long> notExistsIds,List<Long> candidateIds,int totalCount,int removeIgoreNum) {

        String titleMsg = String.format(ResManager.loadKDString("共生成%s条移除申请，%s条移除成功，%s条移除失败。\n",
                "TalentListFunService_11","tsc-tsirm-business"),totalCount - removeIgoreNum,
                reserveRecordDtArrays.length,totalCount - removeIgoreNum - reserveRecordDtArrays.length);
        StringBuilder errorMsgTotal = new StringBuilder();

        if(notExistsIds.size() > 0){
            for (Long talentPoolId:notExistsIds
            ) {
                DynamicObject talentPool = TalentPoolMgtHelper.queryTalentPoolByFID(talentPoolId);
                for (Long candidateId:candidateIds
                ) {
                    DynamicObject candidate = StandardResumeDataHelper.queryOne(candidateId);
                    String errorMsg = String.format(ResManager.loadKDString(
                            "%s（%s）：%s（%s），已被删除，移除失败，请联系管理员。\n",
                            "TalentListFunService_12","tsc-tsirm-business")
                            ,candidate.getString("fullname"),candidate.getString("number")
                            ,talentPool.getString("name"),talentPool.getString("number"));
                    errorMsgTotal.append(errorMsg);
                }
            }
        }

        Map<String,String> returnMap = new HashMap<>(2);
        returnMap.put("titleMsg",titleMsg);
        returnMap.put("errorMsgTotal",errorMsgTotal.toString());
        return returnMap;
    }

    /**
     * Counts the pool×candidate pairs that have no reserve record, with one existence query per
     * pair, so 3 pools × 4 candidates costs 12 lookups. The result feeds removeIgoreNum in
     * showRemoveTalentPoolMessage.
     */
    public static int getRemoveTalentPoolNum(List<Long> talentPoolIds,List<Long> candidateIds) {
        int removeIngore = 0;
        for (Long talentPoolId:talentPoolIds
        ) {
            for (Long candidateId:candidateIds
            ) {
                boolean exitsReserve = TalentPoolFunHelper.isExitsReserve(talentPoolId, candidateId);
                if (!exitsReserve) {
                    removeIngore++;
                }
            }
        }

        return removeIngore;
    }


    /**
     * Recommends every candidate to every position through RsmApiService; recommendPosition fills
     * the failed positions into rsmRecommend, which is then read for both the operation record and
     * the message. totalCount is the number of candidate×position pairs the message reports
     * against.
     */
    public static TalentPoolFallMessage saveAppFile(List<Long> candidateIds, List<Long> positionIds) {
        RsmRecommend rsmRecommend = new RsmRecommend();
        rsmRecommend.setStdRsmIds(candidateIds);
        rsmRecommend.setPositionIds(positionIds);
        RsmApiService.getInstance().recommendPosition(rsmRecommend);
        int totalCount = candidateIds.size() * positionIds.size();
        TalentPoolOperateRecordService.getInstance().recommondOpRecord(candidateIds, positionIds, rsmRecommend.getFailPositions());
        return showFailPosition(totalCount,rsmRecommend.getFailPositions());
    }

    /**
     * 处理推荐结果并生成提示信息
     */
    private static TalentPoolFallMessage showFailPosition(int totalCount, List<RsmRecommend.FailPosition> failPositionList) {
        TalentPoolFallMessage talentPoolFallMessage = new TalentPoolFallMessage();
        int positionFailCOunt = 0;
        if(CollectionUtils.isNotEmpty(failPositionList)){
            positionFailCOunt = failPositionList.size();
        }
        // A totalCount of zero also takes the single-request branch and, having no failures,
        // reports success.
        if(totalCount  > 1){
            if(positionFailCOunt < 1){
                talentPoolFallMessage.setFlag(true);
                talentPoolFallMessage.setTitleMsg(
                        String.format(ResManager.loadKDString("候选人推荐成功。", "TalentListFunService_2",
                                "tsc-tsirm-business")));
                return talentPoolFallMessage;
            }else {
                StringBuilder errorMsgTotal = new StringBuilder();
                int errorCount = 0;
                Set<Long> noViewPermStdRsmIdSet = new HashSet<>();
                for (RsmRecommend.FailPosition failPosition : failPositionList
                ) {
                    // Failures are counted as the number of resumes attached to each failed
                    // position, so 3 candidates × 2 positions = 6 with one failed position holding
                    // 2 resumes gives "6, 4, 2".
                    errorCount += failPosition.getStdRsmDys().size();
                    Map<Long, String> candidateErrorTypeMap = failPosition.getCandidateErrorTypeMap();
                    for (DynamicObject stdDt : failPosition.getStdRsmDys()
                    ) {
                        String errorMsg = "";
                        String errorType = candidateErrorTypeMap.get(stdDt.getLong("id"));
                        if ("A".equals(errorType)) {
                            // The same candidate can fail on several positions; the set keeps the
                            // permission line to one per candidate, while other types repeat per
                            // position.
                            boolean contains = noViewPermStdRsmIdSet.contains(stdDt.getLong("id"));
                            if(!contains) {
                                errorMsg = String.format(ResManager.loadKDString("您没有候选人%s（%s）的查看权限。\n", "TalentListFunService_5",
                                        "tsc-tsirm-business"), stdDt.getString("fullname"), stdDt.getString("number"));
                                noViewPermStdRsmIdSet.add(stdDt.getLong("id"));
                            }
                        } else if("B".equals(errorType)){
                            errorMsg = String.format(ResManager.loadKDString("%s（%s）：%s（%s）已关闭/已完成，不允许推荐。\n", "TalentListFunService_16",
                                    "tsc-tsirm-business"),stdDt.getString("fullname"), stdDt.getString("number"),
                                    failPosition.getPositionDy().getString("name"),failPosition.getPositionDy().getString("number"));
                        }else if("C".equals(errorType)){
                            errorMsg = String.format(ResManager.loadKDString("%s（%s），已投递%s（%s），不允许重复推荐。\n", "TalentListFunService_17",
                                    "tsc-tsirm-business"),stdDt.getString("fullname"), stdDt.getString("number"),
                                    failPosition.getPositionDy().getString("name"),failPosition.getPositionDy().getString("number"));
                        } else if ("D".equals(errorType) || "E".equals(errorType)) {
                            errorMsg = String.format(ResManager.loadKDString("%s许可校验异常，无法执行该操作，请联系系统管理员确认许可信息。", "CandidateDetailPagePlugin_19",
                                    "tsc-tsirm-formplugin"), stdDt.getString("fullname"));
                        }else if ("F".equals(errorType)) {
                            errorMsg = String.format(ResManager.loadKDString("%s（%s）：该员工已离职，操作失败。\n",
                                    "TalentPoolListPlugin_0", "tsc-tsirm-business")
                                    , stdDt.getString("fullname"), stdDt.getString("number"));
                        }
                        // An unknown error type, or an already reported type-A candidate, appends
                        // the empty string.
                        errorMsgTotal.append(errorMsg);
                    }
                }
                talentPoolFallMessage.setFlag(false);
                talentPoolFallMessage.setTitleMsg(String.format(ResManager.loadKDString("共生成%s条推荐申请，%s条推荐成功，%s条推荐失败。\n",
                        "TalentListFunService_3","tsc-tsirm-business"),totalCount,totalCount - errorCount,errorCount));
                talentPoolFallMessage.setErrorMsgTotal(errorMsgTotal.toString());
                return talentPoolFallMessage;
            }
        }else {
            if(positionFailCOunt < 1){
                talentPoolFallMessage.setFlag(true);
                talentPoolFallMessage.setTitleMsg(
                        String.format(ResManager.loadKDString("候选人推荐成功。", "TalentListFunService_2",
                                "tsc-tsirm-business")));
                return talentPoolFallMessage;
            }else {
                // With a single pair, at most one position and one resume can fail, so only the
                // first entries are read.
                RsmRecommend.FailPosition failPosition = failPositionList.get(0);
                DynamicObject stdRsmFail = failPosition.getStdRsmDys().get(0);
                Map<Long, String> candidateErrorTypeMap = failPosition.getCandidateErrorTypeMap();
                String errorType = candidateErrorTypeMap.get(stdRsmFail.getLong("id"));
                String errorMsg = "";
                if("A".equals(errorType)){
                    errorMsg = ResManager.loadKDString("您没有该候选人的查看权限。", "TalentPoolListBtnPlugin_0", "tsc-tsirm-formplugin");
                }else if("B".equals(errorType)){
                    errorMsg = String.format(ResManager.loadKDString("%s（%s）已关闭/已完成，不允许推荐。\n", "TalentListFunService_18",
                            "tsc-tsirm-business"),failPosition.getPositionDy().getString("name"), failPosition.getPositionDy().getString("number"));
                }else if("C".equals(errorType)){
                    errorMsg = String.format(ResManager.loadKDString("候选人已在此职位下，推荐失败。", "TalentListFunService_4",
                            "tsc-tsirm-business"));
                }else if ("F".equals(errorType)) {
                    errorMsg = String.format(ResManager.loadKDString("%s（%s）：该员工已离职，操作失败。\n",
                            "TalentPoolListPlugin_0", "tsc-tsirm-business")
                            , stdRsmFail.getString("fullname"), stdRsmFail.getString("number"));
                }
                talentPoolFallMessage.setFlag(false);
                talentPoolFallMessage.setTitleMsg(errorMsg);
                return talentPoolFallMessage;
            }
        }

    }

    /**
     * 保存一行数据
     */
    public static void saveOneReserveRecord(Long candidateId, Long talentPoolId) {
        // Long ids are unboxed for the comparison, so a null id throws NullPointerException
        // instead of returning; zero for either id returns without change.
        if(0 == candidateId || 0 == talentPoolId){
            return;
        }
        // Nothing is saved if the candidate or the pool cannot be loaded.
        DynamicObject[] candidateDtArrays = TalentPoolFunHelper.queryCandidateDtArrays(ImmutableList.of(candidateId));
        if(0 == candidateDtArrays.length){
            return;
        }
        DynamicObject[] talentPoolDtArrays = TalentPoolFunHelper.queryTalentPoolDtArrays(ImmutableList.of(talentPoolId));
        if(0 == talentPoolDtArrays.length){
            return;
        }

        HRBaseServiceHelper serviceHelper = new HRBaseServiceHelper("tsirm_reservere");
        DynamicObject reserveRecordDt = serviceHelper.generateEmptyDynamicObject();

        // 储备到DIMI_TP_ALLOCATED人才库时 先删除候选人原有的储备记录
        if (TSTPMTalentPoolConstants.DIMI_TP_ALLOCATED.equals(talentPoolId)) {
            // For this pool, all of the candidate's reserve records are deleted first, so it ends
            // up reserved in this pool only.
            serviceHelper.deleteByFilter(new QFilter[]{new QFilter("stdrsm","=",candidateId)});
        }
        Date nowTime = HRDateTimeUtils.localDateTime2Date(LocalDateTime.now());
        // Unlike the batch builders, a single id is generated and the loaded resume object, not
        // its id, is set in stdrsm.
        reserveRecordDt.set("id",ORM.create().genLongId(serviceHelper.getEntityName()));
        reserveRecordDt.set("creator",TSCRequestContext.getUserId());
        reserveRecordDt.set("createtime",nowTime);
        reserveRecordDt.set("modifier",TSCRequestContext.getUserId());
        reserveRecordDt.set("modifytime",nowTime);
        reserveRecordDt.set("reserveper",TSCRequestContext.getUserId());
        reserveRecordDt.set("reservetime",nowTime);
        reserveRecordDt.set("talentpool",talentPoolDtArrays[0]);
        reserveRecordDt.set("stdrsm",candidateDtArrays[0]);

        // saveOne writes directly, without the save operation's validations, so a duplicate
        // reserve is not rejected here.
        serviceHelper.saveOne(reserveRecordDt);
        List<Long> candidateIds = new ArrayList<>(1);
        candidateIds.add(candidateId);
        // 更新人才库
        StandardResumeDataHelper.updateStdRsmTalentPool(candidateIds);
        // 更新简历库数据的修改时间
        StandardResumeDataHelper.updateModifyTime(candidateIds);
        return;

    }

    /**
     * Collects the distinct candidate ids in the records; duplicates collapse in the set and
     * records with no stdrsm object are skipped.
     */
    public static Set<Long> queryNotRepeated(DynamicObject[] reserveRecordDtArrays) {
        Set<Long> candidateIds = new HashSet<>(reserveRecordDtArrays.length);
        for (DynamicObject reserveRecordDt:reserveRecordDtArrays) {
            if(null !=  reserveRecordDt.getDynamicObject("stdrsm"))
                candidateIds.add(reserveRecordDt.getDynamicObject("stdrsm").getLong("id"));
        }
        return candidateIds;
    }

    /**
     * Returns the pool id of each reserve record of the candidates, one entry per record, so a
     * pool repeats if several candidates are in it. Returns null, not an empty list, when the DAO
     * returns null.
     */
    public static List<Long> getReserveByCandidateId(List<Long> candidateIds){
        DynamicObject[] reserveArrays = TalentListDaoHelper.getInstance().getReserveByCandidateId(candidateIds);
        if (reserveArrays != null) {
            List<Long> talentPoolIds = new ArrayList<>(reserveArrays.length);
            for (DynamicObject reserve : reserveArrays) {
                talentPoolIds.add(reserve.getLong("talentpool.id"));
            }
            return talentPoolIds;
        }else {
            return null;
        }
    }

    /**
     * Appends one entry per loaded candidate to the caller's list. Candidates the user may see
     * keep their fullname and number; others get a partly masked name and a fixed placeholder
     * number from TalentPoolDeseUtil. The id is always set, whatever the permission result.
     */
    public static void splicingPromptInfo(List<Long> candidateIds,List<TalentPoolMessageEntity> messageEntityList) {
        DynamicObject[] dynamicObjects = TalentListDaoHelper.getInstance().getCandidateDts(candidateIds);
        List<Long> seeCandidateIds = CheckPermissionHelper.getInstance()
                .getCurTalentAuth(NOTBTNKEY,candidateIds, "tsirm_stdrsm");
        for (DynamicObject dynObj:dynamicObjects
            ) {
            TalentPoolMessageEntity messageEntity = new TalentPoolMessageEntity();
            if(seeCandidateIds.contains(dynObj.getLong("id"))) {
                messageEntity.setCommonName(dynObj.getString("fullname"));
                messageEntity.setCommonNumber(dynObj.getString("number"));
            }else {
                messageEntity.setCommonName(TalentPoolDeseUtil.replacePartName(dynObj.getString("fullname")));
                messageEntity.setCommonNumber(TalentPoolDeseUtil.replaceFixedName());
            }
            messageEntity.setCommonId(dynObj.getLong("id"));
            messageEntityList.add(messageEntity);
        }
    }

    /**
     * 弹出错误信息展示
     * @param candidateIds 简历id
     * @param view 页面
     * @param talentPoolFallMessage 提示
     * @param listWithoutDuplicates 通过校验的候选人id
     * @param closeCallBack 页面关闭时所执行的操作
     * @return true if 继续执行 else false 终止执行
     */
    public static boolean setEjectPromptInfo(List<Long> candidateIds, IFormView view, TalentPoolFallMessage talentPoolFallMessage, List<Long> listWithoutDuplicates
            , CloseCallBack closeCallBack) {
        // The candidate list is compared with the candidates that passed validation; equal sizes
        // mean nothing was filtered out and the caller may go on.
        int selectPerTotal = candidateIds.size();
        if (selectPerTotal > listWithoutDuplicates.size()) {
            String titleMsg = talentPoolFallMessage.getTitleMsg();
            // A single failed candidate returns false without showing anything here.
            if (selectPerTotal == 1 && listWithoutDuplicates.size() == 0) {
                return false;
            } else if (selectPerTotal != 1 && listWithoutDuplicates.size() == 0) {
                // When several candidates all failed, the errors are shown and false is returned.
                view.showForm(GenerateFormShowParamUtils.generateBosOperationResultFormShowParam(
                        titleMsg, talentPoolFallMessage.getErrorMsgTotal(), false));
                return false;
            }

            // Partial failure: a modal result form with OK/Cancel shows the title and errors, and
            // the method returns false; whether to continue is then decided in closeCallBack when
            // the form closes.
            FormShowParameter formShowParameter = new FormShowParameter();
            formShowParameter.setFormId("tsirm_operationresult");
            formShowParameter.setShowTitle(false);
            formShowParameter.setCustomParam("title", titleMsg);
            formShowParameter.setCustomParam("errorMsg", talentPoolFallMessage.getErrorMsgTotal());
            formShowParameter.setCustomParam("messageBoxOptions", MessageBoxOptions.OKCancel);
            formShowParameter.getOpenStyle().setShowType(ShowType.Modal);
            formShowParameter.setCloseCallBack(closeCallBack);
            view.showForm(formShowParameter);
            return false;

        } else {
            return true;
        }
    }

    /**
     * Splits on commas and trims each part, so "1, 2,3" gives [1, 2, 3]; Collectors.toList keeps
     * the input order even on a parallel stream. An empty string or any non-numeric part throws
     * NumberFormatException.
     */
    public static List<Long> stringToLongList(String str) {
        return Arrays.asList(str.split(",")).parallelStream().
                map(av -> Long.parseLong(av.trim())).collect(Collectors.toList());
    }

    public static DynamicObject[] getPositionDts(List<Map<String, Object>> searchFieldsList){
       // Calls getPositionDts of positionServiceApi in the tsc/tspr service through the dispatch
       // helper and casts the untyped result; the search field maps are passed through unchanged.
       return (DynamicObject[])DispatchServiceHelper
                .invokeBizService("tsc", "tspr",
                        "positionServiceApi", "getPositionDts",
                        new Object[]{searchFieldsList});
    }


    /**
     * Only the operation keys savetalent and removetalent produce a notification; any other key
     * shows nothing. saveFlag selects between the success and failure text for that key.
     */
    public static void showPageNotification(IFormView view, boolean saveFlag,String operationKey) {
        if(saveFlag){
            if(HRStringUtils.equals(operationKey,"savetalent")){
                view.showSuccessNotification(ResManager.loadKDString("候选人储备成功。", "TALENTLIST_0","tsc-tsirm-formplugin"));
            }else if(HRStringUtils.equals(operationKey,"removetalent")){
                view.showSuccessNotification(ResManager.loadKDString("候选人移除成功。", "TALENTLIST_4","tsc-tsirm-formplugin"));
            }
        }else {
            if(HRStringUtils.equals(operationKey,"savetalent")){
                view.showErrorNotification(ResManager.loadKDString("候选人已储备在人才库下，储备失败。", "TALENTLIST_1","tsc-tsirm-formplugin"));
            }else if(HRStringUtils.equals(operationKey,"removetalent")){
                view.showErrorNotification(ResManager.loadKDString("候选人未储备到该人才库，移除失败。", "TALENTLIST_5","tsc-tsirm-formplugin"));
            }
        }
    }

    /**
     * 判断候选人是否为黑名单
     */
    public static boolean isStdRsmBlackList(Long stdRsmId){
        // The blacklist status service is bound to the tsirm_stdrsm entity before validating, and
        // its validateStatusChange result for the resume id is returned unchanged.
        ResumeStatusService service = RsmPrototypeFactory.getResumeStatusService(ModelType.MAIN_RSM_BLACK_LIST);
        service.setEntryNumber("tsirm_stdrsm");
        return service.validateStatusChange(stdRsmId);
    }

    /**
     * 删除候选人在ON_JOB_TP_ALLOCATED、DIMI_TP_ALLOCATED人才库中的储备关系
     * @param candidateIds 候选人id
     */
    public static void removeNotEmptyReserveRecord(List<Long> candidateIds) {
        // Unlike removeReserveRecord, the pools are fixed to the two allocated constants, and no
        // resume data refresh follows the delete.
        QFilter talentPoolIdsFilter = new QFilter("talentpool",
                "in", ImmutableList.of(TSTPMTalentPoolConstants.ON_JOB_TP_ALLOCATED,TSTPMTalentPoolConstants.DIMI_TP_ALLOCATED));
        QFilter candidateIdsFilter = new QFilter("stdrsm",
                "in", candidateIds);
        HRBaseServiceHelper serviceHelper = new HRBaseServiceHelper("tsirm_reservere");
        DynamicObject[] reserveRecordDtArrays = serviceHelper.query("id, talentpool, stdrsm",
                new QFilter[]{talentPoolIdsFilter, candidateIdsFilter});
        List<Long> reserveRecordIds = new ArrayList<>(reserveRecordDtArrays.length);
        for (DynamicObject reserveRecordDtDt:reserveRecordDtArrays
        ) {
            reserveRecordIds.add(reserveRecordDtDt.getLong("id"));
        }
        // Called even when nothing matched, with an empty id array.
        serviceHelper.delete(reserveRecordIds.toArray());
    }
}
