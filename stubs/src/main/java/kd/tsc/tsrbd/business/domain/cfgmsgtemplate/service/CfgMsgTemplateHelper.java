// Stand-in for the recruitment base data's message template service: templates are rows of the
// entity tsrbd_cfgmsgtemplate (push scene, receiver type, mail subject/body, SMS text, channels);
// placeholders in a text are written {variable}.
package kd.tsc.tsrbd.business.domain.cfgmsgtemplate.service;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.bos.standin.Store;

public class CfgMsgTemplateHelper {
    public static final String ENTITY = "tsrbd_cfgmsgtemplate";

    private CfgMsgTemplateHelper() {
    }

    /**
     * The id of the enabled template of the scene and receiver type: one set up besides the preset
     * template wins; else the preset template id (also when nothing is set up).
     */
    public static Long queryCfgMsgTemplateIdByPushSceneAndReceiver(Long pushScene, Long receiver, Long presetId) {
        DynamicObject template = find(pushScene, receiver, presetId);
        return template == null ? presetId : (Long) template.getPkValue();
    }

    /** The chosen template's mail fields (emailtheme, emailrichtext, smscontent, id); empty when none. */
    public static Map<String, String> queryCfgMsgTemplateByPushSceneAndReceiver2IntvMail(Long pushScene, Long receiver,
                                                                                          Long presetId) {
        Map<String, String> result = new HashMap<>();
        DynamicObject template = find(pushScene, receiver, presetId);
        if (template == null && presetId != null) {
            template = Store.load(ENTITY, presetId);
        }
        if (template != null) {
            result.put("id", String.valueOf(template.getPkValue()));
            result.put("emailtheme", template.getString("emailtheme"));
            result.put("emailrichtext", template.getString("emailrichtext"));
            result.put("smscontent", template.getString("smscontent"));
        }
        return result;
    }

    /** An enabled template of the scene and receiver, preferring one that is not the preset template. */
    static DynamicObject find(Object pushScene, Object receiver, Long presetId) {
        QFilter filter = new QFilter("pushscene", "=", String.valueOf(pushScene))
                .and(new QFilter("receiver", "=", String.valueOf(receiver)))
                .and(new QFilter("enable", "=", Boolean.TRUE));
        List<DynamicObject> rows = Store.load(ENTITY, null, new QFilter[]{filter}, "id", -1);
        DynamicObject preset = null;
        for (DynamicObject row : rows) {
            if (presetId != null && presetId.equals(row.getPkValue())) {
                preset = row;
            } else {
                return row;
            }
        }
        return preset;
    }

    /** The text with each {variable} replaced by its value. */
    public static String fill(String text, Map<String, ?> variables) {
        if (text == null) {
            return null;
        }
        String filled = text;
        for (Map.Entry<String, ?> variable : variables.entrySet()) {
            if (variable.getValue() != null) {
                filled = filled.replace("{" + variable.getKey() + "}", String.valueOf(variable.getValue()));
            }
        }
        return filled;
    }
}
