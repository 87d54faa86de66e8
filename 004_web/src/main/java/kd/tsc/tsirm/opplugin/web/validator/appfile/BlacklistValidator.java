/*
 * Blocks blacklist-related operations for candidates on the blacklist. For operate keys in
 * AppFileOpConstants.BLACKLIST_OPS, each file whose stdrsm is blacklisted gets an error naming the
 * candidate and the operation. A lone file is reloaded by primary key, while a larger batch uses
 * the in-memory entities.
 */
package kd.tsc.tsirm.opplugin.web.validator.appfile;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.utils.ArrayUtils;
import kd.bos.entity.ExtendedDataEntity;
import kd.bos.entity.validate.ErrorLevel;
import kd.hr.hbp.opplugin.validator.HRDataBaseValidator;
import kd.tsc.tsirm.business.domain.appfile.AppFileHelper;
import kd.tsc.tsirm.business.domain.appfile.AppFileOpHelper;
import kd.tsc.tsirm.business.domain.appfile.AppFileResManagerHelper;
import kd.tsc.tsirm.business.domain.stdrsm.helper.BlacklistHelper;
import kd.tsc.tsirm.common.constants.appfile.AppFileOpConstants;

/**
 * 黑名单校验器，即发生黑名单操作时需要校验人员黑名单状态
 */
public class BlacklistValidator extends HRDataBaseValidator {

    @Override
    public void validate() {
        ArrayUtils.reverse(this.dataEntities);
        // Resolved once before the loop, because every message uses the same operation name.
        String operationName = AppFileOpHelper.getOpName(this.getOption(),this);
        for (ExtendedDataEntity dataEntity : this.dataEntities) {
            DynamicObject appFile;
            if (dataEntities.length == 1){
                appFile = AppFileHelper.queryOne((Long)dataEntity.getBillPkId());
            }else {
                appFile = dataEntity.getDataEntity();
            }
            long stdrsmid = appFile.getLong("stdrsm.id");
            // When the operate key is not in BLACKLIST_OPS, && skips the blacklist lookup, so that
            // file gets no message.
            if (AppFileOpConstants.BLACKLIST_OPS.contains(getOperateKey()) && BlacklistHelper.isBlacklist(stdrsmid)) {
                // The tip format takes the candidate name first and then the operation name.
                String msg = String.format(AppFileResManagerHelper.getBlacklistTip(),appFile.get("name"),operationName);
                this.addMessage(dataEntity,"blacklist",msg,ErrorLevel.Error);
            }
        }
    }
}
