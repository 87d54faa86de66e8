/*
 * Declares one call that takes certificate detail text and returns a result map.
 */
package kd.tsc.tsirm.mservice.license;

import java.util.Map;

public interface ITSIRMLicenseService {


    /**
     * 授权信息更新
     */
    public Map<String,Object> updateCertDetail(final String certDetail);


}
