// Stand-in for the platform's callback of a form closed by the user: the plug-in to call and an action id.
package kd.bos.form;

import kd.bos.form.plugin.IFormPlugin;

public class CloseCallBack {
    private final Object plugin;
    private final String actionId;

    public CloseCallBack(IFormPlugin plugin, String actionId) {
        this.plugin = plugin;
        this.actionId = actionId;
    }

    public CloseCallBack(String className, String actionId) {
        this.plugin = className;
        this.actionId = actionId;
    }

    /** The plug-in (or its class name) called back when the shown form closes. */
    public Object getPlugin() {
        return plugin;
    }

    public String getActionId() {
        return actionId;
    }
}
