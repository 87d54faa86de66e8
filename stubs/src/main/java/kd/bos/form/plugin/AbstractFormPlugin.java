// Stand-in for the platform's form plug-in base: the view it serves.
package kd.bos.form.plugin;

import kd.bos.form.IFormView;

public class AbstractFormPlugin implements IFormPlugin {
    private IFormView view;

    @Override
    public IFormView getView() {
        return view;
    }

    @Override
    public void setView(IFormView view) {
        this.view = view;
    }
}
