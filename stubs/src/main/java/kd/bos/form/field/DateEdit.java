// Stand-in for the platform's date field control.
package kd.bos.form.field;

import java.util.Date;
import kd.bos.form.control.Control;

public class DateEdit extends Control {
    public DateEdit(String key) {
        super(key);
    }

    public void setMinDate(Date date) {
        getProperties().put("minDate", date);
    }

    public void setMaxDate(Date date) {
        getProperties().put("maxDate", date);
    }
}
