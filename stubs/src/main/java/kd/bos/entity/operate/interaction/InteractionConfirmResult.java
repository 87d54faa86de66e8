// Stand-in for the platform's answers of the user to an operation's confirmation prompts: prompt key ->
// answer (a MessageBoxResult name), carried in the option "interactionconfirmresult" as JSON.
package kd.bos.entity.operate.interaction;

import java.util.LinkedHashMap;
import java.util.Map;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

public class InteractionConfirmResult {
    private final Map<String, String> results = new LinkedHashMap<>();

    /** Reads {"results":{key:answer}} or a plain {key:answer}; empty text gives no answers. */
    public static InteractionConfirmResult fromJsonString(String json) {
        InteractionConfirmResult result = new InteractionConfirmResult();
        if (json == null || json.trim().isEmpty()) {
            return result;
        }
        JSONObject object = JSON.parseObject(json);
        JSONObject answers = object.containsKey("results") ? object.getJSONObject("results") : object;
        answers.forEach((k, v) -> result.results.put(k, v == null ? null : v.toString()));
        return result;
    }

    public Map<String, String> getResults() {
        return results;
    }
}
