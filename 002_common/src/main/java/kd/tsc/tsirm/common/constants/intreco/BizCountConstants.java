/*
 * Defines the count record's field keys and a ready select list built from them.
 */
package kd.tsc.tsirm.common.constants.intreco;

/**
 * 业务计数常量
 */
public interface BizCountConstants {

    String BIZ_MARK = "bizmark";
    String BIZ_STAFF = "bizstaff";
    String BIZ_STAFF_NAME = "bizstaffname";
    String BIZ_COUNT = "count";

    //widgetId
    String INTRECO_BIZ_MARK = "intreco_recommend";

    /**
     * Folds at compile time into id,bizmark,bizstaff,bizstaffname,count, so it follows any edit to
     * the four keys above.
     */
    String SELECT_PROPS = "id"
            + ","
            + BIZ_MARK
            + ","
            + BIZ_STAFF
            + ","
            + BIZ_STAFF_NAME
            + ","
            + BIZ_COUNT;
}
