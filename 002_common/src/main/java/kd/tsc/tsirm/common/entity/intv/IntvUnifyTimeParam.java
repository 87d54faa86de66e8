/*
 * Bundles a form view with a noArrange flag so that both can be passed together when interview
 * plan times are set in one step. The no-argument constructor leaves the view null and the flag
 * false.
 */
package kd.tsc.tsirm.common.entity.intv;

import kd.bos.form.IFormView;

/**
 * 整理格式用于面试计划统一设置时间
 */

public class IntvUnifyTimeParam {

    private IFormView view;

    private boolean noArrange;

    public IntvUnifyTimeParam() {
    }

    public IntvUnifyTimeParam(IFormView view,
                              boolean noArrange) {
        this.view = view;
        this.noArrange = noArrange;
    }

    public IFormView getView() {
        return view;
    }

    public void setView(IFormView view) {
        this.view = view;
    }

    public boolean isNoArrange() {
        return noArrange;
    }

    public void setNoArrange(boolean noArrange) {
        this.noArrange = noArrange;
    }
}
