/*
 * Supplies string keys for assessment record fields and operations; as interface fields, each is
 * implicitly public, static and final.
 */
package kd.tsc.tsirm.common.constants.exam;

/**
 * 测评接口类
 */
public interface ExamConstants {
    String KEY_APPFILE = "appfile";
    String KEY_SCORE = "score";
    String KEY_RESULT = "result";
    String KEY_EXAMTIME = "examtime";
    String KEY_EXAMTYPE = "examtype";
    String KEY_ISDELETED = "isdeleted";
    String KEY_LOGIC_DEL_EXAM = "logicdelexam";
    String KEY_APPFILEID = "appFileId";
    String KEY_DEL_EXAM = "delete";
}
