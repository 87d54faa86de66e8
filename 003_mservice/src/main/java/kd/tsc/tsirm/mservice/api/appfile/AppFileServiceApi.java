/*
 * Declares an application-file service contract: lookups return a DynamicObject array or a
 * boolean, while two batch calls each take and return lists of string-keyed maps.
 */
package kd.tsc.tsirm.mservice.api.appfile;

import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;

public interface AppFileServiceApi {

    /**按所选阶段查询流程实例*/
    DynamicObject[] getProcessInstDysByStage(Long curUser, List<Long> pids);


    /**
     * @Description 查询候选人是否在招聘中
     */
    boolean queryAppfileRecrustst(Long prsid, List<Long> rcterids);

    List<Map<String, Object>> eliminateAppFile(List<Map<String, Object>> list);

    /**
     * @Description 根据取定阶段id更改候选人所处阶段
     */
    List<Map<String, Object>> changeAppFileStageStatusById(List<Map<String, Object>> list);
}
