/*
 * Turns resumes from three entry points into saved candidate records, each with a delivery row,
 * and optionally attaches them to recruiting positions. Recommending positions copies each
 * standard resume into a new resume per position and submits one task per position and resume pair
 * to the shared thread pool. It then waits on those futures and gathers the failures into the
 * request object. Mail import parses each attachment, matches it to positions by rule, saves one
 * copy per matched position and writes status codes back to each mail item. Referral import saves
 * one resume against one given position.
 */
package kd.tsc.tsirm.business.domain.rsm.sr.service;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;

import java.time.LocalDateTime;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.metadata.IMetadata;
import kd.bos.id.ID;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.orm.util.Assert;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.hr.hbp.common.util.HRDateTimeUtils;
import kd.hr.hbp.common.util.HRDynamicObjectUtils;
import kd.hr.hbp.common.util.HRStringUtils;
import kd.tsc.tsirm.business.domain.pc.helper.PersonInfoHelper;
import kd.tsc.tsirm.business.domain.position.service.PositionDataHelper;
import kd.tsc.tsirm.business.domain.rsm.common.helper.RsmHelper;
import kd.tsc.tsirm.business.domain.rsm.common.mhelper.RsmPositionHelper;
import kd.tsc.tsirm.business.domain.rsm.common.mservice.PositionResumeRuleMService;
import kd.tsc.tsirm.business.domain.rsm.common.service.AILabelMsgHelper;
import kd.tsc.tsirm.business.domain.rsm.service.AddResumeBizServiceHelper;
import kd.tsc.tsirm.business.domain.rsm.service.ResumeAnalysisHelper;
import kd.tsc.tsirm.business.domain.rsm.service.ResumeUtilsHelper;
import kd.tsc.tsirm.business.domain.rsm.sr.entity.RsmRecommend;
import kd.tsc.tsirm.business.domain.stdrsm.handler.config.ResumeMapping;
import kd.tsc.tsirm.business.domain.stdrsm.helper.EventHelper;
import kd.tsc.tsirm.business.domain.stdrsm.helper.StandardResumeDataHelper;
import kd.tsc.tsirm.business.domain.stdrsm.helper.StdRsmServiceHelper;
import kd.tsc.tsirm.business.domain.stdrsm.service.StdRsmCommonService;
import kd.tsc.tsirm.business.domain.stdrsm.service.stdrsm.oprecord.ResumeTypeEnum;
import kd.tsc.tsirm.business.domain.stdrsm.service.stdrsm.resume.IResumeService;
import kd.tsc.tsirm.business.domain.talentpool.service.TalentListFunService;
import kd.tsc.tsirm.business.license.TSIRMCertCommonHelper;
import kd.tsc.tsirm.common.constants.rsm.ResumeConstants;
import kd.tsc.tsirm.common.constants.talentpool.TSTPMTalentPoolConstants;
import kd.tsc.tsrbd.business.application.external.person.BizHRPIEmployeeService;
import kd.tsc.tsrbd.business.domain.common.service.HRUserService;
import kd.tsc.tsrbd.business.domain.common.service.ServiceHelperCache;
import kd.tsc.tsrbd.business.domain.rsmmetadata.service.ResumeMetadataService;
import kd.tsc.tsrbd.common.utils.TSCRequestContext;
import kd.tsc.tsrbs.business.domain.rsm.entity.AppResumeBo;
import kd.tsc.tsrbs.business.domain.rsm.entity.EveryRecruitAddRsmInVo;
import kd.tsc.tsrbs.business.domain.rsm.entity.MailRsmAnalysis;
import kd.tsc.tsrbs.business.domain.rsm.entity.ResumeInfo;
import kd.tsc.tsrbs.business.domain.rsm.entity.SaveCandidateResult;
import kd.tsc.tsrbs.common.enums.rsm.RsmSourceEnum;
import kd.tsc.tsrbs.common.enums.rsm.YesOrNotEnum;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.time.StopWatch;

/**
 * Single shared instance, reached through getInstance, so the helper fields below are shared by
 * every caller of the service.
 */
public class RsmApiService {
    private final static Log LOG = LogFactory.getLog(RsmApiService.class);
    /**
     * Obtained once when the singleton is built and used only by the mail import path, to parse
     * resumes and build their records.
     */
    private AddResumeBizServiceHelper addResumeBizServiceHelper = AddResumeBizServiceHelper.getInstance();
    /**
     * Used synchronously by the mail and referral paths; pool tasks create their own handler
     * instead of using this one.
     */
    private AddResumeHandleService addResumeHandleService = new AddResumeHandleService();
    // 定义不需要复制新增的字段
    private final static Set<String> RSM_EXP_NOT_COPY_PROP = Sets.newHashSet("showlengthofstudy", "showlengthofwork", "showprojectduration", "rsm", "operationstatus");

    /**
     * Created eagerly when the class loads; the private constructor keeps this as the only
     * instance.
     */
    private static RsmApiService rsmApiService = new RsmApiService();

    public static RsmApiService getInstance() {
        return rsmApiService;
    }

    private RsmApiService() {
    }

    /**
     * 推荐职位:标准简历库推荐职位后的新增逻辑
     * 1、根据职位ID、标准简历ID查询职位信息和标准简历信息
     * 2、由标准简历生成简历及投递信息，通过线程池执行推荐职位
     * 3、汇总执行结果，将失败的简历与职位关系放入推荐职位对象
     *
     * @param rsmRecommend
     */
    public void recommendPosition(RsmRecommend rsmRecommend) {
        StopWatch stopWatch = new StopWatch();
        stopWatch.start();

        // If either list is empty the method returns before setFailPositions is called, so the
        // request object's fail list is left as it was.
        List<Long> positionIds = rsmRecommend.getPositionIds();
        List<Long> stdRsmIds = rsmRecommend.getStdRsmIds();
        // 1. 参数校验 ，校验如果为空则直接返回
        if (positionIds.isEmpty() || stdRsmIds.isEmpty()) {
            return;
        }

        // 2.查询【招聘职位】
        DynamicObject[] positionArr = RsmPositionHelper.getPositionObjByPositionIds(positionIds);
        // Ids with no matching row are missing from this map, so later lookups for them give null.
        Map<Long, DynamicObject> positionMap = transArrayToMap(positionArr);

        // 3.查询【标准简历库】dy
        DynamicObject[] stdRsmArr = StdRsmServiceHelper.getStdRsmDys(stdRsmIds);
        // Keyed by the standard resume id; later steps read both maps by the ids in the request,
        // not by what was found.
        Map<Long, DynamicObject> stdRsmMap = transArrayToMap(stdRsmArr);

        // 4.获取结果
        Map<Long, Map<Long, Future<SaveCandidateResult>>> futureMapMap = recommendPositionHandle(rsmRecommend, positionMap, stdRsmMap);
        // 5. 处理结果
        recommendPositionResultHandle(rsmRecommend, positionMap, stdRsmMap, futureMapMap);

        stopWatch.stop();

    }

    /**
     * 推荐职位
     * 1. 查询标准简历明细信息和简历库实体
     * 2. 遍历【招聘职位】
     * 3.   遍历【标准简历库】
     * 4.    拼接生成推荐职位所需对象
     *       执行推荐职位
     * 返回结果 ------->  Map<职位id, Map<标准简历id, Future<SaveCandidateResult>>>
     *
     * @param rsmRecommend 推荐职位对象
     * @param positionMap  招聘职位
     * @param stdRsmMap    标准简历库
     * @return 保存候选人结果
     */
    private Map<Long, Map<Long, Future<SaveCandidateResult>>> recommendPositionHandle(RsmRecommend rsmRecommend,
                                                                                      Map<Long, DynamicObject> positionMap, Map<Long, DynamicObject> stdRsmMap) {
        // Builds every task before any result is awaited, so all pairs can run in the pool at once
        // while this thread keeps submitting.
        List<Long> positionIds = rsmRecommend.getPositionIds();
        List<Long> stdRsmIds = rsmRecommend.getStdRsmIds();
        // 一次ORM 获取所有的标准简历信息
        IResumeService resumeService = new IResumeService();
        resumeService.setMainEntryNumber("tsirm_stdrsm");
        // Detail rows for all standard resumes are read in one query, keyed first by standard
        // entry number and then by standard resume id, and shared read-only across every position.
        Map<String, Map<Long, List<DynamicObject>>> stdRsmList = resumeService.getStdRsmList(stdRsmIds);

        // 保存候选人结果
        Map<Long, Map<Long, Future<SaveCandidateResult>>> futureMapMap = Maps.newHashMapWithExpectedSize(positionIds.size());
        // 获取 简历库 下所有实体
        String[] rsmEntryName = ResumeMetadataService.getAllEntry("tsirm_srrsm", "3")
                .toArray(new String[0]);
        // 获取 字段与字段映射关系
        Map<String, String> resumeMapping = ResumeMapping.getResumeMapping();
        // With 2 positions and 3 found standard resumes this submits 6 tasks and returns a map of
        // 2 inner maps, each with 3 futures.
        for (Long positionId : positionIds) {
            DynamicObject positionDy = positionMap.get(positionId);
            Map<Long, Future<SaveCandidateResult>> futureMap = Maps.newHashMapWithExpectedSize(stdRsmIds.size());
            for (Long stdRsmId : stdRsmIds) {
                DynamicObject stdRsmDy = stdRsmMap.get(stdRsmId);
                // A fresh resume, with a new id, is copied for every position, so one standard
                // resume recommended to 2 positions gives 2 separate resumes.
                DynamicObject rsmDy = copyStdRsmToRsm(stdRsmDy);
                // 处理标准简历明细信息
                if (null != rsmDy) {
                    // Each pair gets its own delivery with a new id and the current time; the user
                    // fields come from the request context on the submitting thread.
                    HRBaseServiceHelper hrBaseServiceHelper = new HRBaseServiceHelper("tsirm_srrdelivery");
                    DynamicObject deliveryDt = hrBaseServiceHelper.generateEmptyDynamicObject();
                    // 组装投递
                    Date nowTime = HRDateTimeUtils.localDateTime2Date(LocalDateTime.now());
                    deliveryDt.set("id", ID.genLongId());
                    deliveryDt.set("applytime", nowTime);
                    deliveryDt.set("recruchnlmedia", 1010L);
                    deliveryDt.set("appmthd", 1040L);
                    deliveryDt.set("resacqmthd", 1080L);
                    deliveryDt.set("recruchnlnm", 1190L);
                    deliveryDt.set("isfiledisplay", YesOrNotEnum.YES.toString());
                    deliveryDt.set("deliveryper", TSCRequestContext.getUserId());
                    deliveryDt.set("creator", TSCRequestContext.getUserId());
                    deliveryDt.set("createtime", nowTime);
                    deliveryDt.set("modifier", TSCRequestContext.getUserId());
                    deliveryDt.set("modifytime", nowTime);
                    // The business object ties the copied resume to its delivery; the detail
                    // entries are added to it in the next step.
                    AppResumeBo resumeBo = new AppResumeBo(rsmDy, deliveryDt);
                    // 处理简历明细信息
                    deaiWithRsmExp(stdRsmList, rsmEntryName, resumeMapping, stdRsmId, rsmDy, resumeBo);

                    // The task checks permission, position and license before saving; its result
                    // or exception only surfaces when the future is read later.
                    Future<SaveCandidateResult> future = ResumeConstants.threadPool.submit(new HandlerThread(resumeBo, positionDy));
                    futureMap.put(stdRsmId, future);
                }
            }
            // A position whose standard resumes were all missing still gets an entry, but with an
            // empty inner map.
            futureMapMap.put(positionId, futureMap);
        }
        return futureMapMap;
    }

    /**
     * 结合rsm数据处理简历明细信息
     * @param stdRsmList 标准简历List
     * @param rsmEntryName 简历 实体
     * @param resumeMapping 简历实体与标准简历实体的映射关系
     * @param stdRsmId 标准简历id
     * @param rsmDy 简历dy
     * @param resumeBo appBo
     */
    private void deaiWithRsmExp(Map<String, Map<Long, List<DynamicObject>>> stdRsmList, String[] rsmEntryName, Map<String, String> resumeMapping, Long stdRsmId,
                                DynamicObject rsmDy, AppResumeBo resumeBo) {
        // Only resume entries with a mapped standard entry get rows; an unmapped entry keeps
        // whatever the business object already holds.
        for (String entryNumber : rsmEntryName) {
            String stdEntryNumber = resumeMapping.get(entryNumber);
            Map<Long, List<DynamicObject>> listMap = stdRsmList.get(stdEntryNumber);
            if (!Objects.isNull(stdEntryNumber)) {
                if (!listMap.isEmpty()) {
                    // Rows belonging to this standard resume are copied with the new resume id as
                    // parent; if it has none, an empty list is set.
                    List<DynamicObject> rsmEntryDys = copyStdExpToRsmExp(listMap.get(stdRsmId), rsmDy.getLong("id"), entryNumber);
                    resumeBo.setEntry(entryNumber, rsmEntryDys);
                }
            }
        }
    }

    /**
     * 根据future结果 最新返回对象
     * 1. 将结果放入 标准简历库dy
     * 2. 将标标准简历库 放入 职位
     * 3. 将失败的职位放入返回对象
     *
     * @param rsmRecommend    推荐职位对象
     * @param positionMap     招聘职位
     * @param stdRsmMap       标准简历库
     * @param futureMapMap    返回的结果
     */
    private void recommendPositionResultHandle(RsmRecommend rsmRecommend,
                                               Map<Long, DynamicObject> positionMap, Map<Long, DynamicObject> stdRsmMap,
                                               Map<Long, Map<Long, Future<SaveCandidateResult>>> futureMapMap) {
        // Visits positions and standard resumes in request order, so results line up with the
        // futures created earlier.
        List<Long> positionIds = rsmRecommend.getPositionIds();
        List<Long> stdRsmIds = rsmRecommend.getStdRsmIds();

        List<RsmRecommend.FailPosition> failPositions = Lists.newArrayListWithExpectedSize(positionIds.size());
        for (Long positionId : positionIds) {
            // One fail record per position, carrying the position row, which is null for an id
            // that was not found.
            RsmRecommend.FailPosition failPosition = new RsmRecommend.FailPosition();
            DynamicObject positionDy = positionMap.get(positionId);
            failPosition.setPositionDy(positionDy);
            Map<Long, Future<SaveCandidateResult>> futureMap = futureMapMap.get(positionId);
            for (Long stdRsmId : stdRsmIds) {
                // Futures are awaited one after another, so the longest a position can wait grows
                // with the number of standard resumes.
                getFutureResult(stdRsmMap, stdRsmId, futureMap, failPosition);
            }
            // Counted once the position's tasks are done; skipped when the position id was not found.
            if (positionDy != null) {
                AddResumeService.updatePositionCandidateNumber(positionDy);
            }
            // Positions where every pair succeeded are left out, so an empty result list means all
            // pairs succeeded.
            if (!failPosition.getStdRsmDys().isEmpty()) {
                failPositions.add(failPosition);
            }
        }
        // The caller reads the outcome from the request object; this method returns nothing.
        rsmRecommend.setFailPositions(failPositions);
    }

    /**
     * 返回推荐职位结果
     *
     * @param stdRsmMap
     * @param stdRsmId
     * @param futureMap
     * @param failPosition
     */
    private static void getFutureResult(Map<Long, DynamicObject> stdRsmMap, Long stdRsmId,
                                        Map<Long, Future<SaveCandidateResult>> futureMap, RsmRecommend.FailPosition failPosition) {
        // The standard resume row recorded on failure is looked up again by id rather than taken
        // from the task.
        DynamicObject stdRsmDy = stdRsmMap.get(stdRsmId);
        Future<SaveCandidateResult> future = futureMap.get(stdRsmId);

        try {
            // Waits at most MAX_WAIT_TIME milliseconds; a timeout raises an exception and falls
            // into the generic catch below.
            SaveCandidateResult saveResult = future.get(ResumeConstants.MAX_WAIT_TIME.intValue(), TimeUnit.MILLISECONDS);
            // A completed but unsuccessful save records both the resume and the error type letter
            // set by the check or save step.
            if (!saveResult.isSuccess()) {
                failPosition.addFailStdRsm(stdRsmDy);
                failPosition.getCandidateErrorTypeMap().put(stdRsmId, saveResult.getErrorType());
            }
        } catch (InterruptedException ex) {
            LOG.error("recommendPosition error", ex);
            failPosition.addFailStdRsm(stdRsmDy);
            Thread.currentThread().interrupt(); // 记录下线程被中断了
        } catch (Exception ex) {
            // Covers timeouts and exceptions thrown inside the task; these failures carry no error
            // type in the map.
            LOG.error("recommendPosition error", ex);
            failPosition.addFailStdRsm(stdRsmDy);
        }
    }


    /**
     * 邮箱简历新增：根据简历地址获取解析结果，生成简历信息及投递信息，
     * 然后匹配简历至职位，匹配到职位则投递至匹配的职位并更新职位的候选人数，
     * 匹配不到职位则不投递，最后将处理结果写入邮箱简历对象。
     *
     * @param mailList
     */
    public void mailAddRsm(List<MailRsmAnalysis> mailList) {
        // Items are handled one by one on the calling thread, and each item's errorCode is the
        // only result the caller gets.
        StopWatch stopWatch = new StopWatch();
        stopWatch.start();

        //1.批量处理简历新增
        if (mailList != null && !mailList.isEmpty()) {
            DynamicObject rsm;
            // 2.遍历邮箱简历新增，处理简历相关信息
            String fullName = "";
            long rsmId = 0;
            // A failure in one mail item sets its code and moves on; it does not stop the rest of
            // the list.
            for (MailRsmAnalysis mailRsm : mailList) {
                String mailRsmUrl = mailRsm.getUrl();

                // 3.获取解析简历数据
                ResumeInfo resumeInfo = addResumeBizServiceHelper.getInputStreamByResumeUrl(mailRsmUrl);
                if (resumeInfo != null) {
                    if (resumeInfo.getResultStatus() == 200) {
                        // a.生成简历信息，处理简历对应明细信息
                        rsm = addResumeBizServiceHelper.generateResumeInfo(resumeInfo);
                        fullName = rsm.getString("fullname");
                        rsmId = rsm.getLong("id");
                        rsm.set("rsmsource", RsmSourceEnum.EMAIL.getCode());
                        // b.处理简历投递信息
                        DynamicObject deliveryDt = handlerDelivery(mailRsm);
                        // 4.封装简历业务对象AppResumeBo
                        AppResumeBo resumeBo = new AppResumeBo(rsm, deliveryDt);
                        // c.处理简历附加信息
                        addResumeBizServiceHelper.loadExpEntity(resumeInfo, resumeBo);

                        // 5.邮箱简历业务处理逻辑
                        mailAddRsmHandle(resumeBo, mailRsm);
                    } else {
                        LOG.error("RsmService.mailAddRsm ANALYSIS FAIL");
                        mailRsm.setErrorCode("101");
                    }
                } else {
                    LOG.error("RsmService.mailAddRsm ANALYSIS FAIL");
                    mailRsm.setErrorCode("101");
                }
            }
            stopWatch.stop();
        } else {
            LOG.warn("RsmService.mailAddRsm mailList.size() == 0 END");
        }
    }

    /**
     * 邮箱简历核心业务逻辑
     *
     * @param resumeBo 业务对象
     * @param mailRsm  结果对象
     */
    private void mailAddRsmHandle(AppResumeBo resumeBo, MailRsmAnalysis mailRsm) {
        // a.匹配职位
        List<Long> positionIdList = PositionResumeRuleMService.rsmAssignPositionAuto(resumeBo);
        // Collects the ids of saved resumes; it stays empty if every save fails.
        List<Long> rsmIdList = Lists.newArrayList();
        // Set to 102 first and changed to 100 by the first successful save, so 102 means matching
        // ran but nothing was saved.
        mailRsm.setErrorCode("102");
        // positionIdList不为空，说明匹配到了职位，执行投递操作
        if (positionIdList != null && !positionIdList.isEmpty()) {
            // Marks the shared delivery as assigned before the per-position copies are made, so
            // each copy inherits it.
            resumeBo.getDelivery().set("assignstatus", "1");

            // Matched positions are loaded in one query; an id that no longer resolves gives a
            // null position for that save.
            DynamicObject[] positionDys = RsmPositionHelper.getPositionObjByPositionIds(positionIdList);
            Map<Long, DynamicObject> positionIdMap = Maps.newHashMapWithExpectedSize(positionDys.length);
            for (DynamicObject position : positionDys) {
                positionIdMap.put(position.getLong("id"), position);
            }
            // Example: 3 matched positions give 3 copies, each saved and counted against its own
            // position, with up to 3 ids added to the list.
            for (int i = 0; i < positionIdList.size(); i++) {
                // Each save works on a copy with new ids, so the saves do not overwrite one
                // another's rows.
                AppResumeBo resumeBoSave = new AppResumeBo(resumeBo);
                resetRsmId(resumeBoSave);
                Long positionId = positionIdList.get(i);
                DynamicObject position = positionIdMap.get(positionId);
                // 创建新增，处理事件等相关信息
                SaveCandidateResult saveCandidateResult = addResumeHandleService.handle(resumeBoSave, position, Boolean.TRUE,
                        ResumeTypeEnum.EMAIL);
                handlerMailAddRsmResult(saveCandidateResult, rsmIdList, position, mailRsm);
            }
        } else {
            // 该邮箱简历不能匹配职位，则不进行投递操作
            SaveCandidateResult saveCandidateResult = addResumeHandleService.handle(resumeBo, null, Boolean.FALSE,
                    ResumeTypeEnum.EMAIL);
            // With no match the resume is saved once with no position and no delivery flag, and no
            // candidate count is updated.
            handlerMailAddRsmResult(saveCandidateResult, rsmIdList, null, mailRsm);
        }
        // Written once, after all saves for this mail item are done.
        mailRsm.setRmsIdList(rsmIdList);
    }


    /**
     * 每招人对接处新增简历
     *
     * @param everyRecruitAddRsmInVo 每招人 新增简历 入参
     */

    public SaveCandidateResult everyRecruitAddRsm(EveryRecruitAddRsmInVo everyRecruitAddRsmInVo) {
        // The caller's business object is changed in place: its delivery is replaced and its
        // resume source is set to referral.
        AppResumeBo resumeBo = everyRecruitAddRsmInVo.getResumeBo();
        // 组装投递映射
        DynamicObject deliveryDt = AddResumeService.generateDeliveryDt(1050L, 1040L, 1030L, 1170L);
        // Marked as assigned because the resume always goes to the given position.
        deliveryDt.set("assignstatus", "1");
        resumeBo.setDelivery(deliveryDt);

        resumeBo.getRsm().set("rsmsource", RsmSourceEnum.INTRECO.getCode());

        Long positionId = everyRecruitAddRsmInVo.getPositionId();
        // A single position lookup; the handler receives whatever this returns, including null for
        // an unknown id.
        DynamicObject positionDy = RsmPositionHelper.queryOneById(positionId);
        // Unlike the mail path, this returns the save result directly and does not update the
        // position's candidate count here.
        return addResumeHandleService.handle(resumeBo, positionDy, Boolean.TRUE,
                ResumeTypeEnum.REFEREE);
    }

    /**
     * 重新生成RsmBo的主键id：对于一次性匹配多个职位的情况，每个职位都需要重新生成简历和投递的主键id，
     * 以及DyoMap对应对象值到rsmId
     *
     * @param resumeBo
     */
    private void resetRsmId(AppResumeBo resumeBo) {
        // Both ids are fresh for every copy, so saving several copies of one parsed resume never
        // reuses a key.
        long rsmId = ID.genLongId();
        long deliveryId = ID.genLongId();
        resumeBo.getRsm().set("id", rsmId);
        resumeBo.getDelivery().set("id", deliveryId);

        // Every child row in every entry is pointed at the new resume id; null or empty entries
        // are skipped.
        resumeBo.getDyoCollMap().forEach( (key, list) -> {
            if (list != null && !list.isEmpty()) {
                list.forEach(dy -> dy.set("rsm", rsmId));
            }
        });
    }

    /**
     * 处理邮箱简历的返回结果信息
     *
     * @param saveCandidateResult
     * @param rsmIdList
     * @param position
     * @param mailRsm
     */
    private void handlerMailAddRsmResult(SaveCandidateResult saveCandidateResult, List<Long> rsmIdList,
                                         DynamicObject position, MailRsmAnalysis mailRsm) {
        // Failed saves leave the list, the candidate count and the error code unchanged.
        if (saveCandidateResult.isSuccess()) {
            rsmIdList.add(saveCandidateResult.getRsmId());
            if (position != null) {
                AddResumeService.updatePositionCandidateNumber(position);
            }
            mailRsm.setErrorCode("100");
        }
    }

    /**
     * 处理投递信息 邮箱简历新增
     *
     * @param mailInfo
     * @return
     */
    private DynamicObject handlerDelivery(MailRsmAnalysis mailInfo) {
        // Falls back to the configured default channel when the mail item carries none.
        Long recruchnlnmId = mailInfo.getRecruchnlnmId();
        if (recruchnlnmId == null) {
            recruchnlnmId = ResumeConstants.recruchnlnmId;
        }
        DynamicObject deliveryDt = AddResumeService.generateDeliveryDt(ResumeConstants.recruchnlMediaId,
                ResumeConstants.appmthdId, ResumeConstants.resacqmthdId, recruchnlnmId);
        // Starts as not assigned; mailAddRsmHandle sets it to assigned only when positions match.
        deliveryDt.set("assignstatus", "0");
        deliveryDt.set("emailsource", mailInfo.getEmailId());
        deliveryDt.set("emailtitle", mailInfo.getEmailTitle());
        deliveryDt.set("attachname", mailInfo.getAttachName());

        String titlePosition = mailInfo.getTitlePosition();
        String attachPosition = mailInfo.getAttachPosition();
        // Prefers the position taken from the mail title; for example, a title value of Java
        // Engineer wins over any attachment value, and an empty title falls back to the attachment
        // value.
        if (HRStringUtils.isNotEmpty(titlePosition)) {
            deliveryDt.set("postposition", titlePosition);
        } else {
            deliveryDt.set("postposition", attachPosition);
        }
        // Both raw values are kept as well, whichever one was used above.
        deliveryDt.set("titleposition", titlePosition);
        deliveryDt.set("attachposition", attachPosition);
        deliveryDt.set("titlecity", mailInfo.getTitleCity());
        deliveryDt.set("attachcity", mailInfo.getAttachCity());

        return deliveryDt;
    }

    /**
     * 发送简历到AILabel 0：简历   1：标准简历
     *
     * @param rsmId tsirm_rsm的id
     */
    public static void publishRsmMsgToAILabel(Long rsmId) {
        // Publishes the resume itself with type 0, before the standard resume lookup.
        AILabelMsgHelper.publishMsg(rsmId, 0);

        // Reads only the stdrsm field of the resume and takes the first row returned.
        DynamicObject[] rsmDy = RsmHelper.findRsmById(rsmId, "stdrsm");
        Long stdRsmId = rsmDy[0].getLong("stdrsm");
        // Looks up the standard resume's event of type 1; the assert stops the second publish when
        // none is found.
        DynamicObject event = EventHelper.queryBoEvent(stdRsmId, "1");
        Assert.notNull(event);
        // Publishes the standard resume with type 1 together with that event id.
        AILabelMsgHelper.publishMsg(stdRsmId, event.getLong("id"), 1);
    }

    // 标准简历库->简历库  -----------》明细信息处理

    /**
     * copy StdExpToRsmExp
     *
     * @param stdExpDyList stdExpDyList
     * @param rsmId        rsmId
     * @param entityId     entityId
     * @return List<DynamicObject>
     */
    private List<DynamicObject> copyStdExpToRsmExp(List<DynamicObject> stdExpDyList, Long rsmId, String entityId) {
        // Null and empty input both give a new empty list, so callers never receive null.
        if (stdExpDyList != null && !stdExpDyList.isEmpty()) {
            List<DynamicObject> rsmExpDyList = Lists.newArrayListWithExpectedSize(stdExpDyList.size());
            for (DynamicObject stdExpDy : stdExpDyList) {
                // Each row starts as an empty object of the target entry type, so only fields that
                // type defines can hold values.
                DynamicObject rsmExpDy = ServiceHelperCache.getHrBaseServiceHelper(entityId).generateEmptyDynamicObject();
                // Copy
                HRDynamicObjectUtils.copy(stdExpDy, rsmExpDy, RSM_EXP_NOT_COPY_PROP);
                // Parent and id are set after the copy, so they always point at the new resume and
                // never at the standard resume.
                rsmExpDy.set("rsm", rsmId);
                rsmExpDy.set("id", ID.genLongId());
                rsmExpDyList.add(rsmExpDy);
            }
            return rsmExpDyList;
        }
        return Lists.newArrayListWithExpectedSize(0);
    }

    /**
     * 从标准简历库的标准简历信息里面 将简历基础字段 信息 copyRsm
     *
     * @param stdRsmDy s
     * @return obj
     */
    private DynamicObject copyStdRsmToRsm(DynamicObject stdRsmDy) {
        // Null marks a standard resume id that was not found; recommendPositionHandle then skips
        // that pair and creates no task.
        if (stdRsmDy == null) {
            return null;
        }
        // Copies by matching property name: only fields that exist in both entity types are
        // carried over, and the rest keep their empty defaults.
        DynamicObject rsmDy = ServiceHelperCache.getHrBaseServiceHelper("tsirm_rsm").generateEmptyDynamicObject();
        Set<String> rsmPropNameList = rsmDy.getDataEntityType().getProperties().stream()
                .map(IMetadata::getName).collect(Collectors.toSet());
        Set<String> stdRsmPropNameList = stdRsmDy.getDataEntityType().getProperties().stream()
                .map(IMetadata::getName).collect(Collectors.toSet());

        for (String propName : rsmPropNameList) {
            if (stdRsmPropNameList.contains(propName)) {
                rsmDy.set(propName, stdRsmDy.get(propName));
            }
        }
        // These are set after the copy so that the copied id is replaced and the new resume links
        // back to its source.
        rsmDy.set("id", ID.genLongId());
        rsmDy.set("stdrsm", stdRsmDy.get("id"));
        rsmDy.set("rsmsource", RsmSourceEnum.RP.getCode());
        // Creator and time are stamped here, on the copy, and not taken from the standard resume.
        ResumeAnalysisHelper.setCreatorAndTime(rsmDy);
        return rsmDy;
    }

    /**
     * 数组 转 obj
     *
     * @param dyArr dyarr
     * @return obj
     */
    private Map<Long, DynamicObject> transArrayToMap(DynamicObject[] dyArr) {
        // Null and empty arrays both give an empty map.
        if (dyArr == null || dyArr.length == 0) {
            return Maps.newHashMapWithExpectedSize(0);
        }
        Map<Long, DynamicObject> dyMap = Maps.newHashMapWithExpectedSize(dyArr.length);
        for (DynamicObject dy : dyArr) {
            // A repeated id keeps the last row seen.
            dyMap.put(dy.getLong("id"), dy);
        }
        return dyMap;
    }

    /**
     * @param stdRsmIds stdRsmIds
     * @return
     */
    private Map<Long, DynamicObject> getRsmMapByStdRsmIds(List<Long> stdRsmIds) {
        // Sized by the request, so it holds at most one resume per standard resume id.
        Map<Long, DynamicObject> rsmMap = Maps.newHashMapWithExpectedSize(stdRsmIds.size());
        // When one standard resume has several resumes, putIfAbsent keeps the first one returned
        // for it.
        DynamicObject[] rsmArr = RsmHelper.findRsmByStdRsmIds(stdRsmIds);
        if (rsmArr == null || rsmArr.length == 0) {
            return rsmMap;
        }
        for (DynamicObject rsmDy : rsmArr) {
            Long stdRsmId = rsmDy.getLong("stdrsm");
            rsmMap.putIfAbsent(stdRsmId, rsmDy);
        }
        return rsmMap;
    }

    /**
     * Returns null when there is no delivery to copy; otherwise a copy with a new id.
     */
    public DynamicObject getNewDelivery(DynamicObject deliveryDy, DynamicObject stdRsmMatchRsm) {
        DynamicObject deliveryDyCopy = null;
        if (null != deliveryDy) {
            deliveryDyCopy = ResumeUtilsHelper.copyDynamicObject(deliveryDy);
            deliveryDyCopy.set("id", ID.genLongId());
            if (null != stdRsmMatchRsm) {
                // Takes the channel id from the matched resume's own delivery, which must hold a
                // channel reference for this chained lookup to work.
                Object recruchnlnm = stdRsmMatchRsm.getDynamicObject("delivery").getDynamicObject("recruchnlnm").get("id");
                deliveryDyCopy.set("recruchnlnm", recruchnlnm);
            }
        }
        return deliveryDyCopy;
    }


    /**
     * 线程处理
     */
    static class HandlerThread implements Callable<SaveCandidateResult> {
        /**
         * Each task has its own handler instance, separate from the service's field.
         */
        private AddResumeHandleService addCandidateService = new AddResumeHandleService();
        private AppResumeBo resumeBo;
        private DynamicObject positionDy;

        /**
         * Holds the business object and position given by the submitting thread; call reads them
         * only after submission.
         */
        public HandlerThread(AppResumeBo resumeBo, DynamicObject positionDy) {
            setResumeBo(resumeBo);
            setPositionDy(positionDy);
        }

        @Override
        public SaveCandidateResult call() {
            // 推荐职位校验:
                //  1.当前用户对标准简历有查看权限
                //  2.职位状态、人员许可、人员是否离职
            SaveCandidateResult saveCandidateResult = recommendPositionCheck(resumeBo, positionDy);
            // A non-null result means a check failed; the task then returns it without saving
            // anything.
            if (saveCandidateResult != null) {
                return saveCandidateResult;
            }

            // Saves without updating the standard resume; the position's candidate count is
            // updated later, by the result handler, after all of its tasks finish.
            return addCandidateService.handleNoUpdateStdRsm(resumeBo, positionDy, Boolean.FALSE);
        }

        /**
         * 推荐职位校验
         *
         * @param resumeBo  resumeBo
         * @param positionDt positionDt
         * @return 校验失败的结果，校验通过返回null
         */
        private SaveCandidateResult recommendPositionCheck(AppResumeBo resumeBo, DynamicObject positionDt) {
            // The standard resume id comes from the copied resume, where copyStdRsmToRsm set it.
            Long stdRsmId = resumeBo.getRsm().getLong("stdrsm");
            // 1.验证当前用户对标准简历是否有查看权限
            boolean hasStdRsmViewPermission = StdRsmCommonService.getInstance().queryStdRsmViewPermission(stdRsmId);
            // Checks run in a fixed order and stop at the first failure: A no view permission, B
            // position status, D license missing, E license exception, F out of work.
            if (hasStdRsmViewPermission) {
                // 2.判断职位是否为A/C
                DynamicObject position = PositionDataHelper.queryOneByPositionId(positionDt.getLong("id"));
                String positionStatus = position.getString("positionstatus");
                // Only statuses A and C are accepted; any other value, or none, gives error type
                // B.
                if (!"A".equals(positionStatus) && !"C".equals(positionStatus)) {
                    return initSaveCandidateResult(stdRsmId, "B");
                }

                // 3.校验当前人员的许可
                Long personId = PersonInfoHelper.getPersonId(StdRsmCommonService.getInstance().getUserIdByStdRsmId(stdRsmId));

                // The license check runs on the person tied to the standard resume's user, passed
                // as a one-element list of person ids.
                Map<String, Object> verifyCertMap = TSIRMCertCommonHelper
                        .verifyCertByPid("2+TXFE9NU13A", "tsirm_stdrsm",
                                HRUserService.getPersonPid(ImmutableList.of(personId)));

                // Only a FAIL state is examined; any other state lets the checks continue.
                String state = (String) verifyCertMap.get("STATE");
                if ("FAIL".equals(state)) {
                    // 获取不存在许可的人员id
                    List<Long> notExistCertPerson = (List<Long>) verifyCertMap.get("NEXISTID");
                    // 获取许可异常的人员id
                    List<Long> excepCertPerson = (List<Long>) verifyCertMap.get("EXCEPTID");

                    // A missing license is checked before an exceptional one, so a person listed
                    // in both gets D.
                    if (ObjectUtils.isNotEmpty(notExistCertPerson)) {
                        return initSaveCandidateResult(stdRsmId, "D");
                    }

                    if (ObjectUtils.isNotEmpty(excepCertPerson)) {
                        return initSaveCandidateResult(stdRsmId, "E");
                    }
                }

                // 4.当前人员有没有离职
                DynamicObject dynamicObject = StandardResumeDataHelper.queryOne(stdRsmId);

                // 调用接口获取人员离职状态
                long empId = dynamicObject.getLong("empid");
                // Looks up the employment status of the employee recorded on the standard resume.
                Map<Long, DynamicObject> result = BizHRPIEmployeeService.getEmployeeStatus(Lists.newArrayList(empId));
                DynamicObject empInfo = result.get(empId);

                // A missing status record counts as out of work, as does status value 1020.
                boolean isOutWork = null == empInfo || empInfo.getLong("labrelstatusprd_id") == Long.parseLong("1020");
                if (isOutWork) {
                    // 将候选人加入到离职人员 人才库中
                    TalentListFunService.saveOneReserveRecord(stdRsmId, TSTPMTalentPoolConstants.DIMI_TP_ALLOCATED);
                    // The person is added to the talent pool first, and the F result then stops
                    // the save.
                    return initSaveCandidateResult(stdRsmId, "F");
                }
            } else {
                // Without view permission no other check runs.
                return initSaveCandidateResult(stdRsmId, "A");
            }

            // Null means every check passed and the caller goes on to save.
            return null;
        }

        /**
         * init
         *
         * @param stdRsmId  stdRsmId
         * @param errorType errorType
         * @return SaveCandidateResult
         */
        private SaveCandidateResult initSaveCandidateResult(Long stdRsmId, String errorType) {
            // Every failure result is unsuccessful and carries its error letter and the standard
            // resume id.
            SaveCandidateResult result = new SaveCandidateResult();
            result.setErrorType(errorType);
            result.setSuccess(false);
            result.setStdRsmId(stdRsmId);
            return result;
        }

        /**
         * Called from the constructor; final, so a subclass cannot replace what runs during
         * construction.
         */
        public final void setResumeBo(AppResumeBo resumeBo) {
            this.resumeBo = resumeBo;
        }

        public final void setPositionDy(DynamicObject positionDy) {
            this.positionDy = positionDy;
        }
    }

}
