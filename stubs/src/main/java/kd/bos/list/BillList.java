// Stand-in for the platform's list control (the row in focus).
package kd.bos.list;

import kd.bos.form.control.Control;

public class BillList extends Control {
    private Object focusRowPkId;

    public BillList(String key) {
        super(key);
    }

    public Object getFocusRowPkId() {
        return focusRowPkId;
    }

    public void setFocusRowPkId(Object focusRowPkId) {
        this.focusRowPkId = focusRowPkId;
    }
}
