package kd.tsc.tsirm.common.constants.intreco;

/**
 * 内推使用到的元数据名称
 */
public interface IntrecoMetaConstants {

    /** tsirp_intrecoadvlistex**/
    public static final String TSIRP_INTRECOADVLIST = "tsirp_intrecoadvlistex";
    /**tsirp_intrecoadvdetail**/
    public static final String TSIRP_INTRECADV_S ="tsirp_intrecoadvdetail";
    /**tsirm_previewresume**/
    public static final String TSIRM_PREVIEWRESUME ="tsirm_previewresume";
    /**tsirm_repeatedapplyprompt**/
    public static final String PAGE_REPEAT_TIP ="tsirm_repeatedapplyprompt";


    /** dataSource */
    public static final String KEY_DATA_SOURCE = "dataSource";

    /** 从缓存中取 */
    public static final String DATA_SOURCE_CACHE = "1";

    /** 来源 */
    public static final String FROM = "from";

    /** from_preview */
    public static final String FROM_PREVIEW = "from_preview";


}
