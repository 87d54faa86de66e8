package kd.tsc.tsirm.business.domain.appfile.service;

/**
 * 应聘档案的offer环节
 */
public class AppFileOfferHelper {

    /**
     * 预置的offer招聘环节(tsrbd_recrustgnew)
     */
    public static final long OFFER_STAGE_ID = 1050L;

    private AppFileOfferHelper() {
    }

    /**
     * 目标环节是否为offer环节
     */
    public static boolean validateInOfferStage(long stageId) {
        return OFFER_STAGE_ID == stageId;
    }
}
