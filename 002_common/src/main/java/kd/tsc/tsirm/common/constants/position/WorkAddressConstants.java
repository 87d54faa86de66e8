/*
 * Keys for the work address entity: form field keys, keys of a map service's response, and numeric
 * level and country id values.
 */
package kd.tsc.tsirm.common.constants.position;

public class WorkAddressConstants {

    /**
     * The private constructor stops this holder of static constants from being instantiated.
     */
    private WorkAddressConstants() {
    }

    /**
     * The response keys below reuse the form field strings; KEY_CITY refers to CITY directly, so
     * changing CITY changes both.
     */
    public static final String ENTITY_NAME = "tsrbd_workaddr";

    /** body */
    //国家
    public static final String COUNTRY = "country";
    //城市
    public static final String CITY = "city";
    //经度
    public static final String LONGITUDE = "longitude";
    //纬度
    public static final String LATITUDE = "latitude";
    //地图控件
    public static final String MAP_CONTROL = "mapcontrolap";
    //工作地点名称
    public static final String WORK_ADDR_NAME = "workaddrname";

    /** Confirm阶段内容 */
    //详细地址
    public static final String DETAIL_ADDRESS = "detailedaddr";
    //标注地址
    public static final String MARKED_ADDRESS = "markedaddr";
    //是否手工标注地址
    public static final String IS_MARKED_ADDRESS = "ismarked";

    //服务返回经度
    public static final String KEY_LONGITUDE = "longitude";
    //服务返回纬度
    public static final String KEY_LATITUDE = "latitude";
    //完整地址
    public static final String KEY_ADDRESS = "address";
    //城市
    public static final String KEY_CITY = CITY;
    //地址详情
    public static final String KEY_ADDRESS_DETAIL = "addressdetail";
    //地址标题
    public static final String KEY_TITLE = "title";

    //地图服务识别是否为中国城市级别
    public static final int CHINA_ADMIN_DIVISION_CITY_LEVEL = 2;
    //地图服务识别是否为中国以及非中国的城市级别
    public static final int ADMIN_DIVISION_CITY_LEVEL = 1;
    //中国的国家ID
    public static final int CHINA_COUNTRY_ID = 1000001;

}
