/*
 * Static helpers for employee resumes. They read the resume-account relation "tsirm_empcvrel",
 * save a resume's main object together with its child collections, and refresh a resume from the
 * person information of its linked account. In updateEmpCv the relation gives the account, and
 * PersonInfoService supplies the current person data. That data is copied into the existing resume
 * loaded through the shared AbstractEmpCVService, then written back by saveEmpCV. Service helpers
 * for each entity number come from ServiceHelperCache.
 */
package kd.tsc.tsirm.business.domain.pc.helper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import kd.bos.context.RequestContext;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.metadata.clr.DataEntityPropertyCollection;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.form.IFormView;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.hr.hbp.common.util.HRDynamicObjectUtils;
import kd.hr.hbp.common.util.HRObjectUtils;
import kd.sdk.tsc.common.vo.BizResult;
import kd.sdk.tsc.common.vo.KResumeBO;
import kd.tsc.tsirm.business.domain.pc.factory.PCServiceFactory;
import kd.tsc.tsirm.business.domain.pc.service.AbstractEmpCVService;
import kd.tsc.tsirm.business.domain.pc.service.PersonInfoService;
import kd.tsc.tsirm.common.enums.pc.PCServiceErrorStatusEnum;
import kd.tsc.tsrbd.business.domain.common.service.ServiceHelperCache;

import org.apache.commons.lang3.ObjectUtils;

public class EmpCVHelper {

    /**
     * Created once when the class loads and shared by every call.
     */
    private static final AbstractEmpCVService empCVService = PCServiceFactory.getEmpCVService();

    /**
     * 更新简历信息
     */
    public static Boolean updateEmpCv(Long empCvId, IFormView view) {
        // Finds the relation whose entry rows contain this resume id; the relation's account gives
        // the user whose person information is fetched.
        DynamicObject empCvRel = EmpCVHelper.queryEmpCVRel("entryentity.cvid", empCvId);
        long userId = empCvRel.getLong("account.id");
        PersonInfoService personInfoService = new PersonInfoService();
        BizResult bizResult = personInfoService.getPersonInfo(userId);
        // Any result that is not a success returns FALSE. Only the three listed codes show a
        // notification, and other codes return without a message.
        if (bizResult.getSuccess() != Boolean.TRUE) {
            if (bizResult.getCode() == PCServiceErrorStatusEnum.ACCOUNT_NOTEXIST.getStatus() ||
                    bizResult.getCode() == PCServiceErrorStatusEnum.ACCOUNT_NOTBINDING.getStatus()) {
                view.showErrorNotification(ResManager.loadKDString("该员工尚未绑定账号，请先绑定员工账号", "TsirmSmpleResumePlugin_3", "tsc-tsirm-formplugin", new Object[0]));
            } else if (bizResult.getCode() == PCServiceErrorStatusEnum.ACCOUNT_NOTFINDPERSON.getStatus()) {
                view.showErrorNotification(ResManager.loadKDString("该员工未入职", "TsirmSmpleResumePlugin_3", "tsc-tsirm-formplugin", new Object[0]));
            }
            return Boolean.FALSE;
        }
        // The successful result carries a KResumeBO whose main object and collections become the
        // new resume content.
        KResumeBO personInfo = (KResumeBO) (bizResult.getData());

        // 获取原简历对象
        KResumeBO resumeBO = empCVService.getEmpCV(empCvId);
        // The existing resume's main object receives the copied fields, so fields the copy does
        // not touch keep their current values.
        DynamicObject empCV = resumeBO.getData();
        // 简历拷贝到原简历
        HRDynamicObjectUtils.copy(personInfo.getData(), empCV);
        // 设置id 和同步更新时间
        empCV.set("id", empCvId);
        // The id is set after the copy so the save targets the existing resume whatever the copy
        // wrote. rsmupdatetime records this refresh.
        empCV.set("rsmupdatetime", new Date());

        resumeBO.setData(empCV);
        // The child collections are replaced as a whole by those from the person information.
        resumeBO.setDynCollMap(personInfo.getDynCollMap());

        EmpCVHelper.saveEmpCV(resumeBO);
        return true;
    }


    /**
     * Computes the resume id before saving, then saves the main object through the helper for its
     * own entity type. For each child entity it deletes every row whose "rsm" equals that id
     * before saving the new rows. Deleting first means old rows are replaced rather than kept
     * beside the new ones. getDynCollMap must not return null.
     */
    public static Long saveEmpCV(KResumeBO resumeBO) {
        DynamicObject empCV = resumeBO.getData();
        Long rsmId = getRsmId(resumeBO);
        if (empCV != null) {
            String entityNumebr = empCV.getDataEntityType().getName();
            HRBaseServiceHelper serviceHelper = getServiceHelper(entityNumebr);
            serviceHelper.saveOne(empCV);
        }
        Map<String, DynamicObjectCollection> dynCollMap = resumeBO.getDynCollMap();
        dynCollMap.forEach((entityNumber, obj) -> {
            HRBaseServiceHelper serviceHelper = getServiceHelper(entityNumber);
            serviceHelper.deleteByFilter(new QFilter("rsm", "=", rsmId).toArray());
            serviceHelper.save(obj);
        });
        return rsmId;
    }

    public static void saveEmpCVRel(DynamicObject rel) {
        HRBaseServiceHelper serviceHelper = getServiceHelper("tsirm_empcvrel");
        serviceHelper.saveOne(rel);
    }

    /**
     * Returns 0L when the account has no relation or the relation has no entry rows. Otherwise it
     * returns the cvid of the first row only.
     */
    public static Long getEmpCVId(Long userId) {
        DynamicObject rel = EmpCVHelper.queryEmpCVRel("account", userId);
        if (HRObjectUtils.isEmpty(rel)) {
            return 0L;
        }
        DynamicObjectCollection entryentity = rel.getDynamicObjectCollection("entryentity");
        return entryentity != null && entryentity.size() > 0 ? entryentity.stream().findFirst().get().getLong("cvid") : 0L;
    }

    /**
     * Uses the main object's id when it exists. Otherwise it reads "rsm" from the first row of the
     * first collection, and that collection must have at least one row or get() throws
     * NoSuchElementException. With no main object and an empty map the result is 0L.
     */
    private static Long getRsmId(KResumeBO resumeBO) {
        DynamicObject empCV = resumeBO.getData();
        Long rsmId = 0L;
        if (empCV != null) {
            rsmId = empCV.getLong("id");
        } else {
            Map<String, DynamicObjectCollection> dynCollMap = resumeBO.getDynCollMap();
            if (!dynCollMap.isEmpty()) {
                DynamicObjectCollection dynColl = dynCollMap.values().iterator().next();
                rsmId = dynColl.stream().findFirst().get().getLong("rsm");
            }
        }
        return rsmId;
    }

    /**
     * Loads the relation whose given property equals objId, for example "account" for a user or
     * "entryentity.cvid" for a resume.
     */
    public static DynamicObject queryEmpCVRel(String prop, Long objId) {
        QFilter qFilter = new QFilter(prop, "=", objId);
        HRBaseServiceHelper serviceHelper = getServiceHelper("tsirm_empcvrel");
        return serviceHelper.loadDynamicObject(new QFilter[]{qFilter});
    }

    public static HRBaseServiceHelper getServiceHelper(String entityNumber) {
        return ServiceHelperCache.getHrBaseServiceHelper(entityNumber);
    }

    /**
     * Fills only the audit fields that the entity declares. creator and createtime are set only
     * while still null, so they keep their first value. modifier and modifytime are overwritten on
     * every call, and all four share one Date.
     */
    public static void setBaseFields(DynamicObject dyn) {
        DataEntityPropertyCollection properties = dyn.getDataEntityType().getProperties();
        List<String> props = properties.stream().map(prop -> prop.getName()).collect(Collectors.toList());
        Long currUserId = RequestContext.get().getCurrUserId();
        Date date = new Date();
        if (props.contains("creator") && dyn.get("creator") == null) {
            dyn.set("creator", currUserId);
        }
        if (props.contains("modifier")) {
            dyn.set("modifier", currUserId);
        }
        if (props.contains("createtime") && dyn.get("createtime") == null) {
            dyn.set("createtime", date);
        }
        if (props.contains("modifytime")) {
            dyn.set("modifytime", date);
        }
    }

    /**
     * Same single-property lookup as queryEmpCVRel, against "tsirm_empdelivbill".
     */
    public static DynamicObject queryEmpDelivBill(String prop, Long objId) {
        QFilter qFilter = new QFilter(prop, "=", objId);
        HRBaseServiceHelper serviceHelper = getServiceHelper("tsirm_empdelivbill");
        return serviceHelper.loadDynamicObject(new QFilter[]{qFilter});
    }

    /**
     * Returns every cvid of the account's relation, or an empty list when there is none, where
     * getEmpCVId would return 0L.
     */
    public static List<Long> getEmpCVIds(Long userId) {
        List<Long> empCVIdList = new ArrayList<>(8);
        DynamicObject rel = EmpCVHelper.queryEmpCVRel("account", userId);
        if (ObjectUtils.isNotEmpty(rel)) {
            DynamicObjectCollection entryentity = rel.getDynamicObjectCollection("entryentity");
            if (ObjectUtils.isNotEmpty(entryentity)) {
                empCVIdList = entryentity.stream().map(dynamicObject -> dynamicObject.getLong("cvid")).collect(Collectors.toList());
            }
        }
        return empCVIdList;
    }
}
