// Stand-in for the platform's form plug-in base: the view it serves, its model and page cache.
package kd.bos.form.plugin;

import kd.bos.entity.datamodel.IDataModel;
import kd.bos.form.IFormView;
import kd.bos.form.IPageCache;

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

    public IDataModel getModel() {
        return view.getModel();
    }

    public IPageCache getPageCache() {
        return view.getPageCache();
    }
}
