// Stand-in for the platform's message center: a message sent is kept in the store (entity msg_message,
// declared in the stubs' tsirm/schema.txt) for a run to read.
package kd.bos.servicehelper.workflow;

import com.alibaba.fastjson.JSON;
import java.util.Date;
import kd.bos.context.RequestContext;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.LocaleString;
import kd.bos.standin.Schema;
import kd.bos.standin.Store;
import kd.bos.workflow.engine.msg.info.MessageInfo;

public class MessageCenterServiceHelper {
    public static final String ENTITY = "msg_message";

    private MessageCenterServiceHelper() {
    }

    /** Sends a message: kept as a msg_message row of the store; returns its id. */
    public static Long sendMessage(MessageInfo message) {
        DynamicObject row = new DynamicObject(Schema.type(ENTITY));
        row.set("notifytype", message.getNotifyType());
        row.set("title", text(message.getMessageTitle()));
        row.set("content", text(message.getMessageContent()));
        row.set("userids", JSON.toJSONString(message.getUserIds()));
        row.set("params", JSON.toJSONString(message.getParams()));
        row.set("entitynumber", message.getEntityNumber());
        row.set("type", message.getType());
        row.set("tag", message.getTag());
        row.set("sender", RequestContext.get().getCurrUserId());
        row.set("sendtime", new Date());
        return (Long) Store.save(row).getPkValue();
    }

    private static String text(LocaleString text) {
        return text == null ? null : text.getLocaleValue();
    }
}
