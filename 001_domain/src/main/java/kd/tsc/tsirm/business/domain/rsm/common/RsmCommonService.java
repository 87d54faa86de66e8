/*
 * Loads an application resume together with its delivery and its entry data into an AppResumeBo,
 * and copies resume data onto an application file. The delivery is loaded lazily and kept on the
 * business object. updateAppFileDeliveryByAppResume only sees the delivery after getAppResumeBo or
 * getDelivery(AppResumeBo) has run.
 */
package kd.tsc.tsirm.business.domain.rsm.common;

import java.time.LocalDateTime;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.common.util.HRDateTimeUtils;
import kd.tsc.tsirm.business.domain.rsm.service.ResumeUtilsHelper;
import kd.tsc.tsrbd.business.domain.common.service.ServiceHelperCache;
import kd.tsc.tsrbd.business.domain.rsmmetadata.service.ResumeMetadataService;
import kd.tsc.tsrbd.common.utils.TSCRequestContext;
import kd.tsc.tsrbs.business.domain.rsm.entity.AppResumeBo;

/**
 * 应聘简历（tsirm_rsm）的读取与应聘档案同步
 */
public class RsmCommonService {

    /**
     * 简历同步到应聘档案的字段：应聘档案字段 -> 简历字段
     */
    private static final String[][] APPFILE_RSM_FIELDS = {
            {"name", "fullname"}, {"phone", "phone"}, {"email", "email"}, {"gender", "gender"},
            {"birthday", "birthday"}, {"jobstatus", "jobstatus"},
            {"highesteduschool", "highesteduschool"}, {"highesteducation", "highesteducation"}};

    private RsmCommonService() {
    }

    /**
     * 简历及其投递，简历不存在时返回null
     */
    public static AppResumeBo getAppResumeBo(Long rsmId) {
        // A null or zero id returns null before any load.
        if (rsmId == null || rsmId == 0L) {
            return null;
        }
        DynamicObject rsm = ServiceHelperCache.getHrBaseServiceHelper("tsirm_rsm").loadSingle(rsmId);
        if (rsm == null) {
            return null;
        }
        // The delivery is loaded right away here, so the returned object already carries it.
        return new AppResumeBo(rsm, getDelivery(rsm));
    }

    /**
     * 简历业务对象的投递，未加载时按简历加载
     */
    public static DynamicObject getDelivery(AppResumeBo resumeBo) {
        // The delivery is loaded only when none is held yet and a resume exists, and the result is
        // stored on the object. A resume without a delivery stays null, so every call repeats the
        // lookup.
        if (resumeBo.getDelivery() == null && resumeBo.getRsm() != null) {
            resumeBo.setDelivery(getDelivery(resumeBo.getRsm()));
        }
        return resumeBo.getDelivery();
    }

    /**
     * 简历的投递，没有投递时返回null
     */
    public static DynamicObject getDelivery(DynamicObject rsm) {
        // A zero delivery id means there is no delivery, so no load is attempted.
        long deliveryId = ResumeUtilsHelper.getId(rsm, "delivery");
        if (deliveryId == 0L) {
            return null;
        }
        return ServiceHelperCache.getHrBaseServiceHelper("tsirm_srrdelivery").loadSingle(deliveryId);
    }

    /**
     * 加载简历的全部子表数据
     */
    public static void loadAllListData(AppResumeBo resumeBo) {
        // The list of entry entities comes from resume metadata for the given arguments. Each
        // entry replaces whatever was set on the object before.
        for (String entityId : ResumeMetadataService.getAllEntry("tsirm_srrsm", "3")) {
            resumeBo.setEntry(entityId, getRsmList(resumeBo, entityId));
        }
    }

    /**
     * 简历一个子表的数据
     */
    public static DynamicObjectCollection getRsmList(AppResumeBo resumeBo, String entityId) {
        long rsmId = resumeBo.getRsm().getLong("id");
        // Rows are loaded by the resume's id, so the business object must already hold its resume.
        DynamicObject[] rows = ServiceHelperCache.getHrBaseServiceHelper(entityId)
                .loadDynamicObjectArray(new QFilter("rsm", "=", rsmId).toArray());
        // The loaded rows are copied into a new standalone collection.
        DynamicObjectCollection coll = new DynamicObjectCollection();
        for (DynamicObject row : rows) {
            coll.add(row);
        }
        return coll;
    }

    /**
     * 简历数据同步到应聘档案
     */
    public static void updateAppFileByAppResume(DynamicObject appFile, AppResumeBo resumeBo) {
        DynamicObject rsm = resumeBo.getRsm();
        for (String[] field : APPFILE_RSM_FIELDS) {
            // A pair is copied only when both objects have the property, so a field missing on
            // either side is skipped instead of failing.
            if (appFile.containsProperty(field[0]) && rsm.containsProperty(field[1])) {
                appFile.set(field[0], rsm.get(field[1]));
            }
        }
        // The modifier and modify time are always refreshed, even when no field was copied.
        appFile.set("modifier", TSCRequestContext.getUserId());
        appFile.set("modifytime", HRDateTimeUtils.localDateTime2Date(LocalDateTime.now()));
    }

    /**
     * 简历的投递同步到应聘档案
     */
    public static void updateAppFileDeliveryByAppResume(DynamicObject appFile, AppResumeBo resumeBo) {
        DynamicObject delivery = resumeBo.getDelivery();
        // Reads the delivery held on the object without loading it. A null delivery leaves the
        // file's existing delivery record untouched.
        if (delivery != null) {
            appFile.set("deliveryrec", delivery);
        }
    }
}
