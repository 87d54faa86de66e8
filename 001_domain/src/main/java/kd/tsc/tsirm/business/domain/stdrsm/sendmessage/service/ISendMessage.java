package kd.tsc.tsirm.business.domain.stdrsm.sendmessage.service;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import kd.bos.dataentity.serialization.SerializationUtils;
import kd.bos.form.IFormView;
import kd.tsc.tsirm.business.domain.stdrsm.sendmessage.pojo.Recipient;

/**
 * 发送消息: the message being written to candidates on the send-message page. It is kept in the
 * page cache of the page ("isendmessage", serialized) and holds the message variables filled from
 * the recipients.
 */
public class ISendMessage implements Serializable {

    private static final long serialVersionUID = 1L;

    /** Page cache key of the serialized message on the send-message page. */
    public static final String CACHE_KEY = "isendmessage";

    /** Variable: the recipients' names. */
    public static final String VAR_CANDIDATE = "candidate";

    /**
     * This map is serialized with the message, so its values must stay serializable.
     */
    private final Map<String, String> variables = new LinkedHashMap<>();

    public Map<String, String> getVariables() {
        return variables;
    }

    /**
     * 更新消息变量: the recipients are read again from the view's cache ("recipients", a JSON list),
     * the candidate variable is rebuilt from their names and the message is cached again on the parent
     * page.
     */
    public void updateVariable(IFormView view) {
        String recipientJson = view.getPageCache().get("recipients");
        // When nothing is cached, the list is empty and the candidate variable becomes an empty
        // string.
        List<Recipient> recipients = recipientJson == null ? new ArrayList<>() : JSON.parseArray(recipientJson, Recipient.class);
        // Names are joined with "、", so "A" and "B" give "A、B".
        variables.put(VAR_CANDIDATE, recipients.stream().map(Recipient::getName).collect(Collectors.joining("、")));
        // The message is stored on the parent page, or on this view when it has no parent. Readers
        // must look there under CACHE_KEY.
        IFormView owner = view.getParentView() == null ? view : view.getParentView();
        // The whole object is serialized to Base64, so every field must be Serializable.
        owner.getPageCache().put(CACHE_KEY, SerializationUtils.serializeToBase64(this));
    }
}
