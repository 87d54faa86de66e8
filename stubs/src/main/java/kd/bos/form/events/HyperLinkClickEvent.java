// Stand-in for the platform's click on a hyperlink cell of a list.
package kd.bos.form.events;

public class HyperLinkClickEvent {
    private final Object source;
    private final String fieldName;
    private final int rowIndex;

    public HyperLinkClickEvent(Object source, String fieldName, int rowIndex) {
        this.source = source;
        this.fieldName = fieldName;
        this.rowIndex = rowIndex;
    }

    public Object getSource() {
        return source;
    }
}
