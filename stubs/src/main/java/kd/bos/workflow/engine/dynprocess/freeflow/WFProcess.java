// Stand-in for the platform's free workflow process of one bill (see kd.bos.standin.Workflows).
package kd.bos.workflow.engine.dynprocess.freeflow;

public class WFProcess extends WFNode {
    private String entraBill;
    private String entraBillId;
    private String entraBillName;

    public String getEntraBill() {
        return entraBill;
    }

    public void setEntraBill(String entraBill) {
        this.entraBill = entraBill;
    }

    public String getEntraBillId() {
        return entraBillId;
    }

    public void setEntraBillId(String entraBillId) {
        this.entraBillId = entraBillId;
    }

    public String getEntraBillName() {
        return entraBillName;
    }

    public void setEntraBillName(String entraBillName) {
        this.entraBillName = entraBillName;
    }
}
