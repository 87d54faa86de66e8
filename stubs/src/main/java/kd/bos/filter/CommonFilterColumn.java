// Stand-in for the platform's common filter column of a list (a combo of items).
package kd.bos.filter;

import java.util.ArrayList;
import java.util.List;
import kd.bos.form.field.ComboItem;

public class CommonFilterColumn extends FilterColumn {
    private boolean mustInput;
    private boolean entityField;
    private boolean multi;
    private String type;
    private List<ComboItem> comboItems = new ArrayList<>();

    public void setMustInput(boolean mustInput) {
        this.mustInput = mustInput;
    }

    public void setEntityField(boolean entityField) {
        this.entityField = entityField;
    }

    public void setMulti(boolean multi) {
        this.multi = multi;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<ComboItem> getComboItems() {
        return comboItems;
    }

    public void setComboItems(List<ComboItem> comboItems) {
        this.comboItems = comboItems;
    }
}
