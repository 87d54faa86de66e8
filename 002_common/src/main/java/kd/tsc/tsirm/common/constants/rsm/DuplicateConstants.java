/*
 * Holds the string keys used in duplicate-resume handling: similar-resume and history fields,
 * duplicate type, entry entity, business type, marks and handler class.
 */
package kd.tsc.tsirm.common.constants.rsm;

public interface DuplicateConstants {
    String FIELD_SIMILAR_RSM = "similarrsm";
    String FIELD_DUPLICATE_TYPE = "duplicatetype";
    String FIELD_SIMILAR_RSM_HIS = "stdrsmhis";
    String ENTRY_ENTITY = "entryentity";
    String TYPE = "type";
    String BIZ_TYPE = "biztype";
    String BLOCK_MARK = "blockmark";
    String FIELD_MARK = "fieldmark";
    String HANDLER_CLASS = "handlerclass";
}
