// Stand-in for the platform's filter column of a list.
package kd.bos.filter;

import kd.bos.dataentity.entity.LocaleString;

public class FilterColumn {
    private String fieldName;
    private LocaleString caption;
    private String defaultValue;

    public String getFieldName() {
        return fieldName;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public void setCaption(LocaleString caption) {
        this.caption = caption;
    }

    public void setDefaultValue(String defaultValue) {
        this.defaultValue = defaultValue;
    }
}
