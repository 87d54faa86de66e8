/*
 * Loads, edits, saves and copies an applicant resume bundle (AppResumeBo): one resume row, its
 * delivery row and a map of entry collections keyed by entity name. save writes the bundle inside
 * one transaction in a fixed order: delivery, then redundant resume fields derived from the
 * entries, then the resume, then the linked description file, then the entry tables.
 * setDeliveryIsDisplayNew changes which description file the resume points to and clears
 * isfiledisplay flags. copy builds a new unsaved bundle with fresh ids and audit fields. Several
 * methods only forward to RsmCommonService.
 */
package kd.tsc.tsirm.business.domain.rsm.common.helper;

import com.google.common.collect.Lists;
import com.google.common.collect.Sets;

import java.time.LocalDateTime;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.db.tx.TX;
import kd.bos.db.tx.TXHandle;
import kd.bos.id.ID;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.coderule.CodeRuleServiceHelper;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.hr.hbp.common.util.HRDateTimeUtils;
import kd.hr.hbp.common.util.HRDynamicObjectUtils;
import kd.hr.hbp.common.util.HRObjectUtils;
import kd.hr.hbp.common.util.HRStringUtils;
import kd.tsc.tsirm.business.domain.rsm.common.RsmCommonService;
import kd.tsc.tsirm.business.domain.rsm.common.mhelper.RsmAppFileHelper;
import kd.tsc.tsirm.business.domain.rsm.common.mservice.AppFileMService;
import kd.tsc.tsirm.business.domain.rsm.service.ResumeExpSortHelper;
import kd.tsc.tsirm.business.domain.rsm.service.ResumeUtilsHelper;
import kd.tsc.tsrbd.business.domain.common.service.ServiceHelperCache;
import kd.tsc.tsrbd.business.domain.rsmmetadata.service.ResumeMetadataService;
import kd.tsc.tsrbd.common.utils.TSCRequestContext;
import kd.tsc.tsrbs.business.domain.rsm.entity.AppResumeBo;
import kd.tsc.tsrbs.common.exception.TSCBizException;

import org.apache.commons.lang3.ObjectUtils;

/**
 * @description: 简历BO 辅助工具类
 */
public class ResumeBoHelper {

    /**
     * Bound to tsirm_rsm, but save, handlerSubForm and copy also use it to save or create delivery
     * and entry objects.
     */
    private static final HRBaseServiceHelper RSM_HELPER = new HRBaseServiceHelper("tsirm_rsm");

    /**
     * Static-only helper; instances are never needed.
     */
    private ResumeBoHelper() {
    }

    public static AppResumeBo getAppResumeBo(Long rsmId) {
        return RsmCommonService.getAppResumeBo(rsmId);
    }

    /**
     * 修改简历关联描述文件，简历主表同步变化，
     * 关联描述文件存在时，将关联该描述文件的所有简历的投递的《是否显示文件》设置为false，
     * 关联描述文件为空时，将当前投递的《是否显示文件》设置为false并清空简历的关联描述文件
     *
     * @param appFileId
     * @param resumeBo
     */
    public static void setDeliveryIsDisplayNew(long appFileId, AppResumeBo resumeBo) {

        /**
         * 获取得到当前简历关联描述文件实体
         */
        DynamicObject appFile = null;
        // An id of 0 means no linked file, so the lookup is skipped, appFile stays null and the
        // else branch below runs.
        if (appFileId != 0) {
            String selectFields = "id,name,number,deliveryrec,isbinddelyrec";
            appFile = RsmAppFileHelper.queryOneById(appFileId, selectFields);
        }

        /**
         * 取得简历当前投递实体，后者通过简历实体关联的描述文件id筛选
         */
        if (appFileId != 0 && !HRObjectUtils.isEmpty(appFile)) {
            // The link is set only on the in-memory resume and is persisted when save runs. If the
            // bundle has no delivery, the method returns here and no flags are reset.
            resumeBo.getRsm().set("appfile", appFile.get("id"));
            DynamicObject delivery = resumeBo.getDelivery();
            if (delivery == null) {
                return;
            }

            // 这里查询符合筛选条件的简历
            QFilter appFileQFilter = new QFilter("appfile", "=", appFileId);
            // Collects the delivery id of every resume already stored with this file; resumes
            // without a delivery are skipped.
            DynamicObject[] rsmArr = ResumeUtilsHelper.getServiceHelper("tsirm_rsm").query("id,appfile,delivery", new QFilter[]{appFileQFilter});
            List<Long> deliveryIdList = Lists.newArrayListWithExpectedSize(rsmArr.length);
            for (DynamicObject dy : rsmArr) {
                DynamicObject deliveryDy = dy.getDynamicObject("delivery");
                if (deliveryDy != null) {
                    deliveryIdList.add(deliveryDy.getLong("id"));
                }
            }

            // 判断是否做批量更新
            if (deliveryIdList != null && !deliveryIdList.isEmpty()) {
                HRBaseServiceHelper serviceHelper = ResumeUtilsHelper.getServiceHelper("tsirm_srrdelivery");
                QFilter idQFilter = new QFilter("id", "in", deliveryIdList);
                // 查询出需要更新的投递
                DynamicObject[] deliveryDyArr = serviceHelper.query("id,isfiledisplay", new QFilter[]{idQFilter});

                // 更改数据
                for (DynamicObject deliveryDy : deliveryDyArr) {
                    // Only the freshly queried rows are changed and written. The delivery held by
                    // resumeBo is a separate object and keeps its own isfiledisplay value until
                    // setDeliveryDisplayFalse or save touches it.
                    deliveryDy.set("isfiledisplay", Boolean.FALSE);
                }
                // 一次批量更新
                serviceHelper.update(deliveryDyArr);
            }

        } else {
            /**
             * 更改后关联文件为空
             */
            /**
             * 获取是否显示文件,进入更新是否显示文件
             */
            setDeliveryDisplayFalse(resumeBo);
            // Reached when the id is 0 or no file row was found; the flag is cleared first, then
            // the resume's link is removed.
            resumeBo.getRsm().set("appfile", null);
        }
    }

    /**
     * 设置投递否显示文件字段为false,是否显示文件字段在删除关联描述文件时需要用到
     *
     * @param resumeBo
     */
    public static void setDeliveryDisplayFalse(AppResumeBo resumeBo) {
        // Only the in-memory delivery changes; nothing is written until save.
        DynamicObject deliveryDy = resumeBo.getDelivery();
        if (null != deliveryDy) {
            deliveryDy.set("isfiledisplay", Boolean.FALSE);
        }
    }

    /**
     * 对相关数据进行操作和保存
     *
     * @param resumeBo
     */
    public static void save(AppResumeBo resumeBo) {
        // Order matters. beforeSaveOpRsm must run before saveOneRsm so the derived fields are
        // persisted. handlerAppFile runs after the resume is saved because it reads its appfile
        // and links the saved resume back into the file.
        DynamicObject rsm = resumeBo.getRsm();
        DynamicObject delivery = resumeBo.getDelivery();

        //这里对事务进行扩散
        TXHandle txHandle = TX.required();

        try {

            //保存delivery
            if (delivery != null) {
                RSM_HELPER.saveOne(delivery);
            }
            //设置简历字段，包括最近岗位机构的设置
            beforeSaveOpRsm(resumeBo);
            //保存简历
            saveOneRsm(rsm);
            //关联描述文件相关处理
            handlerAppFile(resumeBo);
            //保存其他子表数据
            handlerSubForm(resumeBo);

        } catch (Exception ex) {
            txHandle.markRollback();
            throw new TSCBizException(ex);
        } finally {
            txHandle.close();
        }
    }

    /**
     * 重新保存简历子表数据
     *
     * @param resumeBo
     */
    public static void handlerSubForm(AppResumeBo resumeBo) {
        // With no resume there is no id to filter on, so no entry rows are deleted or saved.
        DynamicObject rsm = resumeBo.getRsm();
        if (null == rsm) {
            return;
        }

        // For every entry page listed in the tsirm_srrsm metadata of type "3", rows linked to this
        // resume are deleted first. An entry type missing from dyoCollMap therefore ends up with
        // no rows, because only the in-memory collections are saved afterwards.
        String[] subpages = ResumeMetadataService.getAllEntry("tsirm_srrsm", "3").toArray(new String[0]);
        for (String pagekey : subpages) {//先清空
            ServiceHelperCache.getHrBaseServiceHelper(pagekey).deleteByFilter(new QFilter[]{
                    new QFilter("rsm", "=", rsm.getLong("id"))});
        }

        for (DynamicObjectCollection coll : resumeBo.getDyoCollMap().values()) {
            if (coll != null && !coll.isEmpty()) {
                List<DynamicObject> collect = coll.stream().collect(Collectors.toList());
                // The entity name is read from the first element, so each collection is taken to
                // hold a single entity type.
                String entityName = coll.get(0).getDataEntityType().getName();
                // The returned list is ignored here; the call is made for the fields it sets on
                // the experience rows before they are saved.
                if ("tsirm_srrsmposorgrel".equals(entityName)) {
                    //设置起止年月等冗余字段
                    RsmCommonHelper.getAllExpSortList(rsm.getLong("id"), collect, entityName);
                }
                RSM_HELPER.save(collect.toArray(new DynamicObject[0]));

            }
        }
    }

    /**
     * Copies the delivery id onto the resume and fills redundant resume fields (recent position
     * and organisation, highest education) from the loaded entry collections.
     */
    private static void beforeSaveOpRsm(AppResumeBo resumeBo) {

        DynamicObject rsm = resumeBo.getRsm();
        DynamicObject delivery = resumeBo.getDelivery();
        if (null != delivery) {
            // Both the reference field and its _id column get the same delivery id. Because copy
            // leaves these unset on a new resume, they are filled in here at save time.
            rsm.set("delivery", delivery.getLong("id"));
            rsm.set("delivery_id", delivery.getLong("id"));
        }
        for (DynamicObjectCollection coll : resumeBo.getDyoCollMap().values()) {
            if (ObjectUtils.isNotEmpty(coll)) {
                List<DynamicObject> entryList = coll.stream().collect(Collectors.toList());
                String entityName = coll.get(0).getDataEntityType().getName();

                if ("tsirm_srrsmposorgrel".equals(entityName)) {
                    //获取最近的岗位机构关系，设置有当前公司、当前岗位、近一份单位、近一份岗位字段
                    List<DynamicObject> allExpSortList = RsmCommonHelper.getAllExpSortList(rsm.getLong("id"), entryList, entityName);
                    // Only experience rows whose position type id is 1010 count as the recent
                    // position; the first one in the sorted order is taken. A row with no position
                    // type is skipped.
                    List<DynamicObject> filterResult = allExpSortList.stream()
                            .filter(dynamicObject -> dynamicObject.getLong("postype.id") == 1010L)
                            .collect(Collectors.toList());
                    // If no row matches, null is passed, so setRecentPosOrgRelInfo receives no
                    // recent position for this resume.
                    DynamicObject recentPosOrgRelDy = ObjectUtils.isEmpty(filterResult) ? null : filterResult.get(0);
                    ResumeExpSortHelper.setRecentPosOrgRelInfo(recentPosOrgRelDy, rsm);
                } else if ("tsirm_srrsmeduexp".equals(entityName)) {
                    //最高学历冗余字段设置
                    List<DynamicObject> highesteduList = entryList.stream().filter(dynamicObject -> dynamicObject.getBoolean("ishighestedu")).collect(Collectors.toList());
                    // The first flagged row in collection order wins. For example, rows [bachelor
                    // unflagged, master flagged, doctor flagged] give master. If none is flagged,
                    // the three highest-education fields keep their previous values.
                    if (ObjectUtils.isNotEmpty(highesteduList)) {
                        DynamicObject highestEduDy = highesteduList.get(0);
                        rsm.set("highesteduschool", highestEduDy.get("schoolname"));
                        rsm.set("highesteducation", highestEduDy.get("education"));
                        rsm.set("highestspecialty", highestEduDy.get("specialtyname"));
                    }
                }
            }
        }


    }

    /**
     * Uses the appfile id from the resume just saved; 0 means no linked file and nothing happens.
     * Delivery data and the appres back-link are pushed into the file only when isbinddelyrec is
     * false. The file is saved in either case.
     */
    private static void handlerAppFile(AppResumeBo resumeBo) {
        DynamicObject rsm = resumeBo.getRsm();
        long appFileId = ResumeUtilsHelper.getId(rsm, "appfile");
        if (appFileId != 0) {
            // 把简历的数据，同步到描述文件中
            DynamicObject appFile = RsmAppFileHelper.queryOneById(appFileId);
            //更新描述文件
            RsmCommonService.updateAppFileByAppResume(appFile, resumeBo);
            //更新描述文件投递信息
            if (!appFile.getBoolean("isbinddelyrec")) {
                RsmCommonService.updateAppFileDeliveryByAppResume(appFile, resumeBo);
                appFile.set("appres", resumeBo.getRsm());
            }
            AppFileMService.saveOne(appFile);
        }
    }

    /**
     * 应聘表copy函数
     *
     * @param resumeBo
     * @return
     */
    public static AppResumeBo copy(AppResumeBo resumeBo) {
        DynamicObject rsm = resumeBo.getRsm();

        // One timestamp is shared as createtime by the new resume, the new delivery and every
        // copied entry row.
        Date currDate = HRDateTimeUtils.localDateTime2Date(LocalDateTime.now());

        //rsm formId
        Set<String> rsmIgnoreKeys = Sets.newHashSet();
        handleIgnoreKeys(rsmIgnoreKeys);
        // The copied resume drops its file and delivery links, so the new bundle points to no
        // description file, and its delivery link is set by beforeSaveOpRsm on save.
        rsmIgnoreKeys.add("appfile");
        rsmIgnoreKeys.add("delivery");
        rsmIgnoreKeys.add("appfile_id");
        rsmIgnoreKeys.add("delivery_id");
        DynamicObject newRsm = RSM_HELPER.generateEmptyDynamicObject();
        HRDynamicObjectUtils.copy(rsm, newRsm, rsmIgnoreKeys);
        handleDyo(newRsm, currDate);

        //delivery
        Set<String> deliveryIgnoreKeys = Sets.newHashSet();
        handleIgnoreKeys(deliveryIgnoreKeys);
        DynamicObject delivery = getDelivery(resumeBo);
        // The source bundle must have a delivery, because its entity type is read here without a
        // null check.
        DynamicObject newDelivery = RSM_HELPER.generateEmptyDynamicObject(delivery.getDataEntityType().getName());
        HRDynamicObjectUtils.copy(delivery, newDelivery, deliveryIgnoreKeys);
        handleDyo(newDelivery, currDate);
        newDelivery.set("applytime", currDate);

        AppResumeBo newAppResumeBo = new AppResumeBo(newRsm, newDelivery);
        // copy应聘分录
        loadAllListData(resumeBo);
        Map<String, DynamicObjectCollection> dyoCollMap = resumeBo.getDyoCollMap();
        for (Map.Entry<String, DynamicObjectCollection> entry : dyoCollMap.entrySet()) {
            DynamicObjectCollection oldColl = entry.getValue();
            if (null != oldColl && !oldColl.isEmpty()) {
                DynamicObjectCollection newColl = new DynamicObjectCollection();
                for (DynamicObject oldDyo : oldColl) {
                    DynamicObject newDyo = RSM_HELPER.generateEmptyDynamicObject(entry.getKey());
                    Set<String> dyoIgnoreKeys = new HashSet<>();
                    dyoIgnoreKeys.add("rsm");
                    handleIgnoreKeys(dyoIgnoreKeys);
                    HRDynamicObjectUtils.copy(oldDyo, newDyo, dyoIgnoreKeys);
                    // The new resume already got its id in handleDyo above, so each copied row is
                    // linked to the new resume and not the source.
                    newDyo.set("rsm", newRsm.getLong("id"));
                    handleDyo(newDyo, currDate);
                    newColl.add(newDyo);
                }
                newAppResumeBo.setEntry(entry.getKey(), newColl);
            }
        }
        return newAppResumeBo;
    }


    /**
     * Identity and audit keys are excluded from copying so that handleDyo can assign fresh values.
     */
    private static void handleIgnoreKeys(Set<String> set) {
        set.add("id");
        set.add("createtime");
        set.add("creator");
        set.add("modifytime");
        set.add("modifier");
    }

    /**
     * Gives the object a new generated id, stamps createtime and creator with the current user,
     * and clears the modify fields so the copy looks never edited.
     */
    private static void handleDyo(DynamicObject dyo, Date time) {
        dyo.set("id", ID.genLongId());
        dyo.set("createtime", time);
        dyo.set("creator", TSCRequestContext.getUserId());
        dyo.set("modifytime", null);
        dyo.set("modifier", null);
    }


    public static void loadAllListData(AppResumeBo resumeBo) {
        RsmCommonService.loadAllListData(resumeBo);
    }

    /**
     * Returns the resumes for the given standard resume ids with the newest delivery applytime
     * first.
     */
    public static DynamicObject[] getRsmByStdRsmIds(List<Long> stdRsmIds) {
        QFilter filter = new QFilter("stdrsm", "in", stdRsmIds);
        return RSM_HELPER.query("delivery, delivery.applytime, appfile,fullname,stdrsm", new QFilter[]{filter}, "delivery.applytime desc");
    }

    public static DynamicObject[] getAppFileNotNullOfRsmByStdRsmIds(List<Long> stdRsmIds) {
        QFilter filter = new QFilter("stdrsm", "in", stdRsmIds);
        // Adds a filter on appfile != 0, which leaves out resumes with no linked description file;
        // ordering matches getRsmByStdRsmIds.
        filter.and("appfile", "!=", 0L);
        return RSM_HELPER.query("delivery, appfile,fullname,stdrsm", new QFilter[]{filter}, "delivery.applytime desc");
    }

    /**
     * Loads every type "3" entry of tsirm_srrsm except expSubPage into the bundle, replacing any
     * collection already stored under that key.
     */
    public static void setResumeBoExp(AppResumeBo resumeBo, String expSubPage) {
        for (String subpage : ResumeMetadataService.getAllEntry("tsirm_srrsm", "3")) {
            if (!subpage.equals(expSubPage)) {
                DynamicObjectCollection collection = RsmCommonService.getRsmList(resumeBo, subpage);
                resumeBo.setEntry(subpage, collection);
            }
        }
    }

    /**
     * A null resume is ignored. A number is drawn from the tsirm_rsm code rule only when the
     * resume has none, so existing numbers survive a re-save.
     */
    public static void saveOneRsm(DynamicObject rsm) {
        if (null == rsm) {
            return;
        }
        String number = rsm.getString("number");
        if (HRStringUtils.isEmpty(number)) {
            String codeNumber = CodeRuleServiceHelper.getNumber("tsirm_rsm", rsm, null);
            rsm.set("number", codeNumber);
        }
        RSM_HELPER.saveOne(rsm);
    }

    public static DynamicObject getDelivery(AppResumeBo resumeBo) {
        return RsmCommonService.getDelivery(resumeBo);
    }

    public static DynamicObject getDelivery(DynamicObject rsmDt) {
        return RsmCommonService.getDelivery(rsmDt);
    }


}
