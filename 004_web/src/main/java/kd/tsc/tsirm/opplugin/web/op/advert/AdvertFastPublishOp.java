/*
 * Runs the fast publish of an advert template record. FastPubValidator checks the record, then
 * inside the transaction the first selected entity is passed to
 * AdvertTplExCommonHelper.fastRelease. The returned pair decides the outcome. A null pair, or a
 * left value of "fail", marks the operation failed and sets a message. Otherwise the whole pair is
 * serialized to Base64 into the result message and the platform message box is hidden.
 */
package kd.tsc.tsirm.opplugin.web.op.advert;

import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.dataentity.serialization.SerializationUtils;
import kd.bos.entity.plugin.AddValidatorsEventArgs;
import kd.bos.entity.plugin.args.BeginOperationTransactionArgs;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.hr.hbp.common.util.HRStringUtils;
import kd.hr.hbp.opplugin.web.HRDataBaseOp;
import kd.tsc.tsirm.business.domain.advert.service.AdvertTplExCommonHelper;
import kd.tsc.tsirm.opplugin.web.validator.advert.FastPubValidator;

import org.apache.commons.lang3.tuple.Pair;

public class AdvertFastPublishOp extends HRDataBaseOp {

    private static final Log logger = LogFactory.getLog(AdvertFastPublishOp.class);

    @SuppressWarnings("unchecked")
    @Override
    public void onAddValidators(AddValidatorsEventArgs evt) {
        // super.onAddValidators is not called here, so this is the only validator added.
        evt.addValidator(new FastPubValidator());
    }

    @Override
    public void beginOperationTransaction(BeginOperationTransactionArgs evt) {
        super.beginOperationTransaction(evt);
        DynamicObject[] tplExArr = evt.getDataEntities();
        String msg = ResManager.loadKDString("广告发布失败", "AdvertTplExOp_1", "tsc-tsirm-opplugin");
        // Only the first selected entity is published.
        DynamicObject dataEntity = tplExArr[0];

        Pair<String,List<String>> result;
        try {
            result = AdvertTplExCommonHelper.fastRelease(dataEntity);
        } catch (Exception ex) {
            logger.error("advert publish has error ", ex);
            operationResult.setSuccess(false);
            operationResult.setMessage(ResManager.loadKDString("提交审批失败", "AdvertTplExOp_2", "tsc-tsirm-opplugin"));
            return;
        }

        if (null == result || HRStringUtils.equals(result.getLeft(), "fail")) {
            operationResult.setSuccess(false);
            // For a "fail" pair, the first string of the right-hand list is shown. The generic
            // publish-failed text is used only when no pair came back.
            operationResult.setMessage(result == null ? msg : result.getRight().get(0));
        } else {
            operationResult.setSuccess(true);
            operationResult.setShowMessage(false);
            // The message carries the serialized pair rather than display text, which is why
            // showing it is turned off.
            operationResult.setMessage(SerializationUtils.serializeToBase64(result));
        }
    }
}
