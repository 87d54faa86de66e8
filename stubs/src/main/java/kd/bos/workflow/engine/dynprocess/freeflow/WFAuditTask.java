// Stand-in for the platform's audit task of a free workflow: participants, decisions, the form to open.
package kd.bos.workflow.engine.dynprocess.freeflow;

import java.util.ArrayList;
import java.util.List;

public class WFAuditTask extends WFNode {
    private List<WFParticipantEntity> participant = new ArrayList<>();
    private List<WFDecisionOption> decisionOptions = new ArrayList<>();
    private String formKey;

    public List<WFParticipantEntity> getParticipant() {
        return participant;
    }

    public void setParticipant(List<WFParticipantEntity> participant) {
        this.participant = participant;
    }

    public List<WFDecisionOption> getDecisionOptions() {
        return decisionOptions;
    }

    public void setDecisionOptions(List<WFDecisionOption> decisionOptions) {
        this.decisionOptions = decisionOptions;
    }

    public String getFormKey() {
        return formKey;
    }

    public void setFormKey(String formKey) {
        this.formKey = formKey;
    }
}
