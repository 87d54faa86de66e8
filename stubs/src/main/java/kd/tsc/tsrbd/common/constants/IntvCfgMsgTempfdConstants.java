// Stand-in for the recruitment base data's preset interview message templates: the ids of the preset
// template rows (entity tsrbd_cfgmsgtemplate) used when no other template is set up for the scene.
package kd.tsc.tsrbd.common.constants;

public interface IntvCfgMsgTempfdConstants {
    /** Preset template of the arrangement notice to interviewers. */
    long ARRANGEMENT_TEMPLETE_ID = 1010L;
    /** Preset template of the cancel notice to interviewers. */
    long CANCEL_INTERVIEWER_ID = 1020L;
    /** Preset template of the cancel notice to candidates. */
    long CANCEL_APPFILE_ID = 1030L;
    /** Preset template of the cancel notice to the receptionist. */
    long CANCEL_RECEPTION_ID = 1040L;
}
