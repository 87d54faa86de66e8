// Stand-in for the recruitment base service's yes/no flag; toString gives the stored value ("1"/"0").
package kd.tsc.tsrbs.common.enums.rsm;

public enum YesOrNotEnum {
    YES("1"),
    NO("0");

    private final String value;

    YesOrNotEnum(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
