/*
 * Plain holder for two untyped values read and written through getters and setters; both start
 * null and accept any object, so callers must cast on read.
 */
package kd.tsc.tsirm.common.constants.intv;

//任务导航缓存dto
public class IntvCacheDTO {
    private Object intvevlrslt;

    private Object interviewcontent;

    public Object getIntvevlrslt() {
        return intvevlrslt;
    }

    public void setIntvevlrslt(Object intvevlrslt) {
        this.intvevlrslt = intvevlrslt;
    }

    public Object getInterviewcontent() {
        return interviewcontent;
    }

    public void setInterviewcontent(Object interviewcontent) {
        this.interviewcontent = interviewcontent;
    }


}
