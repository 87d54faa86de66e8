// Stand-in for the recruitment services' description of an audit task of a free workflow:
// participants, the forms to open, extra properties and the decisions offered.
package kd.tsc.tsrbs.business.domain.workflow.entity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kd.bos.workflow.engine.dynprocess.freeflow.WFDecisionOption;
import kd.bos.workflow.engine.dynprocess.freeflow.WFParticipantEntity;

public class WFAuditInfo {
    private List<WFParticipantEntity> participant = new ArrayList<>();
    private String formKey;
    private String mobilFormKey;
    private Map<String, Object> extProps = new HashMap<>();
    private List<WFDecisionOption> decisionOptions = new ArrayList<>();

    public static WFAuditInfo init() {
        return new WFAuditInfo();
    }

    public List<WFParticipantEntity> getParticipant() {
        return participant;
    }

    public WFAuditInfo setParticipant(List<WFParticipantEntity> participant) {
        this.participant = participant;
        return this;
    }

    public String getFormKey() {
        return formKey;
    }

    public WFAuditInfo setFormKey(String formKey) {
        this.formKey = formKey;
        return this;
    }

    public WFAuditInfo setMobilFormKey(String mobilFormKey) {
        this.mobilFormKey = mobilFormKey;
        return this;
    }

    public WFAuditInfo setExtProps(Map<String, Object> extProps) {
        this.extProps = extProps;
        return this;
    }

    public List<WFDecisionOption> getDecisionOptions() {
        return decisionOptions;
    }

    public WFAuditInfo setDecisionOptions(List<WFDecisionOption> decisionOptions) {
        this.decisionOptions = decisionOptions;
        return this;
    }
}
