/*
 * Decides whether a recruitment stage is an offer stage by checking that a stage row exists with
 * that id and with the fixed offer group id as its group.
 */
package kd.tsc.tsirm.business.domain.appfile.service;

import kd.bos.orm.query.QCP;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;

/**
 * 应聘档案的offer环节
 */
public class AppFileOfferHelper {

    /**
     * offer招聘环节(tsrbd_recrustgnew)所属的环节分组
     */
    public static final long OFFER_STAGE_GROUP_ID = 1050L;

    private AppFileOfferHelper() {
    }

    /**
     * 目标环节是否为offer环节（其分组为offer分组）
     */
    public static boolean validateInOfferStage(long stageId) {
        // A stage id that does not exist and a stage in another group both give false.
        return new HRBaseServiceHelper("tsrbd_recrustgnew").isExists(new QFilter("id", QCP.equals, stageId)
                .and(new QFilter("group.id", QCP.equals, OFFER_STAGE_GROUP_ID)));
    }
}
