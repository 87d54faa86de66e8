/*
 * Holds the page name and field keys for resume delivery records; cv.id and appfile.id are dotted
 * paths to the ids under the cv and appfile references.
 */
package kd.tsc.tsirm.common.constants.pc;

/**
 * @Description 简历投递服务类
 */
public interface EmpDeliveryConstants {

    String PAGE_EMPDELIVERY = "tsirm_empdelivery";

    String FIELD_CVID = "cv.id";

    String FIELD_APPLYTIME = "applytime";

    String FIELD_CV = "cv";

    String FIELD_POSITION = "position";

    String FIELD_DELIVTYPE = "delivtype";

    String FIELD_ADVERT = "advert";

    String FIELD_APPFILE = "appfile";

    String FIELD_ISNEWAPPFILE = "isnewappfile";

    String FIELD_APPFILE_ID = "appfile.id";

}
