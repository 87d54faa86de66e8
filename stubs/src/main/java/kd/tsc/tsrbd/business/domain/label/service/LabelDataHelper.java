// Stand-in for the recruitment base data's label helper: labels (tsrbd_label) in use, by the kind of
// object they are attached to.
package kd.tsc.tsrbd.business.domain.label.service;

import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;

public class LabelDataHelper {
    private LabelDataHelper() {
    }

    /** Labels in use. */
    public static QFilter getLabelQfilter() {
        return new QFilter("enable", "=", Boolean.TRUE);
    }

    /** Labels in use that apply to one of the given object types. */
    public static QFilter getLabelQfilter(List<Long> tagObjTypeIds) {
        return getLabelQfilter().and(new QFilter("tagobjtype", "in", tagObjTypeIds));
    }

    public static DynamicObject[] getLabelsByObjType(List<Long> tagObjTypeIds) {
        return new HRBaseServiceHelper("tsrbd_label").query("id,name,labelcategory",
                new QFilter[]{getLabelQfilter(tagObjTypeIds)});
    }
}
