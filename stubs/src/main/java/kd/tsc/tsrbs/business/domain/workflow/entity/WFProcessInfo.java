// Stand-in for the recruitment services' description of a free workflow process: the bill it runs on.
package kd.tsc.tsrbs.business.domain.workflow.entity;

public class WFProcessInfo {
    private String entraBill;
    private String entraBillId;
    private String entraBillName;

    public static WFProcessInfo init() {
        return new WFProcessInfo();
    }

    public String getEntraBill() {
        return entraBill;
    }

    public WFProcessInfo setEntraBill(String entraBill) {
        this.entraBill = entraBill;
        return this;
    }

    public String getEntraBillId() {
        return entraBillId;
    }

    public WFProcessInfo setEntraBillId(String entraBillId) {
        this.entraBillId = entraBillId;
        return this;
    }

    public String getEntraBillName() {
        return entraBillName;
    }

    public WFProcessInfo setEntraBillName(String entraBillName) {
        this.entraBillName = entraBillName;
        return this;
    }
}
