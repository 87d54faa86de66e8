/*
 * Pairs a verification outcome with an entity of any type T. The outcome is a boxed Boolean, so it
 * stays null until it is set.
 */
package kd.tsc.tsirm.common.entity;

public class VerifyResultWithEntity<T> {

    private Boolean verifyResult;

    private T entity;

    public Boolean getVerifyResult() {
        return verifyResult;
    }

    public void setVerifyResult(Boolean verifyResult) {
        this.verifyResult = verifyResult;
    }

    public T getEntity() {
        return entity;
    }

    public void setEntity(T entity) {
        this.entity = entity;
    }
}
