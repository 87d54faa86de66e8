// Stand-in for the platform's workflow service: task instances are wf_hitaskinst rows of the store
// (see kd.bos.standin.Workflows); the processes set up for an entity are wf_processdef rows.
package kd.bos.servicehelper.workflow;

import java.util.Date;
import java.util.List;
import java.util.Map;
import kd.bos.context.RequestContext;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.exception.KDBizException;
import kd.bos.orm.query.QFilter;
import kd.bos.standin.Schema;
import kd.bos.standin.Store;
import kd.bos.standin.Workflows;

public class WorkflowServiceHelper {
    private WorkflowServiceHelper() {
    }

    /**
     * Completes task instances (wf_hitaskinst rows) by id with their decision variables (auditNumber,
     * auditMessage, auditType); a task that is not pending is refused.
     */
    public static void batchCompleteCompositeTasks(Map<Long, Map<String, Object>> variables) {
        for (Map.Entry<Long, Map<String, Object>> entry : variables.entrySet()) {
            DynamicObject task = Store.load(Workflows.TASKS, entry.getKey());
            if (task == null || !"pending".equals(task.getString("status"))) {
                throw new KDBizException("no pending workflow task " + entry.getKey());
            }
            Map<String, Object> decision = entry.getValue();
            task.set("status", "completed");
            task.set("auditnumber", string(decision.get("auditNumber")));
            task.set("auditmessage", string(decision.get("auditMessage")));
            task.set("audittype", string(decision.get("auditType")));
            task.set("handler", RequestContext.get().getCurrUserId());
            task.set("endtime", new Date());
            Store.save(task);
        }
    }

    /** Whether a workflow process in force is set up for the entity (an enabled wf_processdef row). */
    public static boolean hasEffectiveProcess(String entityNumber) {
        return !processInForce(entityNumber).isEmpty();
    }

    /**
     * Starts the entity's workflow process in force on a bill: a pending wf_hitaskinst row (businesskey =
     * the bill's id); returns the task id. An entity with no process in force is refused.
     */
    public static Long startProcess(String entityNumber, Object billId) {
        List<DynamicObject> processes = processInForce(entityNumber);
        if (processes.isEmpty()) {
            throw new KDBizException("no workflow process in force for " + entityNumber);
        }
        DynamicObject task = new DynamicObject(Schema.type(Workflows.TASKS));
        task.set("businesskey", String.valueOf(billId));
        task.set("entitynumber", entityNumber);
        task.set("subject", processes.get(0).getString("name"));
        task.set("status", "pending");
        task.set("createtime", new Date());
        return (Long) Store.save(task).getPkValue();
    }

    private static List<DynamicObject> processInForce(String entityNumber) {
        QFilter filter = new QFilter("entitynumber", "=", entityNumber).and(new QFilter("enable", "=", Boolean.TRUE));
        return Store.load("wf_processdef", "id,name", new QFilter[]{filter}, null, 1);
    }

    private static String string(Object value) {
        return value == null ? null : value.toString();
    }
}
