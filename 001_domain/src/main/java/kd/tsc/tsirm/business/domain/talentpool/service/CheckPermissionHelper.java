/*
 * Decides which candidates and talent pools the current user may act on, and builds the messages
 * shown when some are refused. Pool access starts from TalentPoolMgtPermHelper.getAllPermOrg,
 * whose organization ids pick pools in selectComPerTalentPool or selectSpeComPerTalentPool; shared
 * pools from getShareTalentPool are added, and the merged array goes through judgeSecurityAndDese.
 * getCurTalentAuth turns a button key into a permission item and maps the chosen pools to the
 * selected candidates held in them. checkPermission intersects a view check with a button check,
 * drops deleted and blacklisted candidates and fills a TalentPoolFallMessage through
 * structureOneErrorMag or structureErrorMag. getHasPermStdRsm and getStdRsmQFilter apply
 * organization rules to standard resumes, one by checking loaded rows and one by building a query
 * filter, and both read the static status id list that the single instance's constructor fills.
 */
package kd.tsc.tsirm.business.domain.talentpool.service;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;
import com.google.common.collect.Sets;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import kd.bos.context.RequestContext;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.dataentity.serialization.SerializationUtils;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.orm.query.QCP;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.hr.hbp.common.model.AuthorizedOrgResult;
import kd.hr.hbp.common.util.HRStringUtils;
import kd.tsc.tsirm.business.domain.stdrsm.helper.StandardResumeDataHelper;
import kd.tsc.tsirm.business.domain.stdrsm.helper.StdRsmServiceHelper;
import kd.tsc.tsirm.business.domain.talentpool.entity.TalentPoolFallMessage;
import kd.tsc.tsirm.business.domain.talentpool.entity.TalentPoolMessageEntity;
import kd.tsc.tsirm.business.domain.talentpool.entity.TalentPoolPermEntity;
import kd.tsc.tsirm.business.domain.talentpool.helper.TalentPoolFunHelper;
import kd.tsc.tsirm.common.constants.talentpool.TSTPMTalentPoolConstants;
import kd.tsc.tsrbd.business.application.external.auth.TSCBizDataPermService;
import kd.tsc.tsrbd.business.domain.common.service.ServiceHelperCache;
import kd.tsc.tsrbd.common.kdstring.TSCBaseKDString;
import kd.tsc.tsrbd.common.utils.ResumeDyUtil;
import kd.tsc.tsrbd.common.utils.TSCRequestContext;
import kd.tsc.tsrbs.common.constants.rpc.HrmpConstants;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.tuple.Pair;

public class CheckPermissionHelper {

    private static final Log logger = LogFactory.getLog(CheckPermissionHelper.class);

    /**
     * Ids matched against each resume's labrelstatuscls: getHasPermStdRsm tests loaded rows
     * against it and getStdRsmQFilter puts it into an in-filter. It is static and is filled only
     * by the private constructor.
     */
    private static final  List<Long> dimLabRelStatusIdList = new ArrayList<>();

    /**
     * Key passed to getCurTalentAuth when no button is involved; it matches none of the switch
     * cases there, so the pools are chosen with a null permission item.
     */
    private static final String NOTBTNKEY = "<>";

    /**
     * Fills dimLabRelStatusIdList with six HrmpConstants values. Being private, it runs once, from
     * the static field below; a second run would append the same ids again.
     */
    private CheckPermissionHelper(){

        dimLabRelStatusIdList.add(HrmpConstants.HAVE_LEFT_NUMBER);
        dimLabRelStatusIdList.add(HrmpConstants.RETIRE_NUMBER);
        dimLabRelStatusIdList.add(HrmpConstants.HAVE_LEFT_DIE_NUMBER);

        dimLabRelStatusIdList.add(HrmpConstants.HAVE_LEFT_RETIRE_NUMBER);
        dimLabRelStatusIdList.add(HrmpConstants.HAVE_RE_INDUCTION_NUMBER);
        dimLabRelStatusIdList.add(HrmpConstants.HAVE_RE_EMPLOY_NUMBER);
    }

    /**
     * Declared after dimLabRelStatusIdList, so during class initialisation that list already
     * exists when this constructor call adds to it; placing this line above it would make the
     * constructor add to a null list.
     */
    private static CheckPermissionHelper checkPermissionHelper = new CheckPermissionHelper();

    public static CheckPermissionHelper getInstance() {
        return checkPermissionHelper;
    }

    /**
     * 功能描述：获取没有权限的报错信息
     * 由appfileIds转成candiDateId权限校验
     *
     * @param appFileIds 申请单ids
     * @param btnNum     按钮标识
     * @param pageNumber 当前所在页面标识
     * @return java.lang.String
     */
    public String getCandidateIdsFromAppFile(List<Long> appFileIds, String btnNum, String pageNumber) {
        //按钮提示语
        List<TalentPoolMessageEntity> messageEntityList = new ArrayList<>(appFileIds.size());
        //候选人id
        List<Long> candidateIds = new ArrayList<>(appFileIds.size());
        // The rows are loaded before the page check, and their field layout differs per page, so
        // the branches below read different fields; a page outside the handled ones still costs
        // this lookup before null is returned.
        DynamicObjectCollection dtCollection = TalentPoolFunHelper.getAppFileDtCollection(appFileIds, pageNumber);
        //判断是否是工作台面板视图和申请单视图
        if (HRStringUtils.equals("tsirm_appfile_viewm", pageNumber)
                || HRStringUtils.equals("tsirm_appfile_viewc", pageNumber)       //判断是否是工作台卡片视图
                || HRStringUtils.equals("tsirm_appfile_view", pageNumber)) {     //判断是否是申请单卡片视图
            // Board, card and application views carry the candidate under stdrsm.id and the
            // display name under name; each row adds one message entity and one candidate id,
            // keeping both lists in the same order.
            for (DynamicObject dt : dtCollection) {
                TalentPoolMessageEntity messageEntity = new TalentPoolMessageEntity();
                messageEntity.setCommonName(dt.getString("name"));
                messageEntity.setCommonNumber(dt.getString("number"));
                messageEntity.setCommonId(dt.getLong("stdrsm.id"));

                messageEntityList.add(messageEntity);
                candidateIds.add(dt.getLong("stdrsm.id"));
            }
        } else if (HRStringUtils.equals("tsirm_rsm_unallocated", pageNumber)) { //判断是否是无需归档列表
            // The unallocated list keeps the candidate id directly in stdrsm and the name in
            // fullname.
            for (DynamicObject dt : dtCollection) {
                TalentPoolMessageEntity messageEntity = new TalentPoolMessageEntity();
                messageEntity.setCommonName(dt.getString("fullname"));
                messageEntity.setCommonNumber(dt.getString("number"));
                messageEntity.setCommonId(dt.getLong("stdrsm"));

                messageEntityList.add(messageEntity);
                candidateIds.add(dt.getLong("stdrsm"));
            }
        } else {
            // Null means no check ran; callers can't tell it from a button other than savetalent,
            // which also returns null.
            return null;
        }

        // Only savetalent is checked; the permission entity passed on is always tsirm_stdrsm,
        // whatever page the call came from, and the TalentPoolFallMessage is returned serialized
        // to JSON.
        if (HRStringUtils.equals("savetalent", btnNum)) {// 储备到人才库
            String btnName = ResManager.loadKDString("储备到人才库", "TALENTLIST_12","tsc-tsirm-formplugin", new Object[0]);
            String result = SerializationUtils.toJsonString(checkPermission(candidateIds, btnName, btnNum, messageEntityList, "tsirm_stdrsm"));
            return result;
        }
        return null;
    }

    /**
     * 判断候选人是否有权限
     *
     * @param candidateIds 候选人id
     * @param btnName      按钮名称
     * @param btnNum       按钮标识
     * @return kd.tsc.tsirm.business.domain.talentpool.entity.TalentPoolFallMessage
     */
    public TalentPoolFallMessage checkPermission(List<Long> candidateIds, String btnName, String btnNum,
                                                 List<TalentPoolMessageEntity> messageEntityList, String pageNumber) {
        // Candidate ids, titles and the flag are all set on this one object; errorMsgNum 1 means
        // only titleMsg is filled, 2 means errorMsgTotal holds the detail list as well.
        TalentPoolFallMessage talentPoolFallMessage = new TalentPoolFallMessage();
        // An empty page number falls back to the candidate entity, so the button check always has
        // a permission entity.
        if (HRStringUtils.isEmpty(pageNumber)) {
            pageNumber = "tsirm_stdrsm";
        }
        // 1.候选人已删除或在黑名单
        List<Long> delStdRsmIds = StdRsmServiceHelper.getDelStdRsmId(candidateIds);
        // Deleted and blacklisted ids are looked up separately because the detail messages list
        // them under separate headings.
        List<Long> blackListStdRsmIds = StdRsmServiceHelper.getBlackListStdRsmId(candidateIds);
        // 2.合并已删除和黑名单的候选人
        List<Long> statusList = delStdRsmIds.parallelStream().collect(Collectors.toList());
        statusList.addAll(blackListStdRsmIds);
        //  3.1 泛型查询
        List<Long> seeCandidateIds = getCurTalentAuth(NOTBTNKEY,candidateIds,"tsirm_stdrsm");
        // 3.2 按钮的权限查询
        List<Long> checkButtonIds = getCurTalentAuth(btnNum, candidateIds,pageNumber);
        // 4.目前权限能操作的人才列表与被选中的求两个交叉列表
        List<Long> intersection = seeCandidateIds.stream().filter(item -> checkButtonIds.contains(item)).collect(Collectors.toList());

        // 5.返回权限校验正确的人才列表和个数
        intersection.removeAll(statusList);
        // The view check runs on the candidate entity with NOTBTNKEY, the button check on the
        // caller's page. An id survives only if both return it and it is neither deleted nor
        // blacklisted; duplicates are then dropped, and this distinct list is what the message
        // carries as candidateIds.
        List<Long> listWithoutDuplicates = intersection.stream().distinct().collect(Collectors.toList());

        // Totals count the selection with repeats, so a candidate picked twice counts twice in
        // selectPerTotal.
        int selectPerTotal = candidateIds.size();
        int candidateWithPermIdSize = listWithoutDuplicates.size();

        // 6.交叉列表有重复的添加进权限正确的列表
        int countNumber = 0;
        // Raises the permitted count by one for every extra occurrence of a permitted id in the
        // selection, so both totals count repeats. Example: selection [5, 5, 7] with only 5
        // permitted starts at 1; the inner loop sees 5 twice, the first match only sets
        // countNumber, the second lifts the count to 2, and 3 > 2 marks the result as partial.
        for (Long candidateWithPermId : listWithoutDuplicates) {
            for (Long candidateId : candidateIds) {
                if (candidateWithPermId.equals(candidateId)) {
                    if (countNumber == 0) {
                        countNumber++;
                    } else {
                        candidateWithPermIdSize++;
                    }
                }
            }
            // Reset for each permitted id so the next id's first match again counts as the base
            // occurrence, not an extra one.
            countNumber = 0;
        }

        // Working copies: removing the view-permitted and button-permitted ids leaves the ids
        // refused by each check, while candidateIds itself stays untouched.
        List<Long> operaDataList = new ArrayList<>(candidateIds.size());
        operaDataList.addAll(candidateIds);
        List<Long> operaBtnList = new ArrayList<>(candidateIds.size());
        operaBtnList.addAll(candidateIds);

        // Equal totals mean every selected entry passed and flag is true; otherwise flag is false
        // and the message depends on how many were selected and how many passed.
        if (selectPerTotal > candidateWithPermIdSize) {
            // 候选人部分权限足够
            operaDataList.removeAll(seeCandidateIds);
            operaBtnList.removeAll(checkButtonIds);
            // A single refused candidate gets a one-line reason; messageEntityList must then hold
            // at least one entry because its first name is used.
            if (selectPerTotal == 1 && candidateWithPermIdSize == 0) {
                String errorMag = structureOneErrorMag(operaDataList, operaBtnList, delStdRsmIds, blackListStdRsmIds, btnName, messageEntityList.get(0).getCommonName());
                talentPoolFallMessage.setTitleMsg(errorMag);
                talentPoolFallMessage.setErrorMsgNum(1);
            } else if (selectPerTotal != 1 && candidateWithPermIdSize == 0) {
                String titleMsg = String.format(ResManager.loadKDString("共%s位候选人发起%s的申请，%s位有操作权限，%s位无操作权限。", "CheckPermissionHelper_8", "tsc-tsirm-business", new Object[0]), selectPerTotal, btnName, candidateWithPermIdSize, selectPerTotal - candidateWithPermIdSize);
                String errorMag = structureErrorMag(operaDataList, operaBtnList, delStdRsmIds, blackListStdRsmIds, messageEntityList, btnName);
                talentPoolFallMessage.setTitleMsg(titleMsg);
                talentPoolFallMessage.setErrorMsgTotal(errorMag);
                talentPoolFallMessage.setErrorMsgNum(2);
            } else {
                // Some but not all permitted: the title also asks whether to continue with the
                // permitted ones, and the same detail list is built.
                String titleMsg = String.format(ResManager.loadKDString("共%s位候选人发起%s的申请，%s位有操作权限，%s位无操作权限，是否继续执行有权限数据的操作？",
                        "CheckPermissionHelper_9", "tsc-tsirm-business", new Object[0]), selectPerTotal, btnName, candidateWithPermIdSize, selectPerTotal - candidateWithPermIdSize);
                String errorMag = structureErrorMag(operaDataList, operaBtnList, delStdRsmIds, blackListStdRsmIds, messageEntityList, btnName);
                talentPoolFallMessage.setTitleMsg(titleMsg);
                talentPoolFallMessage.setErrorMsgTotal(errorMag);
                talentPoolFallMessage.setErrorMsgNum(2);
            }

            talentPoolFallMessage.setFlag(false);
        } else {
            talentPoolFallMessage.setFlag(true);
        }
        // Set in every branch, so a refused call still carries the ids that passed, which may be
        // empty.
        talentPoolFallMessage.setCandidateIds(listWithoutDuplicates);
        return talentPoolFallMessage;
    }

    /**
     * 功能描述：针对放弃、带回、储备不用判断权限，只要有人才库的操作权限，就可以自动操作
     *
     * @param
     * @return boolean
     */
    public boolean checkSpecialPermission(List<Long> candidateIds, String permissionItem) {
        // 1.人才库整体的权限
        if (!checkTstpmPermission()) {
            // Without any organization for the default pool permission item, nothing can be done
            // in talent pools, so no further query runs.
            return false;
        }
        // 2.黑名单的权限
        List<Long> blackCandiDateDts = TalentListDaoHelper.getInstance().getBlackCandiDateDts(candidateIds);
        // Blacklisted candidates pass only if the user has both the blacklist permission and the
        // requested item on the candidate entity; one missing fails the whole call.
        if (blackCandiDateDts.size() > 0 && (!checkBlackListPermission("47150e89000000ac") || !checkTstpmPermission(permissionItem))) {
            return false;
        }
        // 去除黑名单中的候选人
        candidateIds.removeAll(blackCandiDateDts);
        //  3.1 泛型查询
        List<Long> seeCandidateIds = getCurTalentAuth(NOTBTNKEY,candidateIds,"tsirm_stdrsm");
        // 3.2 按钮的权限查询
        DynamicObject[] talentPool = selectSpePermTalentPool("tsirm_stdrsm", permissionItem);
        // Button pools come from selectSpePermTalentPool, whose single query does not add the
        // fixed pools that selectComPerTalentPool appends. candidateIds has already been trimmed
        // in place by removeAll, so the caller's list loses its blacklisted ids and must be
        // mutable.
        List<Long> talentIds = new ArrayList<>(talentPool.length);
        for (DynamicObject talentDynObj : talentPool) {
            talentIds.add(talentDynObj.getLong("id"));
        }
        List<Long> checkButtonIds = TalentListDaoHelper.getInstance().getReserveStdIds(talentIds, candidateIds);
        // 4.目前权限能操作的人才列表与被选中的求两个交叉列表
        List<Long> intersection = seeCandidateIds.stream().filter(item -> checkButtonIds.contains(item)).collect(Collectors.toList());

        // 5.返回权限校验正确的人才列表和个数
        List<Long> listWithoutDuplicates = intersection.stream().distinct().collect(Collectors.toList());
        // True only when the distinct permitted count equals the size of the trimmed input; an
        // input whose candidates were all blacklisted is empty and passes, and a repeated input id
        // makes the sizes differ and fails.
        if (candidateIds.size() == listWithoutDuplicates.size()) {
            return true;
        }
        return false;
    }

    /**
     * 功能描述:获取有权限的人才库中储备的候选人
     *
     * @return java.util.List<java.lang.Long>
     */
    public List<Long> getCurTalentAuthStdInfo() {
        // Without overall pool permission an empty list is returned before any query runs.
        if (!CheckPermissionHelper.getInstance().checkTstpmPermission()) {
            return new ArrayList<>(0);
        }
        // Pools come from the general path with the fixed default permission item, shared pools
        // included.
        DynamicObject[] talentPoolArrays = selectPermTalentPool("tsirm_stdrsm", "47150e89000000ac");
        List<Long> talentIds = new ArrayList<>(talentPoolArrays.length);
        for (DynamicObject talentDt : talentPoolArrays) {
            talentIds.add(talentDt.getLong("id"));
        }

        // Reads the stdrsm field of every reserve record in those pools; the ids pass through
        // TalentListFunService.queryNotRepeated and are copied into a new list.
        HRBaseServiceHelper serviceHelper = new HRBaseServiceHelper("tsirm_reservere");
        QFilter talentPoolFilter = new QFilter("talentpool", "in", talentIds);
        DynamicObject[] reserveDts = serviceHelper.query("stdrsm", talentPoolFilter.toArray());
        List<Long> candidateIds = new ArrayList<>(TalentListFunService.queryNotRepeated(reserveDts));
        return candidateIds;
    }
    /**
     * 判断当前是否是在职员工是否在当前人才库的权限校验
     * @param candidateId
     * @return boolean
     */
    public boolean isCurTalentAuth(long candidateId) {
        boolean flag = false;

        // Same overall pool check as the other methods; without it the answer is false even for
        // blacklisted or deleted candidates.
        if (!CheckPermissionHelper.getInstance().checkTstpmPermission()) {
            return false;
        }
        // 1.黑名单的权限
        List<Long> candiIds = Collections.singletonList(candidateId);
        // Any record returned by getBlackDelCandiDateDts for this id makes the answer true at
        // once, before the resume is even loaded.
        if(CheckPermissionHelper.getInstance().checkDelBlackPermission(candiIds)){
            return true;
        }
        // 2.标准简历的权限
        DynamicObject stdRsmDy = StdRsmServiceHelper.getStdRsmDy(candidateId);
        // Matching uses the resume's mid rather than its id, so a reserve record pointing at any
        // resume with the same mid counts.
        long stdRsmMid = stdRsmDy.getLong("mid");
        // 3.获取当前的人才库
        DynamicObject[] talentPool = selectPermTalentPool("tsirm_stdrsm", "47150e89000000ac");
        List<Long> talentIds = new ArrayList<>(talentPool.length);
        for (DynamicObject talentDynObj : talentPool) {
            talentIds.add(talentDynObj.getLong("id"));
        }

        // 目前权限能操作的人才列表与被选中的求两个交叉列表
        HRBaseServiceHelper serviceHelper = new HRBaseServiceHelper("tsirm_reservere");
        // True when at least one reserve record in a permitted pool matches that mid; the selected
        // columns are not read, only whether any row comes back.
        QFilter qFilter = new QFilter("talentpool", "in", talentIds);
        qFilter.and(new QFilter("stdrsm.mid", "=", stdRsmMid));
        DynamicObject[] dynObjTalent = serviceHelper.query("id,talentpool,stdrsm", qFilter.toArray());
        if (dynObjTalent.length > 0) {
            flag = true;
        }
        return flag;
    }

    /**
     * 功能描述：获取有权限的人才库,只获取分配权限的
     * 1.先判断目前人才库设置了按钮权限没
     * 2.在判断目前的候选人是否在目前有权限的按钮能被操作的权限
     *
     * @param key
     * @param candidateIds
     * @return java.util.List<java.lang.Long>
     */
    public List<Long> getCurTalentAuth(String key, List<Long> candidateIds, String pageNumber) {
        // Maps a button key to its permission item; keys outside the nine cases, such as
        // NOTBTNKEY, leave it null. key must not be null, since a switch on a null String throws
        // NullPointerException.
        String permissionItem = null;
        switch (key) {
            case "savetalent":
                permissionItem = "1Y+/5TTR4HPX";
                break;
            case "removetalent":
                permissionItem = "2/57Q834RUB4";
                break;
            case "selectposition":
                permissionItem = "2/4ZMYAJR1GH";
                break;
            case "addtracerecord":
                permissionItem = "1UKQKCGX7UV3";
                break;
            case "btn_sendntfc":
                permissionItem = "1Y+03Y/OK4K0";
                break;
            case "btn_invite":
                permissionItem = "1Y+0ACF2W3XV";
                break;
            case "btn_invitedelivery":
                permissionItem = "204TNERWL+P+";
                break;
            case "btn_share":
                permissionItem = "204TP06IUA1P";
                break;
            case "btn_add_blacklist":
                permissionItem = "2=R5=D+CONPU";
                break;
            default:
                break;
        }
        // 1.人才库整体的权限
        DynamicObject[] talentPool = selectPermTalentPool(pageNumber, permissionItem);
        // Collects the ids of every pool the user may use for that item on the given permission
        // entity, shared pools included.
        List<Long> talentIds = new ArrayList<>(talentPool.length);
        for (DynamicObject talentDynObj : talentPool) {
            talentIds.add(talentDynObj.getLong("id"));
        }

        // 目前权限能操作的人才列表与被选中的求两个交叉列表
        List<Long> stdSups = TalentListDaoHelper.getInstance().getReserveStdIds(talentIds, candidateIds);

        // Returns what getReserveStdIds gives for these pools and the selected candidates;
        // checkPermission treats it as the candidates this check lets through.
        return stdSups;
    }

    /**
     * 功能描述：一般权限校验，即有指定权限位、黑名单查询权限的一般权限校验+分享的权限人才库
     *
     * @param pageNumber     权限实体标识
     * @param permissionItem 权限位
     * @return kd.bos.dataentity.entity.DynamicObject[]
     */
    public DynamicObject[] selectPermTalentPool(String pageNumber, String permissionItem) {
        //1.有权限的人才库 ,(使用人才库条件的有权限标识、存在问题:
        // 建立异常--为增加分享的权限和黑名单的未处理的权限)
        DynamicObject[] comPerDynObj = selectComPerTalentPool(pageNumber, permissionItem);
        //2.黑名单的权限(没有处理,相当于暂缓)
        //3.分享的权限人才库
        DynamicObject[] shareDynObj = getShareTalentPool();
        //4.合并上述的对象
        DynamicObject[] dynamicObjects = ArrayUtils.addAll(comPerDynObj, shareDynObj);
        //5.权限处理
        DynamicObject[] dynObj = TalentListServiceHelper.getInstance().judgeSecurityAndDese(dynamicObjects);
        // Common pools come first and shared pools after them in the array passed to
        // judgeSecurityAndDese, whose result is returned.
        return dynObj;
    }

    /**
     * 功能描述：特殊权限校验，即有指定权限位、黑名单查询权限的一般权限校验+分享的权限人才库+分配的权限
     *
     * @param pageNumber     权限实体标识
     * @param permissionItem 权限位
     * @return kd.bos.dataentity.entity.DynamicObject[]
     */
    public DynamicObject[] selectSpePermTalentPool(String pageNumber, String permissionItem) {
        //1.有权限的人才库 ,(增加人才库条件的有权限标识)
        DynamicObject[] comPerDynObj = selectSpeComPerTalentPool(pageNumber, permissionItem);
        //2.黑名单的权限(没有处理,相当于暂缓)
        //3.分享的权限人才库
        DynamicObject[] shareDynObj = getShareTalentPool();
        //4.合并上述的对象
        DynamicObject[] dynamicObjects = ArrayUtils.addAll(comPerDynObj, shareDynObj);
        //5.权限处理
        DynamicObject[] dynObj = TalentListServiceHelper.getInstance().judgeSecurityAndDese(dynamicObjects);
        // Differs from selectPermTalentPool only in the common pools: selectSpeComPerTalentPool
        // builds them in one ordered query without the fixed pools.
        return dynObj;
    }

    /**
     * 功能描述：一般权限校验，即有指定权限位、黑名单查询权限的一般权限校验 权限校验
     *
     * @param pageNumber     权限实体标识
     * @param permissionItem 权限位
     * @return kd.bos.dataentity.entity.DynamicObject[]
     */
    public DynamicObject[] selectComPerTalentPool(String pageNumber, String permissionItem) {
        // 1.获取当前有权限的管理范围,增加其他的条件
        Pair<Boolean, List<Long>> pair = TalentPoolMgtPermHelper.getAllPermOrg(pageNumber, permissionItem);

        //使用并集,去除重复
        HRBaseServiceHelper helper = ServiceHelperCache.getHrBaseServiceHelper("tsirm_talentpoolmgt");
        // Properties for the final load; createtime is included because the result is sorted by it
        // in memory.
        String selectProperties = "id,number,name,parent,seclevel.index,createtime";
        //1、组织
        QFilter commonFilter = new QFilter("org", QCP.in, pair.getRight());
        // Full rows are loaded here only to collect ids; the rows actually returned come from the
        // chunked query below.
        DynamicObject[] commonDys = helper.query(new QFilter[]{commonFilter});
        Set<Object> commonSet = Arrays.stream(commonDys).map(dy -> dy.get("id")).collect(Collectors.toSet());

        //2、个人创建的 人才库
        QFilter perFilter = new QFilter("pooltype", QCP.equals, "B");
        perFilter.and("creator", QCP.equals, TSCRequestContext.getUserId());
        DynamicObject[] preDys = helper.query(new QFilter[]{perFilter});
        // Personal pools of type B created by the current user are added whatever organization
        // they belong to.
        Set<Object> preSet = Arrays.stream(preDys).map(dy -> dy.get("id")).collect(Collectors.toSet());

        //3、求并集
        Sets.SetView<Object> set = Sets.union(preSet, commonSet);
        // The union view is copied into a list; each id is cast to Long, so the id property must
        // load as Long.
        List<Long> list = Lists.newArrayListWithCapacity(set.size());
        set.forEach(obj -> list.add((Long) obj));
        //额外增加四个固定人才库
        list.addAll(Arrays.asList(1010L, 1020L, 1030L, 1040L));

        //分页查询 每1000条分组
        List<List<Long>> lists = ResumeDyUtil.carveUpListByStep(list, 1000);
        // Each chunk of up to 1000 ids becomes one in-query, keeping the in-list bounded; rows are
        // gathered in chunk order before sorting.
        List<DynamicObject> result = Lists.newArrayListWithExpectedSize(list.size());
        lists.forEach(ids -> {
            QFilter resultFilter = new QFilter("id", QCP.in, ids);
            DynamicObject[] array = helper.queryOriginalArray(selectProperties, new QFilter[]{resultFilter});
            result.addAll(Arrays.asList(array));
        });
        // Sorted by createtime ascending, so older pools come first; each row needs a createtime,
        // because Comparator.comparing compares the dates directly and a null would throw.
        DynamicObject[] objects = result.stream().sorted(Comparator.comparing(dy -> dy.getDate("createtime"))).toArray(DynamicObject[]::new);
        return objects;
    }

    /**
     * 功能描述：特殊权限校验，即有指定权限位、黑名单查询权限的一般权限校验 权限校验
     * 判断人才库进行权限校验（泛型抽离）
     *
     * @param pageNumber     权限实体标识
     * @param permissionItem 权限位
     * @return kd.bos.dataentity.entity.DynamicObject[]
     */
    public DynamicObject[] selectSpeComPerTalentPool(String pageNumber, String permissionItem) {
        // 1.获取当前有权限的管理范围,增加其他的条件
        Pair<Boolean, List<Long>> pair = TalentPoolMgtPermHelper.getAllPermOrg(pageNumber, permissionItem);

        //使用并集,去除重复
        HRBaseServiceHelper talentPool = new HRBaseServiceHelper("tsirm_talentpoolmgt");
        //2.1组织过滤条件
        QFilter qFilter = new QFilter("org", "in", pair.getRight());

        //2.2个人创建的 人才库
        QFilter perFilter = new QFilter("pooltype", QCP.equals, "B");
        perFilter.and("creator", QCP.equals, TSCRequestContext.getUserId());
        // Or-ing the personal filter into the org filter gives one query for both sets, so each
        // pool is returned once even if both conditions match and no union step is needed.
        qFilter.or(perFilter);

        //3按创建时间排序查询
        String selectProperties = "id,number,name,parent,seclevel.index";
        // The query itself orders by createtime, so createtime need not be selected; unlike
        // selectComPerTalentPool, no fixed pools are appended and no chunking is done.
        DynamicObject[] query = talentPool.queryOriginalArray(selectProperties, new QFilter[]{qFilter}, "createtime");
        return query;
    }

    /**
     * 功能描述：获取所有的分享的人才库
     *
     * @return kd.bos.dataentity.entity.DynamicObject[]
     */
    public DynamicObject[] getShareTalentPool() {
        // Share records for the current user, newest share first; that order carries into the
        // returned pools.
        QFilter qFilter = new QFilter("user", QCP.equals, TSCRequestContext.getUserId());
        HRBaseServiceHelper hrBaseServiceHelperShare = new HRBaseServiceHelper("tsirm_sharer");
        DynamicObject[] shareTalent = hrBaseServiceHelperShare.query("talentpool", qFilter.toArray(), "shartime desc");
        // Records whose talentpool reference is empty are dropped, so the array holds only
        // referenced pool objects.
        return Arrays.stream(shareTalent)
                .filter(dy->Objects.nonNull(dy.get("talentpool")))
                .map(dy -> dy.getDynamicObject("talentpool"))
                .toArray(DynamicObject[]::new);
    }

    /**
     * 功能描述：判断是否有目前人才库的操作权限——放弃人才库对应的
     *
     * @param talentId 人才库id
     * @return boolean
     */
    public boolean hasOperateAuth(long talentId, String permItemConst) {
        // Checks only the common pools for the candidate entity, without shared pools, unlike
        // hasOperateAuthForList; the scan returns at the first id match.
        DynamicObject[] comPerDynObj = selectComPerTalentPool("tsirm_stdrsm", permItemConst);
        for (DynamicObject dynObj : comPerDynObj) {
            if (dynObj.getLong("id") == talentId) {
                return true;
            }
        }
        return false;
    }

    /**
     * 功能描述：判断是否有目前人才库的操作权限——批量带回人才库对应的
     *
     * @param talentPoolIds
     * @param permItemConst 按钮权限
     * @return kd.tsc.tsirm.business.domain.talentpool.entity.TalentPoolPermEntity
     */
    public TalentPoolPermEntity hasOperateAuthForList(List<Long> talentPoolIds, String permItemConst) {
        //1.全部有权限的人才库(个人自定义+配置权限+自己分享的+管理员权限)
        DynamicObject[] comPerDynObj = selectComPerTalentPool("tsirm_stdrsm", permItemConst);
        DynamicObject[] shareDynObj = getShareTalentPool();

        // Shared pools are appended before the merged array is filtered by judgeSecurityAndDese,
        // as in selectPermTalentPool.
        DynamicObject[] dynamicAllObjects = ArrayUtils.addAll(comPerDynObj, shareDynObj);
        // 1.1去除重复的人才库
        DynamicObject[] dynamicObjects = TalentListServiceHelper.getInstance().judgeSecurityAndDese(dynamicAllObjects);

        List<Long> talentPoolIdsWithPerm = new ArrayList<>(dynamicObjects.length);
        TalentPoolPermEntity talentPoolPermEntity = new TalentPoolPermEntity();
        talentPoolPermEntity.setFlag(true);
        // Removes every permitted id from the caller's talentPoolIds, so the list must be mutable;
        // what remains afterwards is exactly the refused ids. Example: input [1, 2, 3] with only
        // pool 2 permitted gives idsWithPerm [2], leaves the input as [1, 3] and sets flag false.
        for (Iterator<Long> talentPoolIdsIterator = talentPoolIds.iterator(); talentPoolIdsIterator.hasNext(); ) {
            Long talentPoolId = talentPoolIdsIterator.next();
            for (DynamicObject dynObj : dynamicObjects) {
                // The boxed id unboxes for ==, so the comparison is numeric; a null element in
                // talentPoolIds would throw NullPointerException.
                if (dynObj.getLong("id") == talentPoolId) {
                    talentPoolIdsWithPerm.add(talentPoolId);
                    talentPoolIdsIterator.remove();
                    break;
                }
            }
        }
        if (!talentPoolIds.isEmpty()) {
            talentPoolPermEntity.setFlag(false);
            // The same list object the caller passed in is stored as idsWithoutPerm, not a copy.
            talentPoolPermEntity.setIdsWithoutPerm(talentPoolIds);
        }
        talentPoolPermEntity.setIdsWithPerm(talentPoolIdsWithPerm);

        return talentPoolPermEntity;
    }

    /**
     * 功能描述：类别编辑中的只有一个报错信息：
     *
     * @param operaDataList 查看权限错误的id
     * @param operaBtnList  按钮权限错误的id
     * @param delStdRsmIds  被删除的候选人
     * @return java.lang.String
     */
    public String structureOneErrorMag(List<Long> operaDataList, List<Long> operaBtnList, List<Long> delStdRsmIds, List<Long> blackListStdRsmIds, String btnName, String name) {
        StringBuilder compStrBu = new StringBuilder();
        // Deleted takes priority over blacklisted, and either one replaces the permission message
        // entirely.
        if (delStdRsmIds.size() > 0) {
            compStrBu.append(TSCBaseKDString.dataChangedTip());
            return compStrBu.toString();
        } else if (blackListStdRsmIds.size() > 0) {
            // Blacklist text: the candidate's name, the fixed phrase, then the button name in
            // double quotes.
            compStrBu.append(name);
            compStrBu.append(ResManager.loadKDString("已被加入黑名单，无法执行", "CheckPermissionHelper_13", "tsc-tsirm-business", new Object[0]));
            compStrBu.append("\"");
            compStrBu.append(btnName);
            compStrBu.append("\"");
            return compStrBu.toString();
        }

        // Names whichever checks failed, joined by the conjunction when both did. Example: only
        // the button check failed for button X, giving the prefix, "X" in quotes and the closing
        // phrase.
        compStrBu.append(ResManager.loadKDString("您没有", "CheckPermissionHelper_0", "tsc-tsirm-business", new Object[0]));
        if (operaDataList.size() > 0) {
            compStrBu.append(ResManager.loadKDString("\"查看候选人\"", "CheckPermissionHelper_1", "tsc-tsirm-business", new Object[0]));
        }
        if (operaDataList.size() > 0 && operaBtnList.size() > 0) {
            compStrBu.append(ResManager.loadKDString("和", "CheckPermissionHelper_2", "tsc-tsirm-business", new Object[0]));
        }
        if (operaBtnList.size() > 0) {
            compStrBu.append("\"");
            compStrBu.append(btnName);
            compStrBu.append("\"");
        }
        compStrBu.append(ResManager.loadKDString("的权限。", "CheckPermissionHelper_3", "tsc-tsirm-business", new Object[0]));
        return compStrBu.toString();
    }

    /**
     * 功能描述：构造报错的有效信息
     *
     * @param operaDataList      查看权限错误的id
     * @param operaBtnList       按钮权限错误的id
     * @param delStdRsmIds       删除权限的候选人id
     * @param messageEntityList  候选人编号、编码和姓名实体
     * @param btnName            按钮名称
     * @return java.lang.String
     */
    public String structureErrorMag(List<Long> operaDataList, List<Long> operaBtnList, List<Long> delStdRsmIds, List<Long> blackListStdRsmIds, List<TalentPoolMessageEntity> messageEntityList, String btnName) {
        // One builder per reason so each section can be trimmed and appended in a fixed order:
        // view, button, deleted, blacklisted.
        StringBuilder operaDataStrBu = new StringBuilder();
        StringBuilder operaBtnStrBu = new StringBuilder();
        StringBuilder delStrBu = new StringBuilder();
        StringBuilder blackListStrBu = new StringBuilder();

        if (operaDataList.size() > 0) {
            operaDataStrBu.append(ResManager.loadKDString("\n您没有\"查看候选人\"权限的名单：\n", "CheckPermissionHelper_4", "tsc-tsirm-business", new Object[0]));
            joinNoPermissionInfo(operaDataStrBu, operaDataList, messageEntityList);
        }

        if (operaBtnList.size() > 0) {
            operaBtnStrBu.append(ResManager.loadKDString("\n您没有\"", "CheckPermissionHelper_5", "tsc-tsirm-business", new Object[0]));
            operaBtnStrBu.append(btnName);
            operaBtnStrBu.append(ResManager.loadKDString("\"权限的名单：\n", "CheckPermissionHelper_6", "tsc-tsirm-business", new Object[0]));
            joinNoPermissionInfo(operaBtnStrBu, operaBtnList, messageEntityList);
        }

        if (delStdRsmIds.size() > 0) {
            delStrBu.append(ResManager.loadKDString("\n您无法操作，候选人已删除：\n", "CheckPermissionHelper_11", "tsc-tsirm-business", new Object[0]));
            joinNoPermissionInfo(delStrBu, delStdRsmIds, messageEntityList);
        }

        if (blackListStdRsmIds.size() > 0) {
            blackListStrBu.append(ResManager.loadKDString("\n您无法操作，候选人已在黑名单：\n", "CheckPermissionHelper_12", "tsc-tsirm-business", new Object[0]));
            joinNoPermissionInfo(blackListStrBu, blackListStdRsmIds, messageEntityList);
        }

        // The heading is always present; only non-empty sections follow it.
        String errorMag = ResManager.loadKDString("无操作权限详情：", "CheckPermissionHelper_7", "tsc-tsirm-business", new Object[0]);

        if (HRStringUtils.isNotEmpty(operaDataStrBu.toString())) {
            // deleteCharAt drops the last character, which after joinNoPermissionInfo is the
            // separator following the last name.
            String operaDataStr = operaDataStrBu.deleteCharAt(operaDataStrBu.length() - 1).toString();
            errorMag = errorMag + operaDataStr;
        }
        if (HRStringUtils.isNotEmpty(operaBtnStrBu.toString())) {
            String operaBtnStr = operaBtnStrBu.deleteCharAt(operaBtnStrBu.length() - 1).toString();
            errorMag = errorMag + operaBtnStr;
        }
        if (HRStringUtils.isNotEmpty(delStrBu.toString())) {
            String delStr = delStrBu.deleteCharAt(delStrBu.length() - 1).toString();
            errorMag = errorMag + delStr;
        }
        if (HRStringUtils.isNotEmpty(blackListStrBu.toString())) {
            String blackListStr = blackListStrBu.deleteCharAt(blackListStrBu.length() - 1).toString();
            errorMag = errorMag + blackListStr;
        }

        return errorMag;
    }


    /**
     * 检查人才库权限
     *
     * @return java.lang.Boolean
     */
    public boolean checkTstpmPermission() {
        // True when getAllPermOrg returns at least one organization for the candidate entity and
        // the default pool item.
        Pair<Boolean, List<Long>> pair = TalentPoolMgtPermHelper.getAllPermOrg("tsirm_stdrsm", "47150e89000000ac");
        if (pair.getRight().size() > 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 检查人才库权限
     *
     * @return java.lang.Boolean
     */
    public boolean checkTstpmPermission(String permItem) {
        // Same test with a caller-chosen permission item.
        Pair<Boolean, List<Long>> pair = TalentPoolMgtPermHelper.getAllPermOrg("tsirm_stdrsm", permItem);
        if (pair.getRight().size() > 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 检查黑名单权限
     *
     * @return java.lang.Boolean
     */
    public boolean checkBlackListPermission(String permItem) {
        // Same test on the blacklist entity.
        Pair<Boolean, List<Long>> pair = TalentPoolMgtPermHelper.getAllPermOrg("tsirm_blacklist", permItem);
        if (pair.getRight().size() > 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 功能描述：黑名单和被删除的候选人权限校验
     *
     * @param candiDateIds 候选人id
     * @return boolean 是否有删除权限
     */
    public boolean checkDelBlackPermission(List<Long> candiDateIds) {
        // True when the lookup returns any record; a null array counts as none.
        DynamicObject[] blackDelCandiDateDts = TalentListDaoHelper.getInstance().getBlackDelCandiDateDts(candiDateIds);
        if (blackDelCandiDateDts != null && blackDelCandiDateDts.length > 0) {
            return true;
        }
        return false;
    }

    /**
     * 增加了表单标识的权限查询
     *
     * @param pageNumber     权限标识
     * @param permissionItem 目前的权限位
     * @param formId         目前页面的标识
     * @return kd.bos.dataentity.entity.DynamicObject[]
     */
    public DynamicObject[] selectComPerTalentPool(String pageNumber, String permissionItem, String formId) {
        // 1.获取当前有权限的管理范围,增加其他的条件
        Pair<Boolean, List<Long>> pair = TalentPoolMgtPermHelper.getAllPermOrg(pageNumber, permissionItem);

        //使用并集,去除重复
        HRBaseServiceHelper helper = ServiceHelperCache.getHrBaseServiceHelper("tsirm_talentpoolmgt");
        // Also loads level, which the two-argument version does not.
        String selectProperties = "id,number,name,parent,seclevel.index,createtime,level";
        //1、组织
        QFilter commonFilter = new QFilter("org", QCP.in, pair.getRight());


        // The form id selects the pool type and the fixed pools: the on-job form uses type A with
        // 1020 and ON_JOB_TP_ALLOCATED, any other form uses type B with 1030 and
        // DIMI_TP_ALLOCATED. Personal pools and the four fixed ids of the two-argument version are
        // not added.
        if ("tsirm_stdrsm_onjob".equals(formId)) {
            commonFilter.and(new QFilter("pooltype", QCP.equals, "A"));
            commonFilter.or(new QFilter("id", QCP.equals, 1020L));
            commonFilter.or(new QFilter("id", QCP.equals, TSTPMTalentPoolConstants.ON_JOB_TP_ALLOCATED));
        } else {
            commonFilter.and(new QFilter("pooltype", QCP.equals, "B"));
            commonFilter.or(new QFilter("id", QCP.equals, 1030L));
            commonFilter.or(new QFilter("id", QCP.equals, TSTPMTalentPoolConstants.DIMI_TP_ALLOCATED));
        }
        DynamicObject[] commonDys = helper.query(new QFilter[]{commonFilter});
        // Ids are collected into a set so each pool is loaded once; the rest mirrors the
        // two-argument version, with 1000-id chunks and an in-memory sort by createtime.
        Set<Object> commonSet = Arrays.stream(commonDys).map(dy -> dy.get("id")).collect(Collectors.toSet());

        List<Long> list = Lists.newArrayListWithCapacity(commonSet.size());
        commonSet.forEach(obj -> list.add((Long) obj));

        //分页查询 每1000条分组
        List<List<Long>> lists = ResumeDyUtil.carveUpListByStep(list, 1000);
        List<DynamicObject> result = Lists.newArrayListWithExpectedSize(list.size());
        lists.forEach(ids -> {
            QFilter resultFilter = new QFilter("id", QCP.in, ids);
            DynamicObject[] array = helper.queryOriginalArray(selectProperties, new QFilter[]{resultFilter});
            result.addAll(Arrays.asList(array));
        });
        DynamicObject[] objects = result.stream().sorted(Comparator.comparing(dy -> dy.getDate("createtime"))).toArray(DynamicObject[]::new);
        return objects;
    }

    /**
     * Appends "name(number)、" for each message entity whose id is in idList, following
     * messageEntityList order rather than idList order; ids with no entity add nothing.
     * getCommonId must not be null, since equals is called on it.
     */
    private void joinNoPermissionInfo(StringBuilder strBuilder, List<Long> idList, List<TalentPoolMessageEntity> messageEntityList) {
        // 拼接无权限候选人的“姓名(编号)、”
        for (TalentPoolMessageEntity messageEntity : messageEntityList) {
            for (Long operaDataId : idList) {
                if (messageEntity.getCommonId().equals(operaDataId)) {
                    strBuilder.append(messageEntity.getCommonName());
                    strBuilder.append('(');
                    strBuilder.append(messageEntity.getCommonNumber());
                    strBuilder.append(')');
                    strBuilder.append('、');
                    // Stops after the first match so an id repeated in idList doesn't repeat the
                    // entity.
                    break;
                }
            }
        }
    }

    /**
     * 功能描述：判断人才库管理列表是否有指定人才库的有管理权限
     *
     * @param talentPoolId
     * @return java.lang.Boolean
     */
    public boolean checkTalentPoolPerm(Long talentPoolId, String formId) {
        // Single-id wrapper: ImmutableList.of rejects a null id, and a missing map entry reads as
        // false.
        Map<Long, Boolean> talentPoolPermMap = checkTalentPoolPerm(ImmutableList.of(talentPoolId), formId);
        return Boolean.TRUE.equals(talentPoolPermMap.get(talentPoolId));
    }

    /**
     * 功能描述：判断人才库管理列表是否有指定人才库的有管理权限
     *
     * @param talentPoolIdList
     * @return Map<Long, Boolean> key人才库ID value是否有人才库管理列表的管理权限
     */
    public Map<Long, Boolean> checkTalentPoolPerm(List<Long> talentPoolIdList, String formId) {
        Map<Long, Boolean> resultMap = new HashMap<>(16);

        // formId is used as the permission entity, with the fixed default pool item; shared pools
        // are not included.
        DynamicObject[] perTalentPools = selectComPerTalentPool(formId, "47150e89000000ac");

        // When no pool is permitted or the input is empty the map stays empty rather than holding
        // false entries, so callers must treat a missing key as no permission.
        if (ObjectUtils.isNotEmpty(perTalentPools) && ObjectUtils.isNotEmpty(talentPoolIdList)) {
            List<Long> perTalentPoolIdList = Arrays.stream(perTalentPools).map(dynamicObject -> dynamicObject.getLong("id")).collect(Collectors.toList());
            for (Long talentPoolId : talentPoolIdList) {
                if (perTalentPoolIdList.contains(talentPoolId)) {
                    resultMap.put(talentPoolId, Boolean.TRUE);
                } else {
                    resultMap.put(talentPoolId, Boolean.FALSE);
                }
            }
        }
        return resultMap;
    }

    /**
     * 上架权限校验 获取有权限的标准简历
     */
    public List<Long> getHasPermStdRsm(List<Long> stdRsmIdList) {
        // Start time for the duration logged at the end; the info logs around the query and the
        // loop record timestamps only.
        long sTime = System.currentTimeMillis();
        logger.info("CheckPermissionHelper.getHasPermStdRsm.stdRsmIdList.size->{}", stdRsmIdList.size());

        logger.info("CheckPermissionHelper.getHasPermStdRsm.before.query.stdrsm.time->{}", System.currentTimeMillis());
        // Loads just the fields the loop reads: publication scope, status, the labrelstatuscls id,
        // current department and admin org.
        DynamicObject[] stdRsmDys = StandardResumeDataHelper.queryOriginalArrayStdRsmByIds("id, rsmpubscope, status, labrelstatuscls.id, currdepartment.id, adminorgs.fbasedataid", stdRsmIdList);
        logger.info("CheckPermissionHelper.getHasPermStdRsm.end.query.stdrsm.time->{}", System.currentTimeMillis());

        // 获取当前用户在自定义权限pagekey下有权限的管理组织
        AuthorizedOrgResult authorizedOrgResult = TSCBizDataPermService.getUserAdminOrgs(RequestContext.get().getCurrUserId(), "tsirm", "tsirm_stdrsm", "47150e89000000ac", "adminorg", null);
        logger.info("CheckPermissionHelper.getHasPermStdRsm.authorizedOrgResult->{}", authorizedOrgResult);
        // Permitted admin orgs for the current user on the candidate entity with the default pool
        // item; hasAllOrgPerm lets most rows through without an org check.
        List<Long> hasPermOrgs = authorizedOrgResult.getHasPermOrgs();
        boolean hasAllOrgPerm = authorizedOrgResult.isHasAllOrgPerm();
        logger.info("CheckPermissionHelper.getHasPermStdRsm.hasPermOrgs->{}", hasPermOrgs);

        // Status C ids go into the list directly; all other accepted ids go through the set, so
        // each is kept once and appended after the status C ids in hash order.
        List<Long> hasPermStdRsmIdList = new ArrayList<>(stdRsmIdList.size());
        Set<Long> hasPermStdRsmIdSet = new HashSet<>(stdRsmIdList.size());

        // 简历上架中的筛选条件与此处的校验逻辑一致，若有变更需同步变更上架筛选逻辑
        logger.info("CheckPermissionHelper.getHasPermStdRsm.before.loop.time->{}", System.currentTimeMillis());
        for (DynamicObject stdRsmDy : stdRsmDys) {
            String rsmPubScope = stdRsmDy.getString("rsmpubscope");
            String status = stdRsmDy.getString("status");

            // Rows without a status are never accepted.
            if (ObjectUtils.isEmpty(status))
                continue;

            Long labRelStatusId = stdRsmDy.getLong("labrelstatuscls.id");

            // 若候选人状态为”在职“，此类候选人不予分配人才库
            boolean onJob = "A".equals(status);
            if (onJob) {
                continue;
            }

            // 入职时，离职状态为除在职、专项计划、应届生外的候选人，分配人才库为离职人才库
            if ("C".equals(status)) {
                // Status C is decided only by labrelstatuscls being in dimLabRelStatusIdList;
                // organization permissions, even full ones, play no part.
                if (dimLabRelStatusIdList.contains(labRelStatusId)) {
                    hasPermStdRsmIdList.add(stdRsmDy.getLong("id"));
                }
                continue;
            }

            // 拥有全量组织权限且候选人未分配时
            if (hasAllOrgPerm && !"C".equals(rsmPubScope)) {
                // Full org permission accepts every remaining row whose scope is not C; scope C
                // rows fall through, and since no later branch handles C they are refused.
                hasPermStdRsmIdSet.add(stdRsmDy.getLong("id"));
                continue;
            }

            // Scope A needs at least one permitted org. Example: orgs [10] with current department
            // 10 is refused; orgs [20] with department 10 is accepted; orgs [10, 20] is accepted
            // whatever the department.
            if ("A".equals(rsmPubScope)) {
                Long currDepartmentId = stdRsmDy.getLong("currdepartment.id");
                // 有候选人当前当前部门和区域的组织权限才能上架
                if (ObjectUtils.isNotEmpty(hasPermOrgs)) {
                    if (!hasPermOrgs.contains(currDepartmentId)) {
                        // 无当前部门的组织权限
                        hasPermStdRsmIdSet.add(stdRsmDy.getLong("id"));
                    } else if (hasPermOrgs.size() > 1) {
                        // 有当前部门和区域的组织权限
                        hasPermStdRsmIdSet.add(stdRsmDy.getLong("id"));
                    }
                }
                continue;
            }

            // 管理组织的取值为标准简历分配界面滚筒中的管理组织。 故此处在标准简历管理范围，简历管理范围的校验的基础上再校验一次当前标准简历是否在简历管理范围中。
            if ("B".equals(rsmPubScope)) {
                // 若有权限，不论一个，还是多个组织权限都可上架。用户可点击上架，后续可在权限校验中提示。
                if (ObjectUtils.isNotEmpty(hasPermOrgs)) {
                    // Scope B is accepted when the resume's admin org is among the permitted orgs,
                    // checked as a one-element intersection.
                    List<Long> collect = ImmutableList.of(stdRsmDy.getLong("adminorgs.fbasedataid"));
                    Collection intersection = CollectionUtils.intersection(hasPermOrgs, collect);
                    if (ObjectUtils.isNotEmpty(intersection)) {
                        hasPermStdRsmIdSet.add(stdRsmDy.getLong("id"));
                    }
                }
            }
        }

        logger.info("CheckPermissionHelper.getHasPermStdRsm.end.loop.time->{}", System.currentTimeMillis());
        // Final list: status C ids first, then the other accepted ids.
        hasPermStdRsmIdList.addAll(hasPermStdRsmIdSet);
        long eTime = System.currentTimeMillis();
        logger.info("CheckPermissionHelper.getHasPermStdRsm.duration->{}", eTime - sTime);
        return hasPermStdRsmIdList;
    }

    /**
     * 上架权限校验 获取有权限的标准简历过滤QFilter
     * 无权限返回1!=1
     */
    public QFilter getStdRsmQFilter(String billFormId) {
        long sTime = System.currentTimeMillis();
        logger.info("CheckPermissionHelper.getStdRsmQFilter.billFormId->{}", billFormId);

        // Same organization lookup as getHasPermStdRsm, so the filter and the loop start from the
        // same orgs.
        AuthorizedOrgResult authorizedOrgResult = TSCBizDataPermService.getUserAdminOrgs(RequestContext.get().getCurrUserId(), "tsirm", "tsirm_stdrsm", "47150e89000000ac", "adminorg", null);

        List<Long> hasPermOrgs = authorizedOrgResult.getHasPermOrgs();
        logger.info("CheckPermissionHelper.getStdRsmQFilter.hasPermOrgs->{}", hasPermOrgs);

        boolean hasAllOrgPerm = authorizedOrgResult.isHasAllOrgPerm();
        logger.info("CheckPermissionHelper.getStdRsmQFilter.hasAllOrgPerm->{}", hasAllOrgPerm);

        // 在职
        if ("tsirm_stdrsm_onjob".equals(billFormId)) {
            // On-job form: status must equal B, then the scope and org conditions are added.
            QFilter qFilter = new QFilter("status", QCP.equals, "B");
            // 管理组织权限为全部组织
            if (hasAllOrgPerm) {
                // Full org permission only excludes scope C.
                qFilter.and("rsmpubscope", "!=", "C");
            } else if (ObjectUtils.isEmpty(hasPermOrgs)) {
                // No permitted orgs adds an always-false condition, so the filter matches nothing
                // instead of being left open.
                qFilter.and("1", "!=", Integer.valueOf(1));
            } else {
                // Scope B rows need an admin org among the permitted orgs; scope A rows are open
                // unless the user has exactly one org, in which case the current department must
                // differ from it, the same rule the loop in getHasPermStdRsm applies.
                QFilter qFilterB = new QFilter("rsmpubscope", QCP.equals, "B").and(new QFilter("adminorgs.fbasedataid", QCP.in, hasPermOrgs));
                QFilter qFilterA = new QFilter("rsmpubscope", QCP.equals, "A");
                if (hasPermOrgs.size() == 1) {
                    qFilterA.and("currdepartment", "!=", hasPermOrgs.get(0));
                }
                // 至少有一个组织权限
                qFilter.and(qFilterA.or(qFilterB));
            }

            return qFilter;
        }

        // 离职
        if ("tsirm_stdrsm_dimi".equals(billFormId)) {
            // Dimission form: status C with labrelstatuscls in dimLabRelStatusIdList, with no
            // organization condition.
            QFilter qFilter = new QFilter("status", QCP.equals, "C");
            qFilter.and("labrelstatuscls", QCP.in, dimLabRelStatusIdList);
            return qFilter;
        }

        // Any other form id gives null, so callers must check before adding it to a query.
        return null;
    }

}
