package kd.tsc.tsirm.business.application.external;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;

/**
 * 调动外部服务: reads the transfer bills that the HR transfer product keeps (hr_transferbill), by
 * the assignment (depemp) being transferred.
 */
public class ExtTransferService {

    private static final Log LOGGER = LogFactory.getLog(ExtTransferService.class);

    private static final String ENTITY_TRANSFER = "hr_transferbill";

    private ExtTransferService() {
    }

    /**
     * 根据任职经历id查询调动单
     *
     * @param depempIds      任职经历id
     * @param transferStatus 调动状态, only bills in one of these are returned (all when empty)
     * @return "success" (Boolean), "message" on failure, and "data": depemp id to its bills, each
     *         bill a map of id, billno, transferstatus, realitydate and createtime
     */
    public static Map<String, Object> queryTransferBillInfoByBdepempIds(List<Long> depempIds, String[] transferStatus) {
        Map<String, Object> result = new HashMap<>(4);
        // Bills come back sorted by createtime, so each list runs oldest first. The keys keep the
        // order of each depemp's oldest bill.
        Map<Long, List<Map<String, Object>>> data = new LinkedHashMap<>();
        try {
            // A null or empty id list is not an error: the result is success with an empty data
            // map.
            if (depempIds != null && !depempIds.isEmpty()) {
                QFilter filter = new QFilter("depemp", "in", depempIds);
                // A null or empty status array adds no status filter, so bills in every status are
                // returned.
                if (transferStatus != null && transferStatus.length > 0) {
                    filter.and(new QFilter("transferstatus", "in", Arrays.asList(transferStatus)));
                }
                DynamicObject[] bills = new HRBaseServiceHelper(ENTITY_TRANSFER).query(
                        "id,billno,depemp,transferstatus,realitydate,createtime", filter.toArray(), "createtime");
                for (DynamicObject bill : bills) {
                    Map<String, Object> row = new HashMap<>(8);
                    row.put("id", bill.getLong("id"));
                    row.put("billno", bill.getString("billno"));
                    row.put("transferstatus", bill.getString("transferstatus"));
                    row.put("realitydate", bill.getDate("realitydate"));
                    row.put("createtime", bill.getDate("createtime"));
                    // Every bill is expected to carry a depemp. Any exception raised while reading
                    // it is handled by the catch below.
                    Long depempId = bill.getDynamicObject("depemp").getLong("id");
                    data.computeIfAbsent(depempId, key -> new ArrayList<>()).add(row);
                }
            }
            result.put("success", Boolean.TRUE);
            result.put("data", data);
        } catch (RuntimeException e) {
            LOGGER.error("ExtTransferService.queryTransferBillInfoByBdepempIds error", e);
            result.put("success", Boolean.FALSE);
            result.put("message", e.getMessage());
        }
        return result;
    }
}
