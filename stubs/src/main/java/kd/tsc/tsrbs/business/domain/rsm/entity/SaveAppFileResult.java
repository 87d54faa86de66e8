// Stand-in for the recruitment base service's result of saving an application file.
package kd.tsc.tsrbs.business.domain.rsm.entity;

public class SaveAppFileResult {
    private boolean success;
    private Long appFileId;
    private boolean newAppFile;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public Long getAppFileId() {
        return appFileId;
    }

    public void setAppFileId(Long appFileId) {
        this.appFileId = appFileId;
    }

    public boolean isNewAppFile() {
        return newAppFile;
    }

    public void setNewAppFile(boolean newAppFile) {
        this.newAppFile = newAppFile;
    }
}
