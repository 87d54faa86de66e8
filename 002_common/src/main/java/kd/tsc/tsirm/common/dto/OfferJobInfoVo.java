/*
 * Carries an offer's placement details: pePosition, peAdminOrg, peJob, job level, job grade and
 * position type, each as an id with a display name. It also holds labor-relation ids, period-term
 * fields and an employment time. Accessors pass values straight through, except
 * setpEmploymentTime, which substitutes the current time for null.
 */
package kd.tsc.tsirm.common.dto;

import java.util.Date;

public class OfferJobInfoVo {
    /**
     * Every id here is a primitive long that reads 0 until set, except jobscm.
     */
    private long pePositionId;
    private String pePositionName;
    private long peAdminOrgId;
    private String peAdminOrgName;
    /**
     * Declared as the Long wrapper, so unlike the other ids it can hold null, and getJobscm
     * returns null when it was never set. Unboxing that null into a long throws
     * NullPointerException.
     */
    private Long jobscm;
    private long peJobId;
    private String peJobName;
    private long jobLevelId;
    private String jobLevelName;
    private long jobGradeId;
    private String jobGradeName;
    private long positionTypeId;
    private String positionTypeName;
    private long laborreltypeclsId;
    /**
     * Kept as a String rather than a boolean, so whatever the caller passes is stored as is;
     * nothing here relates it to pPeriodTerm.
     */
    private String ishaveperiodterm;
    private long labrelstatusclsId;
    /**
     * Primitive int defaulting to 0. Its unit is held separately as free text in pPeriodTermUnit,
     * so a term of 3 carries no meaning without that string.
     */
    private int pPeriodTerm;
    private String pPeriodTermUnit;
    /**
     * Stays null until setpEmploymentTime runs once; after that it can no longer be null, because
     * the setter swaps null for a new Date.
     */
    private Date pEmploymentTime;

    public long getPePositionId() {
        return pePositionId;
    }

    public void setPePositionId(long pePositionId) {
        this.pePositionId = pePositionId;
    }

    public String getPePositionName() {
        return pePositionName;
    }

    public void setPePositionName(String pePositionName) {
        this.pePositionName = pePositionName;
    }

    public long getPeAdminOrgId() {
        return peAdminOrgId;
    }

    public void setPeAdminOrgId(long peAdminOrgId) {
        this.peAdminOrgId = peAdminOrgId;
    }

    public String getPeAdminOrgName() {
        return peAdminOrgName;
    }

    public void setPeAdminOrgName(String peAdminOrgName) {
        this.peAdminOrgName = peAdminOrgName;
    }

    public long getPeJobId() {
        return peJobId;
    }

    public void setPeJobId(long peJobId) {
        this.peJobId = peJobId;
    }

    public String getPeJobName() {
        return peJobName;
    }

    public void setPeJobName(String peJobName) {
        this.peJobName = peJobName;
    }

    public long getJobLevelId() {
        return jobLevelId;
    }

    public void setJobLevelId(long jobLevelId) {
        this.jobLevelId = jobLevelId;
    }

    public String getJobLevelName() {
        return jobLevelName;
    }

    public void setJobLevelName(String jobLevelName) {
        this.jobLevelName = jobLevelName;
    }

    public long getJobGradeId() {
        return jobGradeId;
    }

    public void setJobGradeId(long jobGradeId) {
        this.jobGradeId = jobGradeId;
    }

    public String getJobGradeName() {
        return jobGradeName;
    }

    public void setJobGradeName(String jobGradeName) {
        this.jobGradeName = jobGradeName;
    }

    public long getPositionTypeId() {
        return positionTypeId;
    }

    public void setPositionTypeId(long positionTypeId) {
        this.positionTypeId = positionTypeId;
    }

    public String getPositionTypeName() {
        return positionTypeName;
    }

    public void setPositionTypeName(String positionTypeName) {
        this.positionTypeName = positionTypeName;
    }

    public long getLaborreltypeclsId() {
        return laborreltypeclsId;
    }

    public void setLaborreltypeclsId(long laborreltypeclsId) {
        this.laborreltypeclsId = laborreltypeclsId;
    }

    public String getIshaveperiodterm() {
        return ishaveperiodterm;
    }

    public void setIshaveperiodterm(String ishaveperiodterm) {
        this.ishaveperiodterm = ishaveperiodterm;
    }

    public long getLabrelstatusclsId() {
        return labrelstatusclsId;
    }

    public void setLabrelstatusclsId(long labrelstatusclsId) {
        this.labrelstatusclsId = labrelstatusclsId;
    }

    public int getpPeriodTerm() {
        return pPeriodTerm;
    }

    public void setpPeriodTerm(int pPeriodTerm) {
        this.pPeriodTerm = pPeriodTerm;
    }

    public void setJobscm(Long jobscm) {
        this.jobscm = jobscm;
    }

    public Long getJobscm() {
        return jobscm;
    }

    /**
     * Returns the stored Date object itself, so a caller that mutates it also changes this
     * object's state.
     */
    public Date getpEmploymentTime() {
        return pEmploymentTime;
    }

    public String getpPeriodTermUnit() {
        return pPeriodTermUnit;
    }

    public void setpPeriodTermUnit(String pPeriodTermUnit) {
        this.pPeriodTermUnit = pPeriodTermUnit;
    }

    // A missing employment time defaults to the current time.
    public void setpEmploymentTime(Date pEmploymentTime) {
        // The fallback Date is taken at the moment of the call, so objects set with null at
        // different times hold different timestamps. A non-null argument is stored by reference,
        // not copied.
        if (pEmploymentTime == null){
            this.pEmploymentTime = new Date();
        }else {
            this.pEmploymentTime = pEmploymentTime;
        }
    }

    @Override
    public String toString() {
        // pPeriodTerm prints as 0 when unset, and pEmploymentTime prints via Date.toString, or as
        // null if the setter never ran.
        return "OfferJobInfoVo{" +
                "pePositionId=" + pePositionId +
                ", pePositionName='" + pePositionName + '\'' +
                ", peAdminOrgId=" + peAdminOrgId +
                ", peAdminOrgName='" + peAdminOrgName + '\'' +
                ", jobscm=" + jobscm +
                ", peJobId=" + peJobId +
                ", peJobName='" + peJobName + '\'' +
                ", jobLevelId=" + jobLevelId +
                ", jobLevelName='" + jobLevelName + '\'' +
                ", jobGradeId=" + jobGradeId +
                ", jobGradeName='" + jobGradeName + '\'' +
                ", positionTypeId=" + positionTypeId +
                ", positionTypeName='" + positionTypeName + '\'' +
                ", laborreltypeclsId=" + laborreltypeclsId +
                ", ishaveperiodterm='" + ishaveperiodterm + '\'' +
                ", labrelstatusclsId=" + labrelstatusclsId +
                ", pPeriodTerm=" + pPeriodTerm +
                ", pPeriodTermUnit='" + pPeriodTermUnit + '\'' +
                ", pEmploymentTime=" + pEmploymentTime +
                '}';
    }
}
