// Stand-in for the recruitment base service's application-resume business object: the resume row, its
// delivery, the target position and the resume's sub-entity rows by entity number.
package kd.tsc.tsrbs.business.domain.rsm.entity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;

public class AppResumeBo {
    private DynamicObject rsm;
    private DynamicObject delivery;
    private DynamicObject position;
    private Long empId;
    private Long talentId;
    private String rsmPubScope;
    private Long currDepartment;
    private List<Long> adminOrgList;
    private final Map<String, DynamicObjectCollection> dyoCollMap = new LinkedHashMap<>();

    public AppResumeBo() {
    }

    public AppResumeBo(DynamicObject rsm, DynamicObject delivery) {
        this.rsm = rsm;
        this.delivery = delivery;
    }

    /** A copy whose rows are new objects, so changing the copy leaves the source as it was. */
    public AppResumeBo(AppResumeBo source) {
        this.rsm = copy(source.rsm);
        this.delivery = copy(source.delivery);
        this.position = source.position;
        this.empId = source.empId;
        this.talentId = source.talentId;
        this.rsmPubScope = source.rsmPubScope;
        this.currDepartment = source.currDepartment;
        this.adminOrgList = source.adminOrgList == null ? null : new ArrayList<>(source.adminOrgList);
        for (Map.Entry<String, DynamicObjectCollection> entry : source.dyoCollMap.entrySet()) {
            setEntry(entry.getKey(), copyRows(entry.getValue()));
        }
    }

    private static List<DynamicObject> copyRows(List<DynamicObject> rows) {
        List<DynamicObject> copies = new ArrayList<>();
        if (rows != null) {
            for (DynamicObject row : rows) {
                copies.add(copy(row));
            }
        }
        return copies;
    }

    private static DynamicObject copy(DynamicObject source) {
        if (source == null) {
            return null;
        }
        DynamicObject target = new DynamicObject(source.getDynamicObjectType());
        for (Map.Entry<String, Object> value : source.getValues().entrySet()) {
            if (value.getValue() instanceof DynamicObjectCollection) {
                target.getDynamicObjectCollection(value.getKey()).addAll(copyRows((DynamicObjectCollection) value.getValue()));
            } else {
                target.set(value.getKey(), value.getValue());
            }
        }
        return target;
    }

    public DynamicObject getRsm() {
        return rsm;
    }

    public void setRsm(DynamicObject rsm) {
        this.rsm = rsm;
    }

    public DynamicObject getDelivery() {
        return delivery;
    }

    public void setDelivery(DynamicObject delivery) {
        this.delivery = delivery;
    }

    public DynamicObject getPosition() {
        return position;
    }

    public void setPosition(DynamicObject position) {
        this.position = position;
    }

    public Long getEmpId() {
        return empId;
    }

    public void setEmpId(Long empId) {
        this.empId = empId;
    }

    public Long getTalentId() {
        return talentId;
    }

    public void setTalentId(Long talentId) {
        this.talentId = talentId;
    }

    public String getRsmPubScope() {
        return rsmPubScope;
    }

    public void setRsmPubScope(String rsmPubScope) {
        this.rsmPubScope = rsmPubScope;
    }

    public Long getCurrDepartment() {
        return currDepartment;
    }

    public void setCurrDepartment(Long currDepartment) {
        this.currDepartment = currDepartment;
    }

    public List<Long> getAdminOrgList() {
        return adminOrgList;
    }

    public void setAdminOrgList(List<Long> adminOrgList) {
        this.adminOrgList = adminOrgList;
    }

    /** The sub-entity rows by entity number. */
    public Map<String, DynamicObjectCollection> getDyoCollMap() {
        return dyoCollMap;
    }

    /** The rows of one sub-entity; an empty collection when none were set. */
    public DynamicObjectCollection getEntryIR(String entityNumber) {
        DynamicObjectCollection rows = dyoCollMap.get(entityNumber);
        return rows == null ? new DynamicObjectCollection() : rows;
    }

    public List<DynamicObject> getEntryListIR(String entityNumber) {
        return getEntryIR(entityNumber);
    }

    public void setEntry(String entityNumber, List<DynamicObject> rows) {
        if (rows == null) {
            dyoCollMap.remove(entityNumber);
            return;
        }
        DynamicObjectCollection coll = new DynamicObjectCollection();
        coll.addAll(rows);
        dyoCollMap.put(entityNumber, coll);
    }
}
