// Stand-in for the platform's form plug-in: the code behind one open form.
package kd.bos.form.plugin;

import kd.bos.form.IFormView;

public interface IFormPlugin {
    IFormView getView();

    void setView(IFormView view);
}
