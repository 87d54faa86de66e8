// Part of the platform stand-in: the workflow engine's task instances are rows of wf_hitaskinst in the store.
package kd.bos.standin;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Date;
import java.util.Deque;
import java.util.List;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.workflow.engine.dynprocess.freeflow.WFAuditTask;
import kd.bos.workflow.engine.dynprocess.freeflow.WFNode;
import kd.bos.workflow.engine.dynprocess.freeflow.WFProcess;

public final class Workflows {
    public static final String TASKS = "wf_hitaskinst";

    private Workflows() {
    }

    /**
     * Starts a free workflow on a bill: each audit task of the process becomes a pending wf_hitaskinst
     * row (its id is the task's id; businesskey the bill id), for a free-flow service to call.
     */
    public static List<Long> startFreeFlow(String entityNumber, String businessKey, WFProcess process) {
        List<Long> ids = new ArrayList<>();
        Deque<WFNode> nodes = new ArrayDeque<>(process.getNextNodes());
        while (!nodes.isEmpty()) {
            WFNode node = nodes.poll();
            nodes.addAll(node.getNextNodes());
            if (!(node instanceof WFAuditTask)) {
                continue;
            }
            WFAuditTask task = (WFAuditTask) node;
            List<String> participants = new ArrayList<>();
            task.getParticipant().forEach(p -> participants.add(p.getValue()));
            DynamicObject row = new DynamicObject(Schema.type(TASKS));
            row.set("id", task.getId());
            row.set("businesskey", businessKey);
            row.set("entitynumber", entityNumber);
            row.set("subject", process.getEntraBillName());
            row.set("billno", process.getEntraBill());
            row.set("formkey", task.getFormKey());
            row.set("participants", String.join(",", participants));
            row.set("status", "pending");
            row.set("createtime", new Date());
            Store.save(row);
            ids.add(task.getId());
        }
        return ids;
    }
}
