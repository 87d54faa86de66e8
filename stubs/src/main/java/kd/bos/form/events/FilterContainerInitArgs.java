// Stand-in for the platform's event of a list's filter container being built.
package kd.bos.form.events;

public class FilterContainerInitArgs {
    private final FilterContainerInitEvent filterContainerInitEvent = new FilterContainerInitEvent();

    public FilterContainerInitEvent getFilterContainerInitEvent() {
        return filterContainerInitEvent;
    }
}
