package kd.tsc.tsirm.business.domain.stdrsm.service.stdrsm;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QCP;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.tsc.tsirm.business.domain.stdrsm.enums.ModelType;
import kd.tsc.tsirm.business.domain.stdrsm.helper.StdRsmServiceHelper;
import kd.tsc.tsrbd.common.enums.ResumeHisDataStatusEnum;

/**
 * 标准简历状态变更校验: whether a status change is blocked (MAIN_RSM_DELETE: the resume has
 * application files) or has happened (MAIN_RSM_BLACK_LIST: the resume is on the blacklist).
 */
public class ResumeStatusService {

    private final ModelType modelType;

    private String entryNumber = "tsirm_stdrsm";

    public ResumeStatusService(ModelType modelType) {
        this.modelType = modelType;
    }

    public void setEntryNumber(String entryNumber) {
        this.entryNumber = entryNumber;
    }

    /**
     * @param stdRsmId 标准简历id (its mid for the delete check)
     */
    public boolean validateStatusChange(long stdRsmId) {
        // The delete check filters application files on stdrsm.mid, so the id given here is the
        // resume's mid.
        if (modelType == ModelType.MAIN_RSM_DELETE) {
            // 存在关联的应聘档案
            QFilter filter = new QFilter("stdrsm.mid", QCP.equals, stdRsmId);
            return new HRBaseServiceHelper("tsirm_appfilemdl").isExists(new QFilter[]{filter});
        }
        // Every other model type is the blacklist check. A resume that is not found counts as not
        // blacklisted.
        DynamicObject stdRsm = StdRsmServiceHelper.getStdRsmByMid(entryNumber, stdRsmId);
        return stdRsm != null && ResumeHisDataStatusEnum.BLACK_LIST.getStatus().equals(stdRsm.getString("datastatus"));
    }
}
