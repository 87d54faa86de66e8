// Stand-in for the platform's vector icon element of a form.
package kd.bos.metadata.form.control;

import kd.bos.metadata.form.Style;

public class VectorAp {
    private String key;
    private String fontClass;
    private int fontSize;
    private boolean clickable;
    private Style style;

    public void setKey(String key) {
        this.key = key;
    }

    public void setfontClass(String fontClass) {
        this.fontClass = fontClass;
    }

    public void setFontSize(int fontSize) {
        this.fontSize = fontSize;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public void setStyle(Style style) {
        this.style = style;
    }
}
