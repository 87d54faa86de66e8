/*
 * Holds one process id with two maps: stageMap maps strings to strings, and statusMap maps a
 * string to a nested string map. Neither map is initialised, so both stay null until their setters
 * run, and processId defaults to 0.
 */
package kd.tsc.tsirm.common.entity.appfile;

import java.util.Map;

public class ProcessStaStatus {
    private long processId;
    private Map<String, String> stageMap;
    private Map<String, Map<String, String>> statusMap;

    public void setProcessId(long processId) {
        this.processId = processId;
    }

    public long getProcessId() {
        return processId;
    }

    public void setStageMap(Map<String, String> stageMap) {
        this.stageMap = stageMap;
    }

    public Map<String, String> getStageMap() {
        return stageMap;
    }

    public void setStatusMap(Map<String, Map<String, String>> statusMap) {
        this.statusMap = statusMap;
    }

    public Map<String, Map<String, String>> getStatusMap() {
        return this.statusMap;
    }
}
