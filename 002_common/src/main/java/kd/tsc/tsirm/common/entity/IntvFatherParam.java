/*
 * Carries an interview date together with start and end values held as ints, filled either through
 * the three-argument constructor or through the setters.
 */
package kd.tsc.tsirm.common.entity;

import java.util.Date;

public class IntvFatherParam {

    private Date fIntvdate;

    /**
     * Neither the constructor nor the setters check the range of start and end or that the end
     * comes after the start.
     */
    private int fIntvStartTime;

    private int fIntvEndTime;

    public IntvFatherParam() {}

    public IntvFatherParam(Date fIntvdate, int fIntvStartTime, int fIntvEndTime) {
        super();
        this.fIntvdate = fIntvdate;
        this.fIntvStartTime = fIntvStartTime;
        this.fIntvEndTime = fIntvEndTime;
    }

    public Date getfIntvdate() {
        return fIntvdate;
    }

    public void setfIntvdate(Date fIntvdate) {
        this.fIntvdate = fIntvdate;
    }

    public int getfIntvStartTime() {
        return fIntvStartTime;
    }

    public void setfIntvStartTime(int fIntvStartTime) {
        this.fIntvStartTime = fIntvStartTime;
    }

    public int getfIntvEndTime() {
        return fIntvEndTime;
    }

    public void setfIntvEndTime(int fIntvEndTime) {
        this.fIntvEndTime = fIntvEndTime;
    }
}
