/*
 * Defines user-advert relation type codes; COLLECTION, stored as "1", is the only one.
 */
package kd.tsc.tsirm.common.enums.pc;

public enum UserAdvertRelTypeEnum {

    COLLECTION("1"),
    ;

    String type;

    private UserAdvertRelTypeEnum(String type) {
        this.type = type;
    }
    public String getType() {
        return type;
    }
}
