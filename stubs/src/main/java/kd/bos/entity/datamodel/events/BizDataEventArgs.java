// Stand-in for the platform's event creating a form's data: a plug-in may give the data the form shows.
package kd.bos.entity.datamodel.events;

public class BizDataEventArgs {
    private Object dataEntity;

    public Object getDataEntity() {
        return dataEntity;
    }

    public void setDataEntity(Object dataEntity) {
        this.dataEntity = dataEntity;
    }
}
