// Stand-in for the recruitment base product's security-configured pages: each page number with the
// id under which user security levels are kept.
package kd.tsc.tsrbd.common.enums;

public enum SecConfPageEnum {
    TALENT_POOL_MGT(1010L, "tsirm_talentpoolmgt");

    private final Long pkId;
    private final String name;

    SecConfPageEnum(Long pkId, String name) {
        this.pkId = pkId;
        this.name = name;
    }

    public static Long getPkIdByName(String name) {
        for (SecConfPageEnum page : values()) {
            if (page.name.equals(name)) {
                return page.pkId;
            }
        }
        return null;
    }
}
