// Stand-in for the recruitment base service's form show helper: a list of a bill shown in a container.
package kd.tsc.tsrbs.business.domain.common.service;

import java.util.Map;

import kd.bos.form.ShowType;
import kd.bos.list.ListShowParameter;

public class FormShowHelper {
    private FormShowHelper() {
    }

    public static ListShowParameter createListFormShowParameter(String listFormId, String containerKey, String billFormId,
                                                                ShowType showType, Map<String, Object> customParams) {
        ListShowParameter parameter = new ListShowParameter();
        parameter.setFormId(listFormId);
        parameter.setBillFormId(billFormId);
        parameter.getOpenStyle().setShowType(showType);
        parameter.getOpenStyle().setTargetKey(containerKey);
        if (customParams != null) {
            parameter.setCustomParams(customParams);
        }
        return parameter;
    }
}
