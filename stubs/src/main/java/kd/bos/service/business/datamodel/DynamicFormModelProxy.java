// Stand-in for the platform's data model of a form outside a page.
package kd.bos.service.business.datamodel;

import java.util.Map;
import kd.bos.entity.datamodel.AbstractFormDataModel;

public class DynamicFormModelProxy extends AbstractFormDataModel {
    public DynamicFormModelProxy(String entityId, String pageId, Map<String, Object> customParams) {
        super(entityId);
    }
}
