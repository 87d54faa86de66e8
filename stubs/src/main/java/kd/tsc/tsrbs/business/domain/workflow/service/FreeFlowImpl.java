// Stand-in for the recruitment services' free workflow service, over the platform stand-in's workflow:
// a started flow's audit tasks are pending wf_hitaskinst rows (kd.bos.standin.Workflows), completed
// through WorkflowServiceHelper.
package kd.tsc.tsrbs.business.domain.workflow.service;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.exception.KDBizException;
import kd.bos.servicehelper.workflow.WorkflowServiceHelper;
import kd.bos.standin.Store;
import kd.bos.standin.Workflows;
import kd.bos.workflow.engine.dynprocess.freeflow.WFAuditTask;
import kd.bos.workflow.engine.dynprocess.freeflow.WFDecisionOption;
import kd.bos.workflow.engine.dynprocess.freeflow.WFProcess;
import kd.bos.workflow.engine.dynprocess.freeflow.WFUserTask;
import kd.tsc.tsrbs.business.domain.workflow.entity.WFAuditInfo;
import kd.tsc.tsrbs.business.domain.workflow.entity.WFProcessInfo;
import kd.tsc.tsrbs.business.domain.workflow.entity.WFUserInfo;

public class FreeFlowImpl implements FreeFlowInterface {
    public static final FreeFlowInterface freeFlowImpl = new FreeFlowImpl();

    private final Map<Long, List<WFDecisionOption>> decisions = new HashMap<>();

    @Override
    public WFProcess initProcess(WFProcessInfo processInfo) {
        WFProcess process = new WFProcess();
        process.setEntraBill(processInfo.getEntraBill());
        process.setEntraBillId(processInfo.getEntraBillId());
        process.setEntraBillName(processInfo.getEntraBillName());
        process.setName(processInfo.getEntraBillName());
        return process;
    }

    @Override
    public WFUserTask initWFUserTask(WFProcess process, WFUserInfo userInfo) {
        WFUserTask task = new WFUserTask();
        task.setName(process.getName());
        return task;
    }

    @Override
    public WFAuditTask initWFAuditTask(WFProcess process, WFAuditInfo auditInfo) {
        WFAuditTask task = new WFAuditTask();
        task.setName(process.getName());
        task.setParticipant(auditInfo.getParticipant());
        task.setFormKey(auditInfo.getFormKey());
        task.setDecisionOptions(auditInfo.getDecisionOptions());
        return task;
    }

    @Override
    public synchronized List<Long> startFreeFlow(String entityNumber, String businessKey, WFProcess process,
                                                 String operation, Map<String, Object> variables) {
        List<Long> ids = Workflows.startFreeFlow(entityNumber, businessKey, process);
        collect(process, ids);
        return ids;
    }

    private void collect(kd.bos.workflow.engine.dynprocess.freeflow.WFNode node, List<Long> ids) {
        if (node instanceof WFAuditTask && ids.contains(node.getId())) {
            decisions.put(node.getId(), ((WFAuditTask) node).getDecisionOptions());
        }
        node.getNextNodes().forEach(next -> collect(next, ids));
    }

    /**
     * Completes the pending task (node) of the bill with a decision the task offers; with checkUser,
     * only one of the task's participants may complete it.
     */
    @Override
    public synchronized void completeTask(String businessKey, String nodeId, Long userId, String decision,
                                          String auditMessage, boolean checkUser) {
        DynamicObject task = nodeId == null || nodeId.trim().isEmpty() ? null : Store.load(Workflows.TASKS, Long.valueOf(nodeId));
        if (task == null || !String.valueOf(businessKey).equals(task.getString("businesskey"))) {
            throw new KDBizException("no workflow task " + nodeId + " of " + businessKey);
        }
        if (checkUser && !Arrays.asList(String.valueOf(task.getString("participants")).split(","))
                .contains(String.valueOf(userId))) {
            throw new KDBizException("user " + userId + " is no participant of task " + nodeId);
        }
        String auditType = null;
        List<WFDecisionOption> options = decisions.get(Long.valueOf(nodeId));
        if (options != null) {
            for (WFDecisionOption option : options) {
                if (option.getNumber().equals(decision)) {
                    auditType = option.getAuditType();
                }
            }
            if (auditType == null) {
                throw new KDBizException("decision " + decision + " is not offered by task " + nodeId);
            }
        }
        Map<String, Object> variables = new HashMap<>();
        variables.put("auditNumber", decision);
        variables.put("auditMessage", auditMessage);
        variables.put("auditType", auditType);
        Map<Long, Map<String, Object>> tasks = new HashMap<>();
        tasks.put(Long.valueOf(nodeId), variables);
        WorkflowServiceHelper.batchCompleteCompositeTasks(tasks);
    }
}
