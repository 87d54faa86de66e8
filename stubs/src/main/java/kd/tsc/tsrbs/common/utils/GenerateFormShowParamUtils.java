// Stand-in for the recruitment base service's builder of form show parameters.
package kd.tsc.tsrbs.common.utils;

import java.util.Map;

import kd.bos.form.CloseCallBack;
import kd.bos.form.FormShowParameter;
import kd.bos.form.ShowType;

public class GenerateFormShowParamUtils {
    private GenerateFormShowParamUtils() {
    }

    public static FormShowParameter generateFormShowParameter(String formId, boolean showTitle, Map<String, Object> params,
                                                              ShowType showType, CloseCallBack closeCallBack) {
        FormShowParameter parameter = new FormShowParameter();
        parameter.setFormId(formId);
        parameter.setShowTitle(showTitle);
        if (params != null) {
            parameter.setCustomParams(params);
        }
        parameter.getOpenStyle().setShowType(showType);
        parameter.setCloseCallBack(closeCallBack);
        return parameter;
    }

    /** The platform's operation-result dialog with a title and the error lines. */
    public static FormShowParameter generateBosOperationResultFormShowParam(String title, String errorMsg, boolean showTitle) {
        FormShowParameter parameter = generateFormShowParameter("bos_operationresult", showTitle, null, ShowType.Modal, null);
        parameter.setCustomParam("title", title);
        parameter.setCustomParam("errorMsg", errorMsg);
        return parameter;
    }
}
