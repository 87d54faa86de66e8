/*
 * Three parameter keys for offer pages, implicitly public, static and final as interface fields.
 */
package kd.tsc.tsirm.common.constants.appfile;

public interface AppFileOfferConstants {

    String KEY_NOTSHOWOFFERVALIDSTATUS = "notShowOfferValidateStatus";
    String KEY_PAGESTATUS = "offerPageStatus";

    //打开添加offer的页面参数
    String ADD_OFFER_PARAM = "add_offer";
}
