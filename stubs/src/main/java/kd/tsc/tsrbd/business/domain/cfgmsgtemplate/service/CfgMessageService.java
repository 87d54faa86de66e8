// Stand-in for the recruitment base data's template message service: fills a message template
// (tsrbd_cfgmsgtemplate rows, see CfgMsgTemplateHelper) with a receiver's parameters and sends it
// through the platform's message center, which keeps what is sent.
package kd.tsc.tsrbd.business.domain.cfgmsgtemplate.service;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.LocaleString;
import kd.bos.form.FormShowParameter;
import kd.bos.form.IFormView;
import kd.bos.message.api.MessageChannels;
import kd.bos.servicehelper.workflow.MessageCenterServiceHelper;
import kd.bos.standin.Store;
import kd.bos.workflow.engine.msg.info.MessageInfo;
import kd.tsc.tsrbd.common.enums.CfmMsgChannel;

public class CfgMessageService {
    private CfgMessageService() {
    }

    /**
     * Sends each receiver's message (lists keyed by receiver type). A receiver's map names its template
     * by "id" or "cfgmsgtemplateid", else by its scene (msgSceneType) and receiver type
     * (msgReceiverType); the template's mail goes to "email" and its SMS to "phone" when both are set.
     */
    public static void sendMessage(Map<String, List<Map<String, Object>>> receivers) {
        if (receivers == null) {
            return;
        }
        for (List<Map<String, Object>> list : receivers.values()) {
            if (list == null) {
                continue;
            }
            for (Map<String, Object> params : list) {
                DynamicObject template = template(params);
                if (template == null) {
                    continue;
                }
                String email = text(params.get("email"));
                String phone = text(params.get("phone"));
                if (!email.isEmpty() && !text(template.get("emailrichtext")).isEmpty()) {
                    send(MessageChannels.EMAIL, email, CfgMsgTemplateHelper.fill(template.getString("emailtheme"), params),
                            CfgMsgTemplateHelper.fill(template.getString("emailrichtext"), params));
                }
                if (!phone.isEmpty() && !text(template.get("smscontent")).isEmpty()) {
                    send(MessageChannels.SMS, phone, CfgMsgTemplateHelper.fill(template.getString("emailtheme"), params),
                            CfgMsgTemplateHelper.fill(template.getString("smscontent"), params));
                }
            }
        }
    }

    /**
     * Whether the template of the message-template form (named by the form's msgSceneType and
     * msgReceiverType parameters) sends on the channel.
     */
    public static boolean isSendChannelMsg(IFormView msgTplView, CfmMsgChannel channel) {
        FormShowParameter parameter = msgTplView.getFormShowParameter();
        DynamicObject template = CfgMsgTemplateHelper.find(parameter.getCustomParam("msgSceneType"),
                parameter.getCustomParam("msgReceiverType"), null);
        return template != null && Arrays.asList(text(template.get("channels")).split(",")).contains(channel.getNumber());
    }

    private static DynamicObject template(Map<String, Object> params) {
        Object id = params.get("id") != null ? params.get("id") : params.get("cfgmsgtemplateid");
        if (id != null) {
            return Store.load(CfgMsgTemplateHelper.ENTITY, Long.valueOf(id.toString()));
        }
        return CfgMsgTemplateHelper.find(params.get("msgSceneType"), params.get("msgReceiverType"), null);
    }

    private static void send(MessageChannels channel, String address, String title, String content) {
        Map<String, Object> channelParams = new HashMap<>();
        channelParams.put(channel.getNumber(), Collections.singletonList(address));
        MessageInfo message = new MessageInfo();
        message.setNotifyType(channel.getNumber());
        message.setParams(channelParams);
        message.setMessageTitle(new LocaleString(title));
        message.setMessageContent(new LocaleString(content));
        MessageCenterServiceHelper.sendMessage(message);
    }

    private static String text(Object value) {
        return value == null ? "" : value.toString().trim();
    }
}
