// Stand-in for the AI labelling service that turns a position's information into a position portrait
// (labels as JSON). No model is at hand: the stand-in keeps every saved portrait as a tsrbd_aiposlabel
// row (position, the position information it was made from, the portrait) and answers only from those
// rows: a portrait is "generated" for position information that a saved portrait was made from.
package kd.tsc.tsrbd.business.domain.label.service;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;

public class AIPositionLabelService {
    private static final String ENTITY = "tsrbd_aiposlabel";

    private AIPositionLabelService() {
    }

    /** The portrait for a position's information, or null when none can be made from it. */
    public static String generateLabel(String positionInfo) {
        if (positionInfo == null || positionInfo.trim().isEmpty()) {
            return null;
        }
        DynamicObject row = new HRBaseServiceHelper(ENTITY).queryOne("label",
                new QFilter[]{new QFilter("positioninfo", "=", positionInfo)});
        return row == null ? null : row.getString("label");
    }

    /** Keeps the portrait of a position (replacing the one it had); a null information keeps the one known. */
    public static void saveLabel(Long positionId, String positionInfo, String label) {
        HRBaseServiceHelper helper = new HRBaseServiceHelper(ENTITY);
        DynamicObject row = helper.loadDynamicObject(new QFilter("positionid", "=", positionId));
        if (row == null) {
            row = helper.generateEmptyDynamicObject();
            row.set("positionid", positionId);
        }
        if (positionInfo != null) {
            row.set("positioninfo", positionInfo);
        }
        row.set("label", label);
        helper.saveOne(row);
    }

    /** The saved portrait of a position, or null. */
    public static String getLabel(Long positionId) {
        DynamicObject row = new HRBaseServiceHelper(ENTITY).queryOne("label",
                new QFilter[]{new QFilter("positionid", "=", positionId)});
        return row == null ? null : row.getString("label");
    }
}
