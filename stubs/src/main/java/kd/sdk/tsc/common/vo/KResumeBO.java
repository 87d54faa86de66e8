// Stand-in for the recruitment SDK's resume bundle: the main resume object and its child collections by entity number.
package kd.sdk.tsc.common.vo;

import java.util.LinkedHashMap;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;

public class KResumeBO {
    private DynamicObject data;
    private Map<String, DynamicObjectCollection> dynCollMap = new LinkedHashMap<>();

    public DynamicObject getData() {
        return data;
    }

    public void setData(DynamicObject data) {
        this.data = data;
    }

    public Map<String, DynamicObjectCollection> getDynCollMap() {
        return dynCollMap;
    }

    public void setDynCollMap(Map<String, DynamicObjectCollection> dynCollMap) {
        this.dynCollMap = dynCollMap;
    }
}
