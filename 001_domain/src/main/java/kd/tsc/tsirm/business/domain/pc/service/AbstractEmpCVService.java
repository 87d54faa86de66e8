/*
 * Template for reading an employee CV. Subclasses supply the entity numbers, and getEmpCV loads
 * the main CV object, or a blank new one, then loads each sub-entity's rows whose rsm equals the
 * CV id. Everything is packed into a KResumeBO, with sub-rows keyed by sub-entity number.
 */
package kd.tsc.tsirm.business.domain.pc.service;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.entity.EntityMetadataCache;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.sdk.tsc.common.vo.KResumeBO;
import kd.tsc.tsirm.business.domain.pc.dto.CVEntityNumberVO;
import kd.tsc.tsirm.common.constants.pc.EmpCVConstants;
import kd.tsc.tsrbd.business.domain.common.service.ServiceHelperCache;

/**
 * 员工简历服务：简历主对象及其子实体（按简历id关联）的读取
 */
public abstract class AbstractEmpCVService {

    /**
     * @return 个人简历与投递简历的实体编号
     */
    public abstract CVEntityNumberVO getCVEntityNumber();

    /**
     * @return 个人简历的子实体编号（子实体以 rsm 字段关联简历）
     */
    public abstract List<String> getEmpCVSubEntityNumbers();

    /**
     * 读取个人简历：主对象（不存在时为新对象）及各子实体的行
     *
     * @param empCVId 个人简历id
     * @return 简历
     */
    public KResumeBO getEmpCV(Long empCVId) {
        HRBaseServiceHelper cvHelper = ServiceHelperCache.getHrBaseServiceHelper(getCVEntityNumber().getEmpCVNumber());
        DynamicObject empCV = null;
        // A null or 0 id skips the load, and the blank object below is used.
        if (empCVId != null && empCVId != 0L) {
            empCV = cvHelper.loadSingle(empCVId);
        }
        // A blank object is also used when no CV exists for a non-zero id.
        if (empCV == null) {
            empCV = cvHelper.generateEmptyDynamicObject();
        }
        // Insertion order follows getEmpCVSubEntityNumbers.
        Map<String, DynamicObjectCollection> dynCollMap = new LinkedHashMap<>(8);
        for (String subEntity : getEmpCVSubEntityNumbers()) {
            // The filter uses the id as passed, even when a blank object was generated above.
            DynamicObject[] rows = ServiceHelperCache.getHrBaseServiceHelper(subEntity)
                    .loadDynamicObjectArray(new QFilter(EmpCVConstants.FIELD_RSM, "=", empCVId).toArray());
            // Rows are wrapped in a collection typed by the sub-entity's metadata, with a null
            // parent.
            dynCollMap.put(subEntity, new DynamicObjectCollection(EntityMetadataCache.getDataEntityType(subEntity), null, Arrays.asList(rows)));
        }
        KResumeBO resumeBO = new KResumeBO();
        resumeBO.setData(empCV);
        resumeBO.setDynCollMap(dynCollMap);
        return resumeBO;
    }
}
