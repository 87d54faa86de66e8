// Stand-in for the platform's scheduled task base.
package kd.bos.schedule.executor;

import java.util.Map;
import kd.bos.context.RequestContext;
import kd.bos.exception.KDException;

public abstract class AbstractTask {
    /** Called by the scheduler (a run: kd.bos.standin.Tasks) with the request context and the job's parameters. */
    public abstract void execute(RequestContext requestContext, Map<String, Object> params) throws KDException;
}
