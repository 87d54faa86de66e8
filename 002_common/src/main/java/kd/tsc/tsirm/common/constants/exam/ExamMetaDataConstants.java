/*
 * Supplies one entity code string, implicitly public, static and final.
 */
package kd.tsc.tsirm.common.constants.exam;

/**
 * 测评相关实体编码
 */
public interface ExamMetaDataConstants {
    String TSIRM_MESSAGEPUSH = "tsirm_messagepush";
}
