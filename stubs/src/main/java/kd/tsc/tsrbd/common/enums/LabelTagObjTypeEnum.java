// Stand-in for the recruitment base data's kinds of object a label is attached to (tag object type ids).
package kd.tsc.tsrbd.common.enums;

public enum LabelTagObjTypeEnum {
    IN_RESUME(1010L),
    IN_APPFILE(1020L),
    IN_STDRSM(1030L);

    private final Long id;

    LabelTagObjTypeEnum(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }
}
