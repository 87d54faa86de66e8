/*
 * Names preset data ids as Long constants. Several constants share a value, so 1010 and 1020 each
 * appear under more than one name.
 */
package kd.tsc.tsirm.common.enums;

public enum TSIRMPreDataEnum {

    KEY_1020(1020L),//岗位分类
    KEY_1040(1040L),
    KEY_1010(1010L),//全职

    POSTCATEGORY_FULLTIME(1010L),
    POSTCATEGORY_PARTTIME(1020L),

    LABRELSTATUSPRD(1010L);//在岗

    private Long id;

    TSIRMPreDataEnum(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

}
