/*
 * Maps four person model constants to their key strings, such as "employee", which getPersonModel
 * returns.
 */
package kd.tsc.tsirm.common.enums.pc;

public enum  PersonModelEnum {
    PERSON_MODEL_PERSON("person"),
    PERSON_MODEL_EMPLOYEE("employee"),
    PERSON_MODEL_CMPEMP("cmpemp"),
    PERSON_MODEL_DEPEMP("depemp");

    String personModel;

    private PersonModelEnum(String personModel) {
        this.personModel = personModel;
    }

    public String getPersonModel() {
        return personModel;
    }
}
