// Stand-in for the platform's interaction of an operation: thrown by a plug-in to ask the user to
// confirm. The operation service stops (rolling back), and hands it back in the OperationResult
// (getInteraction()); the user's answer comes back in the option "interactionconfirmresult"
// ({"results":{"<confirm key>":"Yes"}}, see InteractionConfirmResult) when the operation runs again.
package kd.bos.entity.operate.interaction;

import java.util.Map;

import kd.bos.exception.KDBizException;

public class KDInteractionException extends KDBizException {
    private static final long serialVersionUID = 1L;
    private final String sponsor;
    private final Map<String, String> params;

    public KDInteractionException(String sponsor, Map<String, String> params) {
        super(params == null || params.get("message") == null ? sponsor : params.get("message"));
        this.sponsor = sponsor;
        this.params = params;
    }

    /** The confirm key the answer is given under. */
    public String getSponsor() {
        return sponsor;
    }

    public Map<String, String> getParams() {
        return params;
    }
}
