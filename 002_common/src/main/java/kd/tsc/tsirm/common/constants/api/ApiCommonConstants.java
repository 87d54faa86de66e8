/*
 * Builds parameter-error messages: each method loads a localized template by resource key and
 * fills its %s with the given parameter name, formatting under Locale.ROOT.
 */
package kd.tsc.tsirm.common.constants.api;

import java.util.Locale;

import kd.bos.dataentity.resource.ResManager;

public class ApiCommonConstants {

    public static String getMustParamDesc(String param){
        // A null param is printed as the text null.
        return String.format(Locale.ROOT, ResManager.loadKDString("必填参数%s必须填写", "ApiServiceType_7", "bos-webactions"),param);
    }

    public static String getErrorFmtParamDesc(String param){
        return String.format(Locale.ROOT, ResManager.loadKDString("参数%s格式有误", "ApiCommonConstants_0", "tsc-tsirm-common"),param);
    }

    public static String getErrorParamDesc(String param){
        return String.format(Locale.ROOT, ResManager.loadKDString("参数%s有误", "ApiCommonConstants_1", "tsc-tsirm-common"),param);
    }

}
