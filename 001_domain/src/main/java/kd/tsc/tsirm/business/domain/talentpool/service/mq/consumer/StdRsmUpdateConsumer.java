/*
 * Takes queue messages carrying resume field updates and applies them through
 * StandardResumeDataHelper. The message is acknowledged once every entry has been applied,
 * discarded on a runtime error, and denied on any other exception.
 */
package kd.tsc.tsirm.business.domain.talentpool.service.mq.consumer;

import java.util.Map;

import kd.bos.dataentity.serialization.SerializationUtils;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.mq.MessageAcker;
import kd.bos.mq.MessageConsumer;
import kd.tsc.tsirm.business.domain.stdrsm.helper.StandardResumeDataHelper;

/**
 * @Title 标准履历更新消费者
 */
public class StdRsmUpdateConsumer implements MessageConsumer {

    private static final Log logger = LogFactory.getLog(StdRsmUpdateConsumer.class);

    @Override
    public void onMessage(Object body, String messageId, boolean resend, MessageAcker acker) {
        try {
            Map<String, Object> returnData = (Map) body;
            // The body must be a map whose "data" value, as a string, is a JSON object keyed by
            // resume id. For example {"123":{...}} leads to updateStdRsmTalent(123L, {...}).
            Map<String, Map<String, Object>> data = SerializationUtils.fromJsonString(returnData.get("data").toString(), Map.class);
            for (Map.Entry<String, Map<String, Object>> entry : data.entrySet()) {
                StandardResumeDataHelper.updateStdRsmTalent(Long.parseLong(entry.getKey()), entry.getValue());
            }
            // Acknowledgement comes only after every entry has been applied.
            acker.ack(messageId);
        }catch (RuntimeException e){
            // 运行时异常，丢弃消息并记录日志
            acker.discard(messageId);
            // This covers errors such as a missing "data" key or a non-numeric id. Entries applied
            // before the error are not undone, and the message is dropped.
            logger.error("StdRsmUpdateConsumer.onMessage", e);
        }catch (Exception e){
            // 其他异常，拒收消息
            acker.deny(messageId);
        }
    }
}
