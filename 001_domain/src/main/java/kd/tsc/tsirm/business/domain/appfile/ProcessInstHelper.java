/*
 * Creates and looks up process-instance records (tsirm_processinst), each tying a recruitment
 * process to a business record (bizfid) of a named entity. genProcessInst builds an unsaved
 * instance and reuses the boid of an existing instance for the same process, entity and record, so
 * one record's instances share a boid. A record with no instance yet gets a fresh random id. The
 * lookups filter by process together with record and entity, by stage with an optional
 * creation-date limit, or by a list of stages.
 */
package kd.tsc.tsirm.business.domain.appfile;

import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.entity.EntityMetadataCache;
import kd.bos.entity.MainEntityType;
import kd.bos.orm.query.QCP;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.common.util.HRStringUtils;
import kd.tsc.tsrbd.business.domain.common.service.ServiceHelperCache;

/**
    * 发布流程实例 工具类
    * 	1. genProcessInst(Long process, String entity, Long bizFid) 	获取 流程实例
 *
    * 	1. getProcessInst(Long process, String entity, Long bizFid)	查找 流程实例
    * 	2. getProcessInstDysByStage 查找 流程实例list
    * 	3. getProcessInst(Long process, Long recrustgtyp, Date limitDate) 查找 流程实例list
    *
    * 	2. saveProcessInst(DynamicObject dy)	保存 流程实例
    */
public class ProcessInstHelper {

    private static final String BIZ_FID = "bizfid";
    private static final String BOID = "boid";
    private static final String ENTITY = "entity";
    private static final String RECRUSTGTYP = "recrustgtyp";
    private static final String FIELD_RECRUSTG = "recrustg";

    //区分各个不同实体的流程实例
    public static DynamicObject genProcessInst(Long process, String entity, Long bizFid) {

        MainEntityType entityType = EntityMetadataCache.getDataEntityType("tsirm_processinst");
        DynamicObject[] processInstArray = getProcessInst(process, entity, bizFid);
        // The instance is built in memory and not saved; callers persist it, for example through
        // saveProcessInst or a batch save.
        DynamicObject processInst = new DynamicObject(entityType);
        String boId;
        // If several instances already exist, the boid of the first returned row is used.
        if (processInstArray.length > 0) {
            boId = processInstArray[0].getString(BOID);
        } else {
            String uuid = UUID.randomUUID().toString();
            // Stripping the hyphens from a random UUID leaves a 32-character hex string.
            boId = uuid.replaceAll("-","");
        }

        processInst.set("rqmtproc", process);
        processInst.set(BOID, boId);
        processInst.set(ENTITY, entity);
        processInst.set(BIZ_FID, bizFid);

        return processInst;
    }

    public static void saveProcessInst(DynamicObject dy) {
        ServiceHelperCache.getHrBaseServiceHelper("tsirm_processinst").save(new DynamicObject[]{dy});
    }



    //区分各个不同实体的流程实例
    public static DynamicObject[] getProcessInst( Long process, String entity, Long bizFid) {
        QFilter filter = new QFilter("rqmtproc.id", QCP.equals, process);
        filter.and(new QFilter(BIZ_FID, QCP.equals, bizFid));
        // A null or empty entity adds no entity condition, so instances of any entity for this
        // process and record match.
        if(HRStringUtils.isNotEmpty(entity)){
            filter.and(ENTITY, QCP.equals, entity);
        }

        return ServiceHelperCache.getHrBaseServiceHelper("tsirm_processinst").loadDynamicObjectArray(new QFilter[]{filter});
    }

    //获取指定阶段（limitDate前创建）的流程实例
    public static DynamicObject[] getProcessInst(Long process, Long recrustgtyp, Date limitDate) {
        QFilter filter = new QFilter("rqmtproc.id", QCP.equals, process);
        // The recrustgtyp argument is compared with the recrustg field, not a field of that name.
        filter.and(FIELD_RECRUSTG, QCP.equals, recrustgtyp);
        if(Objects.nonNull(limitDate)) {
            // The limit is inclusive (less or equal); a null limitDate returns instances
            // regardless of creation time.
            filter.and(new QFilter("createtime", QCP.less_equals, limitDate));
        }
        return ServiceHelperCache.getHrBaseServiceHelper("tsirm_processinst").loadDynamicObjectArray(new QFilter[]{filter});
    }

    //获取所有阶段的   流程实例
    public static DynamicObject[] getProcessInstDysByStage(Long process, List<Long> stageIds) {
        QFilter filter = new QFilter("rqmtproc.id", QCP.equals, process);
        // Matches instances whose stage id is any of stageIds.
        filter.and(FIELD_RECRUSTG + ".id", QCP.in, stageIds);
        return ServiceHelperCache.getHrBaseServiceHelper("tsirm_processinst").loadDynamicObjectArray(new QFilter[]{filter});
    }
}
