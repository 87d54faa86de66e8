// Stand-in for the platform's participant of a task of a free workflow.
package kd.bos.workflow.engine.dynprocess.freeflow;

public class WFParticipantEntity {
    private String type;
    private String value;

    public void setType(String type) {
        this.type = type;
    }

    /** The participant (a user id for the type "person"). */
    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
