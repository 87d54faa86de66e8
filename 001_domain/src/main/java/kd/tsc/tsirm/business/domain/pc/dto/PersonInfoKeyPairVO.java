/*
 * Describes a field mapping from a page control (pageFrom) to a resume control (pageTo), with
 * keyPairMap pairing each source field key with its target key.
 */
package kd.tsc.tsirm.business.domain.pc.dto;

import com.google.common.collect.Maps;

import java.util.Map;

public class PersonInfoKeyPairVO {

    //页面控件
    String pageFrom;

    //简历控件
    String pageTo;

    //字段对应关系
    Map<String,String> keyPairMap;

    public PersonInfoKeyPairVO() {
        // Starts with an empty map, so setKeyPair can be called right away.
        this.keyPairMap = Maps.newHashMapWithExpectedSize(16);
    }

    /**
     * The given map is stored as is and may be null.
     */
    public PersonInfoKeyPairVO(String pageFrom, String pageTo, Map<String, String> keyPairMap) {
        this.pageFrom = pageFrom;
        this.pageTo = pageTo;
        this.keyPairMap = keyPairMap;
    }

    public String getPageFrom() {
        return pageFrom;
    }

    public void setPageFrom(String pageFrom) {
        this.pageFrom = pageFrom;
    }

    public String getPageTo() {
        return pageTo;
    }

    public void setPageTo(String pageTo) {
        this.pageTo = pageTo;
    }

    public Map<String, String> getKeyPairMap() {
        return keyPairMap;
    }

    public void setKeyPairMap(Map<String, String> keyPairMap) {
        this.keyPairMap = keyPairMap;
    }

    public void setKeyPair(String keyFrom,String keyTo){
        // Creates the map when it is null, for example after setKeyPairMap(null) or the
        // three-argument constructor given null. Putting the same keyFrom again replaces its
        // earlier target.
        if (keyPairMap == null)
        {
            keyPairMap = Maps.newHashMapWithExpectedSize(16);
        }
        keyPairMap.put(keyFrom,keyTo);
    }
}
