// Stand-in for the platform's parameters of a bill form to show (a row by its id).
package kd.bos.bill;

import kd.bos.form.FormShowParameter;

public class BillShowParameter extends FormShowParameter {
    private Object pkId;
    private BillOperationStatus billStatus = BillOperationStatus.ADDNEW;

    public Object getPkId() {
        return pkId;
    }

    public void setPkId(Object pkId) {
        this.pkId = pkId;
    }

    public void setBillStatus(BillOperationStatus billStatus) {
        this.billStatus = billStatus;
    }

    @Override
    public String toString() {
        return super.toString() + "{pkId=" + pkId + ", billStatus=" + billStatus + "}";
    }
}
