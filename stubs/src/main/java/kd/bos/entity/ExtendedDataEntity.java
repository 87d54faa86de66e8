// Stand-in for the platform's extended data entity: one row of an operation, with its position.
package kd.bos.entity;

import kd.bos.dataentity.entity.DynamicObject;

public class ExtendedDataEntity {
    private final DynamicObject dataEntity;
    private final int dataEntityIndex;
    private final int rowIndex;

    public ExtendedDataEntity(DynamicObject dataEntity, int dataEntityIndex, int rowIndex) {
        this.dataEntity = dataEntity;
        this.dataEntityIndex = dataEntityIndex;
        this.rowIndex = rowIndex;
    }

    public DynamicObject getDataEntity() {
        return dataEntity;
    }

    /** The row's primary key (a Long once the row has one). */
    public Object getBillPkId() {
        return dataEntity.getPkValue();
    }

    public int getDataEntityIndex() {
        return dataEntityIndex;
    }

    public int getRowIndex() {
        return rowIndex;
    }

    /** An operation's rows are main rows here, never entry rows: no sub row. */
    public int getSubRowIndex() {
        return 0;
    }
}
