// Stand-in for the recruitment base service's result of saving a candidate: success, the rows it
// wrote and, on failure, the failure type.
package kd.tsc.tsrbs.business.domain.rsm.entity;

public class SaveCandidateResult {
    private boolean success;
    private String errorType;
    private String message;
    private Long stdRsmId;
    private Long rsmId;
    private Long appFileId;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getErrorType() {
        return errorType;
    }

    public void setErrorType(String errorType) {
        this.errorType = errorType;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStdRsmId(Long stdRsmId) {
        this.stdRsmId = stdRsmId;
    }

    public Long getRsmId() {
        return rsmId;
    }

    public void setRsmId(Long rsmId) {
        this.rsmId = rsmId;
    }

    public Long getAppFileId() {
        return appFileId;
    }

    public void setAppFileId(Long appFileId) {
        this.appFileId = appFileId;
    }
}
