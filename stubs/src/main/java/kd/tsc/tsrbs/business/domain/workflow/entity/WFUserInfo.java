// Stand-in for the recruitment services' description of the user task (start node) of a free workflow.
package kd.tsc.tsrbs.business.domain.workflow.entity;

public class WFUserInfo {
    public static WFUserInfo init() {
        return new WFUserInfo();
    }
}
