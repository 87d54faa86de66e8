/*
 * Static helpers for internal recommendation records (entity "tsirp_intreco_record"). They build
 * the form to open when a list hyperlink is clicked, and rewrite list filter conditions on user
 * accounts and position principals. They also derive default permission filters from the current
 * user's business and admin orgs, and fill enum filter columns for recruitment stage and status.
 * For those columns, getAllUsedByName gathers the distinct stage or status objects that records
 * actually reference, getNameValues turns them into id-ordered name/value maps, and setComboItems
 * inserts the column. Record queries, deletes and saves all go through one static service helper
 * bound to the record entity.
 */
package kd.tsc.tsirm.business.domain.intreco.service;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import kd.bos.algo.DataSet;
import kd.bos.algo.Row;
import kd.bos.base.BaseShowParameter;
import kd.bos.bill.OperationStatus;
import kd.bos.context.RequestContext;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.LocaleString;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.filter.CommonFilterColumn;
import kd.bos.filter.FilterColumn;
import kd.bos.form.FormShowParameter;
import kd.bos.form.IFormView;
import kd.bos.form.ShowType;
import kd.bos.form.events.FilterContainerInitArgs;
import kd.bos.form.events.HyperLinkClickArgs;
import kd.bos.form.field.ComboItem;
import kd.bos.list.BillList;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.hr.hbp.common.model.AuthorizedOrgResult;
import kd.hr.hbp.common.util.HRObjectUtils;
import kd.hr.hbp.common.util.HRStringUtils;
import kd.tsc.tsirm.business.domain.advert.service.AdvertTplExDataHelper;
import kd.tsc.tsrbd.business.application.external.auth.TSCBizDataPermService;
import kd.tsc.tsrbd.common.utils.TSCRequestContext;
import kd.tsc.tsrbs.business.domain.common.service.HRStructureTreeOrgHelper;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.tuple.Pair;

/**
 * 招聘推荐数据工具类
 */
public final class RecommendRecordHelper {

    /**
     * Class name used as the prefix of resource keys passed to ResManager.loadKDString, giving
     * keys such as MODULE + "_0".
     */
    private static final String MODULE = RecommendRecordHelper.class.getName();

    private RecommendRecordHelper() {
    }

    /**
     * Shared across all calls and bound to the record entity; used for queryOne, query,
     * queryDataSet, loadDynamicObjectArray, deleteOne and save.
     */
    private static HRBaseServiceHelper SERVICE_HELPER = new HRBaseServiceHelper("tsirp_intreco_record");

    /**
     * 获取超链接跳转信息
     *
     * @param fieldName
     * @param args
     * @param view:     当前单据视图
     * @return
     */
    public static FormShowParameter getParamForHyperLinkClick(String fieldName, HyperLinkClickArgs args, final IFormView view) {

        // The event source must be the BillList that raised the click; its focused row's primary
        // key identifies the record to load.
        BillList source = (BillList) args.getHyperLinkClickEvent().getSource();
        Object pkId = source.getFocusRowPkId();
        DynamicObject recommendRecord = SERVICE_HELPER.queryOne(pkId);
        // Advert id is read before branching because both supported fields need it.
        Long advertPk = recommendRecord.getDynamicObject("advertId").getLong("id");
        FormShowParameter showParameter = null;
        // Clicking the name opens the record's own form in view mode in a new main tab, with
        // caption "候选人-" plus the candidate name, and passes the advert id and the position object
        // as custom params.
        if (HRStringUtils.equals(fieldName, "name")) {
            showParameter = new BaseShowParameter();
            showParameter.setFormId("tsirp_intreco_record");
            showParameter.setStatus(OperationStatus.VIEW);
            showParameter.getOpenStyle().setShowType(ShowType.MainNewTabPage);
            ((BaseShowParameter) showParameter).setPkId(pkId);
            String msg = ResManager.loadKDString("候选人-", MODULE + "_0", "tsc-tsrbs-formplugin");
            showParameter.setCaption(msg + recommendRecord.getString("name"));
            showParameter.setCustomParam("advertId", advertPk);
            DynamicObject pos = recommendRecord.getDynamicObject("position");
            showParameter.setCustomParam("positionid", pos);
        } else if (HRStringUtils.equals(fieldName, "advertid_fullname")) {
            showParameter = IntrecoBusinessHelper.openIntrecoDetail(advertPk, view.getPageId() + advertPk);
            // 表示从内推管理界面打开
            showParameter.setCustomParam("from", "intreco_rr_list");
        }
        // Any other field name leaves the parameter null, so callers must handle null.
        return showParameter;
    }

    /**
     * 通过账号获取用户ids
     *
     * @param filter
     * @return
     */
    public static List<Long> getUsersIdByNumber(QFilter filter) {
        HRBaseServiceHelper bosUserHelper = new HRBaseServiceHelper("bos_user");
        // Only the operator and value of the incoming filter are kept; its property is replaced by
        // "number", so the values are compared against user account numbers.
        QFilter qFilter = new QFilter("number", filter.getCP(), filter.getValue());
        // Only the id column is selected; a filter that matches nothing yields an empty list.
        DynamicObject[] users = bosUserHelper.query("id", qFilter.toArray());
        List<Long> userIdList = Arrays.stream(users).map(user -> user.getLong("id")).collect(Collectors.toList());
        return userIdList;
    }

    /**
     * 通过用户获取职位负责人维度
     *
     * @param filter
     * @return
     */
    public static QFilter getPosPrinByUser(QFilter filter) {
        // The incoming filter's value is taken as the user id(s), and its operator is reused
        // unchanged below.
        Object userIds = filter.getValue();
        HRBaseServiceHelper posManageHelper = new HRBaseServiceHelper("tsirm_positionmanage");
        // posprin is a multi-select base data field, so fbasedataid matches positions where any
        // selected principal meets the condition.
        QFilter qFilter = new QFilter("posprin.fbasedataid", filter.getCP(), userIds);
        DynamicObject[] positions = posManageHelper.query("position", qFilter.toArray());
        // When no position matches, the result is still a position filter with the original
        // operator but a null value, rather than no filter at all.
        if (ArrayUtils.isEmpty(positions)) {
            return new QFilter("position", filter.getCP(), null);
        }
        // One id per matching manage row; a position appearing in several rows appears several
        // times in the list.
        List<Long> posIdList = Arrays.stream(positions).map(pos -> pos.getLong("position.id")).collect(Collectors.toList());
        return new QFilter("position", filter.getCP(), posIdList);
    }

    /**
     * 默认按员工组织查询权限
     *
     * @param entityId 功能权限标识 tsirm_position
     * @return
     */
    public static List<Long> getAllPermOrgIds(String entityId) {

        //获取用户所有职责业务组织id和是否包含全部业务组织
        Pair<Boolean, List<Long>> hrStructureOrgAndAllPermOrgs = HRStructureTreeOrgHelper.getIntHROrgStrucViewAndUserPermOrg("tsirm", entityId, "47150e89000000ac");

        // Only the id list from the pair is returned.
        List<Long> value = hrStructureOrgAndAllPermOrgs.getValue();

        return value;
    }

    /**
     * 默认按员工组织查询权限
     *
     * @param entityId 功能权限标识 tsirm_position
     * @return
     */
    public static DynamicObject[] getAllPermOrgs(String entityId) {

        //获取用户所有职责业务组织id
        List<Long> value = getAllPermOrgIds(entityId);
        // Looks up the permitted orgs in bos_org, selecting only name.
        QFilter qFilter = new QFilter("id", "in", value);
        HRBaseServiceHelper bosOrgHelper = new HRBaseServiceHelper("bos_org");
        DynamicObject[] bosOrgInfos = bosOrgHelper.query("name", qFilter.toArray());
        // With no matching org, a fresh zero-length array is returned.
        if (bosOrgInfos.length < 1) {
            return new DynamicObject[0];
        }
        return bosOrgInfos;
    }

    /**
     * 获取有权限的业务组织过滤
     *
     * @param entityId
     * @return
     */
    public static QFilter getPositionBizQFilter(String entityId) {
        List<Long> currentUserOrgIdList = getAllPermOrgIds(entityId);

        // Sorts the list returned by getAllPermOrgIds in place, so the in-clause values are in
        // ascending id order.
        currentUserOrgIdList.sort((o1, o2) -> Long.compare(o1, o2));

        QFilter qFilter = new QFilter("id", "in", currentUserOrgIdList);
        return qFilter;
    }

    /**
     * 封装一个接口用于设置下拉列表项
     *
     * @param filterContainerInitArgs
     * @param nameAndVals
     * @param fieldName
     * @param captionName
     * @param index
     * @param defaultVal
     * @param mustInput
     * @param multi
     */
    public static void setComboItems(FilterContainerInitArgs filterContainerInitArgs, List<Map<String, String>> nameAndVals, String fieldName, String captionName, int index, String defaultVal, boolean mustInput, boolean multi) {
        // The new column is inserted into this live list, so it shows up in the form's common
        // filter area.
        List<FilterColumn> filterColumnList = filterContainerInitArgs.getFilterContainerInitEvent().getCommonFilterColumns();
        CommonFilterColumn commonFilterColumn = new CommonFilterColumn();
        commonFilterColumn.setFieldName(fieldName);
        commonFilterColumn.setCaption(new LocaleString(captionName));
        commonFilterColumn.setMustInput(mustInput);
        commonFilterColumn.setEntityField(true);
        commonFilterColumn.setMulti(multi);
        // Callers in this class pass null, leaving no default selection.
        commonFilterColumn.setDefaultValue(defaultVal);
        List<ComboItem> combos = new ArrayList<>();

        // A null or empty list still adds the column, just with no combo items.
        if (nameAndVals != null && !nameAndVals.isEmpty()) {
            for (Map<String, String> nameAndVal : nameAndVals) {
                ComboItem item = new ComboItem();
                // Each map must carry "name" for the caption and "value" for the stored value, as
                // built by getNameValues.
                item.setCaption(new LocaleString(nameAndVal.get("name")));
                item.setValue(nameAndVal.get("value"));
                combos.add(item);
            }
        }

        commonFilterColumn.setComboItems(combos);
        commonFilterColumn.setType("enum");

        // List.add(index, …) shifts later columns right and throws IndexOutOfBoundsException when
        // index exceeds the current size.
        filterColumnList.add(index, commonFilterColumn);
    }

    /**
     * 默认数据权限过滤
     *
     * @return
     */
    public static QFilter getDefaultDataQFilter() {
        // Admin-org permission for the current user on tsirm_position is fetched first, even
        // though a superuser returns before it is used.
        AuthorizedOrgResult authorizedOrgResult = TSCBizDataPermService.getUserAdminOrgs(RequestContext.get().getCurrUserId(), "tsirm", "tsirm_position", "47150e89000000ac", "adminorg", null);
        // Always-true seed so further conditions can be chained with and().
        QFilter defaultFilter = new QFilter("1", "=", 1);
        boolean isSuperMan = AdvertTplExDataHelper.getAdvertOrgPerm();
        // A user with advert org permission gets no restriction beyond 1 = 1.
        if (isSuperMan) {
            return defaultFilter;
        }
        List<Long> allPermOrgIds = getAllPermOrgIds("tsirm_position");
        // Records are limited to positions whose business org is among the user's permitted orgs.
        QFilter busUnitQFilter = new QFilter("posbizid", "in", allPermOrgIds);
        defaultFilter = defaultFilter.and(busUnitQFilter);
        // Example: business orgs [10, 20] with admin orgs [5] and no all-org permission give 1=1
        // AND posbizid in (10,20) AND posorgid in (5); with all-org permission the posorgid part
        // is dropped.
        if (!authorizedOrgResult.isHasAllOrgPerm()) {
            QFilter adminOrgFilter = new QFilter("posorgid", "in", authorizedOrgResult.getHasPermOrgs());
            defaultFilter = defaultFilter.and(adminOrgFilter);
        }
        return defaultFilter;
    }

    /**
     * 操控筛选字段
     *
     * @param qFilters
     */
    public static void setFilterByField(List<QFilter> qFilters) {

        // An explicit iterator is used so the matched filter can be removed during the loop
        // without a ConcurrentModificationException.
        Iterator<QFilter> iterator = qFilters.iterator();

        List<QFilter> newQFilters = new ArrayList<>();

        //任务操控：1、posprin(负责人) 查询职位负责人维度
        while (iterator.hasNext()) {

            QFilter qFilter = iterator.next();
            String property = qFilter.getProperty();
            //负责人
            if (HRStringUtils.equals("posprin.id", property)) {


                // The user-id condition is turned into a condition on position ids, since records
                // are filtered by position.
                QFilter prinQFilter = getPosPrinByUser(qFilter);
                newQFilters.add(prinQFilter);
                iterator.remove();
                break;
            }

        }
        // Replacements are added after iteration ends, which puts them at the end of the list;
        // adding inside the loop would invalidate the iterator.
        qFilters.addAll(newQFilters);
    }

    /**
     * 根据id删除候选人记录
     * @param pkId
     */
    public static void deleteRecommendById(Object pkId){
        // Deletes the single record with this primary key.
        SERVICE_HELPER.deleteOne(pkId);
    }

    /**
     * 当前员工的候选人所属的招聘环节
     * @param filterContainerInitArgs
     */
    public static void filterContainerInitRecrustg(FilterContainerInitArgs filterContainerInitArgs) {

        // Restricts to stages used by records the current user created.
        DynamicObject[] allUsedRecrustg = getAllUsedByName(Long.valueOf(TSCRequestContext.getUserId()), "recrustg");
        List<Map<String, String>> nameAndVals = getNameValues(allUsedRecrustg);
        // Inserted first (index 0) as an optional multi-select enum on the application file's
        // stage name.
        setComboItems(filterContainerInitArgs, nameAndVals, "canappfile.recrustg.name", ResManager.loadKDString("招聘环节", MODULE + "_3", "tsc-tsirm-business"), 0, null, false, true);
    }

    /**
     * 所有员工的候选人所属的招聘环节
     * @param filterContainerInitArgs
     */
    public static void filterContainerInitRecrustgAll(FilterContainerInitArgs filterContainerInitArgs,String fieldName) {

        DynamicObject[] allUsedRecrustg = getAllUsedByName("recrustg");
        List<Map<String, String>> nameAndVals = getNameValues(allUsedRecrustg);
        // Fixed positions 3 and 4 (stage here, status below) assume the container already has at
        // least that many columns when each is inserted.
        setComboItems(filterContainerInitArgs, nameAndVals,fieldName , ResManager.loadKDString("招聘环节", MODULE + "_3", "tsc-tsirm-business"), 3, null, false, true);
    }

    /**
     * 当前员工的候选人所属的招聘状态
     * @param filterContainerInitArgs
     */
    public static void filterContainerInitRecrustat(FilterContainerInitArgs filterContainerInitArgs) {

        // Same as the stage column, but for recruitment status of the current user's records.
        DynamicObject[] allUsedRecrustat = getAllUsedByName(Long.valueOf(TSCRequestContext.getUserId()), "recrustat");
        List<Map<String, String>> nameAndVals = getNameValues(allUsedRecrustat);
        setComboItems(filterContainerInitArgs, nameAndVals, "canappfile.recrustat.name", ResManager.loadKDString("招聘状态", MODULE + "_4", "tsc-tsirm-business"), 0, null, false, true);

    }

    /**
     * 所有员工的候选人所属的招聘状态
     * @param filterContainerInitArgs
     */
    public static void filterContainerInitRecrustatAll(FilterContainerInitArgs filterContainerInitArgs,String fieldName) {

        DynamicObject[] allUsedRecrustat = getAllUsedByName("recrustat");
        List<Map<String, String>> nameAndVals = getNameValues(allUsedRecrustat);
        setComboItems(filterContainerInitArgs, nameAndVals, fieldName, ResManager.loadKDString("招聘状态", MODULE + "_4", "tsc-tsirm-business"), 4, null, false, true);

    }


    /**
     * 获取每条记录拼成的键值对
     *
     * @param dynamicObjects
     * @return
     */
    public static List<Map<String, String>> getNameValues(DynamicObject[] dynamicObjects) {
        // Initial capacity matches the input length, or 0 for null.
        List<Map<String, String>> nameAndVals = new ArrayList<>(null == dynamicObjects ? 0 : dynamicObjects.length);
        if (null != dynamicObjects && dynamicObjects.length > 0) {
            // Sorts the caller's array in place by ascending id, based on the sign of the id
            // difference, so combo order stays stable between loads.
            Arrays.sort(dynamicObjects, (o1, o2) -> {

                long diff = o1.getLong("id") - o2.getLong("id");

                if (diff > 0) {
                    return 1;
                }
                if (diff == 0) {
                    return 0;
                }
                return -1;
            });
            for (int i = 0; i < dynamicObjects.length; i++) {
                Map<String, String> nameAndVal = Maps.newHashMapWithExpectedSize(2);
                // The id is stored as a string because combo values are strings.
                nameAndVal.put("name", dynamicObjects[i].getString("name"));
                nameAndVal.put("value", dynamicObjects[i].getString("id"));
                nameAndVals.add(nameAndVal);
            }
        }
        return nameAndVals;
    }

    // 获取所有记录
    private static DynamicObject[] getAllUsedByName(String fileName) {

        // A null user id selects records of all users, restricted by the default permission
        // filter.
        return getAllUsedByName(null, fileName);
    }

    /**
     * 获取内推记录所有的环节的招聘状态
     *
     * @param fileName
     * @return
     */
    private static DynamicObject[] getAllUsedByName(Long userId, String fileName) {

        QFilter qFilter;
        // Without a user, the filter is 1=1 AND the default permission filter; otherwise only
        // records whose creator is that user.
        if (HRObjectUtils.isEmpty(userId)) {

            qFilter = new QFilter("1", "=", 1);
            qFilter = qFilter.and(RecommendRecordHelper.getDefaultDataQFilter());
        } else {
            qFilter = new QFilter("creator", "=", userId);
        }
        // Only the application file reference and id are loaded for each record.
        DynamicObject[] records = SERVICE_HELPER.query("canappfile,id", qFilter.toArray());

        if (records == null || records.length == 0) {
            return new DynamicObject[0];
        }
        // Records without an application file are left out.
        List<DynamicObject> appFileList = Arrays.stream(records).map(record -> record.getDynamicObject("canappfile")).filter(appFile -> null != appFile && appFile.getLong("id") != 0L).collect(Collectors.toList());

        // Several records may share an application file, so this id list can contain duplicates;
        // the in-clause below still returns each file once.
        List<Long> appFileIds = appFileList.stream().map(appFile -> appFile.getLong("id")).collect(Collectors.toList());

        qFilter = new QFilter("id", "in", appFileIds);

        HRBaseServiceHelper appfileHelper = new HRBaseServiceHelper("tsirm_appfilemdl");

        // fileName doubles as the field to select, e.g. "recrustg" gives "id,recrustg".
        DynamicObject[] appfiles = appfileHelper.query("id," + fileName, qFilter.toArray());

        // Ids already added, so each stage or status object appears once.
        Set<Long> memo = Sets.newHashSetWithExpectedSize(16);
        List<DynamicObject> result = Lists.newArrayListWithExpectedSize(10);

        for (DynamicObject appfile : appfiles) {

            DynamicObject recrustg = appfile.getDynamicObject(fileName);
            // Application files with the field empty are skipped.
            if (HRObjectUtils.isEmpty(recrustg)) {
                continue;
            }
            // Example: files referencing stage 7, stage 7 and stage 9 give [7, 9], keeping the
            // first object seen for each id.
            if (memo.contains(recrustg.getLong("id"))) {
                continue;
            }
            result.add(recrustg);
            memo.add(recrustg.getLong("id"));
        }

        return result.toArray(new DynamicObject[result.size()]);


    }

    /**
     * 获取所有推荐组织的过滤
     *
     * @param filterKey
     * @return
     */
    public static QFilter getAllRpOrgFilter(String filterKey) {

        // Collects distinct recommending-org ids across all records the user may see.
        Set<Long> memo = Sets.newHashSetWithExpectedSize(16);

        // try-with-resources closes the DataSet once it has been read.
        try (DataSet dataSet = SERVICE_HELPER.queryDataSet("RecommendRecord.queryAll", "id,rporg.id,rporg.name", getDefaultDataQFilter().toArray())) {

            Iterator<Row> it = dataSet.iterator();

            while (it.hasNext()) {
                Row row = it.next();
                Long orgId = row.getLong("rporg.id");
                memo.add(orgId);
            }
        }

        // The org ids become an in-clause on whatever column the caller names.
        return new QFilter(filterKey, "in", memo);
    }

    /**
     * 根据申请文件查询相关记录
     *
     * @param appfiles
     * @return
     */
    public static DynamicObject[] queryByAppfileId(DynamicObject[] appfiles) {
        // The array must be non-null, since Arrays.stream throws NullPointerException on null.
        List<Long> appfileIds = Arrays.stream(appfiles).map(appfile -> appfile.getLong("id")).collect(Collectors.toList());
        QFilter qFilter = new QFilter("canappfile", "in", appfileIds);
        // Returns full record objects whose application file is one of the given ones.
        return SERVICE_HELPER.loadDynamicObjectArray(qFilter.toArray());
    }

    /**
     * 保存候选人信息列表
     *
     * @param recommendRecordList
     */
    public static void save(List<DynamicObject> recommendRecordList) {
        // A null or empty list is a no-op, so no save call is made.
        if (CollectionUtils.isEmpty(recommendRecordList)) {
            return;
        }
        SERVICE_HELPER.save(recommendRecordList.toArray(new DynamicObject[recommendRecordList.size()]));
    }
}
