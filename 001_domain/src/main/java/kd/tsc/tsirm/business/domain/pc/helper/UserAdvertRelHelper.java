/*
 * Stores user-advert relation rows in "tsirm_useradvertrel", each tagged with a type from
 * UserAdvertRelTypeEnum. The collection methods act for the user of the current request.
 * collectionAdvert first deletes that user's collection row for the advert and only then checks
 * the advert, so collecting the same advert again does not add a second row.
 */
package kd.tsc.tsirm.business.domain.pc.helper;

import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import kd.bos.context.RequestContext;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.hr.hbp.common.util.HRStringUtils;
import kd.tsc.tsirm.common.enums.pc.UserAdvertRelTypeEnum;

/**
 * @Description  简历对接推荐人中心 - 用户和职位关系表
 *
 */
public class UserAdvertRelHelper {

    /**
     * One helper shared by every static method here.
     */
    private static HRBaseServiceHelper serviceHelper = new HRBaseServiceHelper("tsirm_useradvertrel");

    /**
     * 保存用户和职位关系
     */
    public static void saveUserAdvertRel(Long userId, Long advertId, UserAdvertRelTypeEnum typeEnum) {
        DynamicObject dyn = serviceHelper.generateEmptyDynamicObject();
        dyn.set("advert", advertId);
        dyn.set("user", userId);
        dyn.set("type", typeEnum.getType());
        // createtime is set here at insert time; there is no update path.
        dyn.set("createtime", new Date());
        serviceHelper.saveOne(dyn);
    }

    public static void deleteUserAdvertRel(Long userId, Long advertId, UserAdvertRelTypeEnum typeEnum) {
        QFilter advertFilter = new QFilter("advert", "=", advertId);
        QFilter userFilter = new QFilter("user", "=", userId);
        QFilter typeFilter = new QFilter("type", "=", typeEnum.getType());
        // Deletes the rows matched by the advert, user and type filters together, which can be
        // zero or more.
        serviceHelper.deleteByFilter(new QFilter[]{advertFilter, userFilter, typeFilter});
    }

    public static DynamicObject[] getUserAdvertRels(Long userId, UserAdvertRelTypeEnum typeEnum) {
        QFilter userFilter = new QFilter("user", "=", userId);
        QFilter typeFilter = new QFilter("type", "=", typeEnum.getType());
        // Loads only the listed fields.
        return serviceHelper.queryOriginalArray("id,user,advert,type,createtime", new QFilter[]{userFilter, typeFilter});
    }

    /**
     * 收藏职位
     */
    public static boolean collectionAdvert(Long advertId) {
        // Deleting first means that an advert failing the status check below ends up not
        // collected.
        unCollectionAdvert(advertId);
        HRBaseServiceHelper serviceHelper = new HRBaseServiceHelper("tsirm_advertdetailex");
        QFilter qFilter = new QFilter("id", "=", advertId);
        DynamicObject advert = serviceHelper.queryOriginalOne("status", new QFilter[]{qFilter});
        // Returns false when the advert id is not found or its status is not "S".
        if (advert == null || !HRStringUtils.equals(advert.getString("status"), "S")) {
            return false;
        }
        long userId = RequestContext.get().getCurrUserId();
        saveUserAdvertRel(userId, advertId, UserAdvertRelTypeEnum.COLLECTION);
        return true;
    }

    /**
     * 取消收藏职位
     */
    public static void unCollectionAdvert(Long advertId) {
        long userId = RequestContext.get().getCurrUserId();
        deleteUserAdvertRel(userId, advertId, UserAdvertRelTypeEnum.COLLECTION);
    }

    /**
     * 已收藏职位
     */
    public static List<Long> getCollectionAdvert() {
        long userId = RequestContext.get().getCurrUserId();
        DynamicObject[] userAdvertRels = getUserAdvertRels(userId, UserAdvertRelTypeEnum.COLLECTION);
        // Returns the advert ids in query order; an empty array gives an empty list.
        return Arrays.stream(userAdvertRels).map(rel -> rel.getLong("advert")).collect(Collectors.toList());
    }
}
