/*
 * Names the user-advert relation page and its fields; the relation type is stored under the plain
 * key type.
 */
package kd.tsc.tsirm.common.constants.pc;

/**
 * @Description 用户,开放广告关联表
 */
public interface UserAdvertRelConstants {

	public static final String PAGE_USERADVERTREL = "tsirm_useradvertrel";
	public static final String FIELD_USER = "user";
	public static final String FIELD_ADVERT = "advert";
	public static final String FIELD_RELTYPE = "type";
}
