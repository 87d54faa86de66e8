/*
 * Runs a platform license check on a list of person ids and returns the outcome as a plain map. It
 * also loads standard resumes (tsirm_stdrsm) by the same ids. verifyCertByPid reports its result
 * under the string-key constants declared here, and getPersonByPids maps each id to a resume row.
 * The two methods are static, share no state and can be called in either order.
 */
package kd.tsc.tsirm.business.license;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.license.LicenseCheckResult;
import kd.bos.license.LicenseService;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;

/**
 * 许可校验公共类：按人员(pid)向平台许可服务校验许可。
 * <p>
 * 结果 Map: STATE(SUCCESS/FAIL), DATA(infoType=拒绝原因), NEXISTID(无许可的pid), EXCEPTID(许可异常的pid)。
 * 候选人的 pid 是其标准简历的 mid（候选人标识，没有mid时为其id），人员即该标准简历。
 */
public class TSIRMCertCommonHelper {

    private static final Log LOG = LogFactory.getLog(TSIRMCertCommonHelper.class);

    /**
     * Keys of the result map. verifyCertByPid puts all four keys on every call, and STATE holds
     * SUCCESS or FAIL.
     */
    public static final String STATE = "STATE";
    public static final String DATA = "DATA";
    public static final String NEXISTID = "NEXISTID";
    public static final String EXCEPTID = "EXCEPTID";
    public static final String SUCCESS = "SUCCESS";
    public static final String FAIL = "FAIL";

    private TSIRMCertCommonHelper() {
    }

    /**
     * 校验人员许可
     *
     * @param appId  应用
     * @param entity 实体
     * @param pids   人员pid
     * @return 校验结果
     */
    public static Map<String, Object> verifyCertByPid(String appId, String entity, List<Long> pids) {
        LicenseCheckResult result = LicenseService.checkPersons(appId, entity, pids);
        Map<String, Object> resultMap = new HashMap<>(4);
        // DATA is present in every result. It is empty when the check passes, and when it fails it
        // holds only infoType, set to the refusal reason.
        Map<String, String> data = new HashMap<>(2);
        if (result.isPassed()) {
            resultMap.put(STATE, SUCCESS);
        } else {
            resultMap.put(STATE, FAIL);
            data.put("infoType", result.getReason());
            LOG.info("TSIRMCertCommonHelper.verifyCertByPid refused {} {} {}", appId, entity, result.getReason());
        }
        resultMap.put(DATA, data);
        // The unlicensed and exception id lists are copied into new ArrayLists and set whether or
        // not the check passed.
        resultMap.put(NEXISTID, new ArrayList<>(result.getUnlicensedIds()));
        resultMap.put(EXCEPTID, new ArrayList<>(result.getExceptionIds()));
        return resultMap;
    }

    /**
     * 根据pid获取人员
     *
     * @param pids 人员pid
     * @return pid -> 人员
     */
    public static Map<Long, DynamicObject> getPersonByPids(List<Long> pids) {
        // Entries follow the order of the query rows, not the order of pids. A pid with no
        // matching resume is simply absent from the map.
        Map<Long, DynamicObject> personMap = new LinkedHashMap<>(pids.size());
        // An empty pid list returns the empty map without running a query.
        if (pids.isEmpty()) {
            return personMap;
        }
        HRBaseServiceHelper helper = new HRBaseServiceHelper("tsirm_stdrsm");
        // pid 0 (an application file without a standard resume) names no person
        QFilter filter = new QFilter("mid", "in", pids).and(new QFilter("mid", "!=", 0L));
        // This alternative clause matches a resume whose mid is 0 by its own id instead of its
        // mid.
        filter.or(new QFilter("mid", "=", 0L).and(new QFilter("id", "in", pids)));
        DynamicObject[] persons = helper.query("mid,name", new QFilter[]{filter});
        for (DynamicObject person : persons) {
            // The key is mid, or id when mid is 0. So a resume with mid 0 and id 7 lands under pid
            // 7. putIfAbsent keeps the first row when several resumes share one mid.
            personMap.putIfAbsent(person.getLong("mid") != 0L ? person.getLong("mid") : person.getLong("id"), person);
        }
        return personMap;
    }
}
