// Part of the platform stand-in: the scheduler, which runs a task class with its parameters.
package kd.bos.standin;

import java.util.Map;
import kd.bos.context.RequestContext;
import kd.bos.schedule.executor.AbstractTask;

public final class Tasks {
    private Tasks() {
    }

    /** Runs a scheduled task as the platform's scheduler does: a new instance, the current context, the params. */
    public static void run(String taskClass, Map<String, Object> params) {
        // Runs at once on the caller's thread, unlike the platform's scheduler.
        AbstractTask task = (AbstractTask) Metadata.instantiate(taskClass);
        task.execute(RequestContext.get(), params);
    }
}
