package kd.tsc.tsirm.business.domain.stdrsm.factory;

import java.time.LocalDateTime;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.metadata.IDataEntityProperty;
import kd.bos.dataentity.metadata.dynamicobject.DynamicCollectionProperty;
import kd.bos.id.ID;
import kd.hr.hbp.common.util.HRDateTimeUtils;
import kd.tsc.tsirm.business.domain.stdrsm.enums.ModelType;
import kd.tsc.tsirm.business.domain.stdrsm.service.stdrsm.ResumeService;
import kd.tsc.tsirm.business.domain.stdrsm.service.stdrsm.ResumeStatusService;
import kd.tsc.tsirm.business.domain.stdrsm.service.stdrsm.resume.IResumeService;
import kd.tsc.tsrbd.common.enums.ResumeHisDataStatusEnum;
import kd.tsc.tsrbd.common.utils.TSCRequestContext;

/**
 * 标准简历原型工厂: the prototypes that clone a recruitment resume onto a standard resume, and the
 * standard resume services.
 */
public class RsmPrototypeFactory {

    /** Fields that belong to the standard resume itself and are never taken from a resume. */
    private static final Set<String> STD_OWN_FIELDS = new HashSet<>(Arrays.asList("id", "number", "mid", "boid",
            "sourcevid", "ismerge", "iscurrentversion", "datastatus", "creator", "createtime", "modifier", "modifytime",
            "stdrsm", "positionnum", "talentpoolnum", "recrustg", "recrustat"));

    private RsmPrototypeFactory() {
    }

    public static RsmPrototype getInstance(ModelType modelType) {
        return new RsmPrototype(modelType);
    }

    public static ResumeService getResumeService(ModelType modelType) {
        return new IResumeService();
    }

    public static ResumeStatusService getResumeStatusService(ModelType modelType) {
        return new ResumeStatusService(modelType);
    }

    /**
     * 简历原型: copies the shared simple and reference fields of a resume onto the target standard
     * resume and returns the target.
     */
    public static class RsmPrototype {

        private final ModelType modelType;

        RsmPrototype(ModelType modelType) {
            this.modelType = modelType;
        }

        /**
         * MAIN_RSM_ADD: the target becomes a new effective standard resume (new id, its own main and
         * version); MAIN_RSM_UPDATE: only the values the resume holds (not null) replace the target's.
         */
        public DynamicObject clone(DynamicObject resume, DynamicObject target) {
            // In update mode a null value in the resume is skipped, so it never erases a value the
            // target already has; in add mode nulls are copied as well.
            boolean update = modelType == ModelType.MAIN_RSM_UPDATE;
            for (IDataEntityProperty prop : resume.getDataEntityType().getProperties()) {
                String name = prop.getName();
                IDataEntityProperty targetProp = target.getDataEntityType().getProperty(name);
                // Only properties that exist on both types under the same name are copied. Entry
                // collections are skipped, and so are the standard resume's own identity, version
                // and audit fields.
                if (targetProp == null || prop instanceof DynamicCollectionProperty
                        || targetProp instanceof DynamicCollectionProperty || STD_OWN_FIELDS.contains(name)) {
                    continue;
                }
                Object value = resume.get(name);
                if (update && value == null) {
                    continue;
                }
                target.set(name, value);
            }
            // One timestamp serves both dates, so on add createtime and modifytime are equal.
            Date now = HRDateTimeUtils.localDateTime2Date(LocalDateTime.now());
            if (!update) {
                // One new id is used as id, mid, boid and sourcevid. The new resume is therefore
                // its own main resume (mid equal to its id means not merged) and its own version
                // (sourcevid equal to its id).
                long id = ID.genLongId();
                target.set("id", id);
                target.set("mid", id);
                target.set("boid", id);
                target.set("sourcevid", id);
                target.set("ismerge", Boolean.FALSE);
                target.set("iscurrentversion", Boolean.TRUE);
                target.set("datastatus", ResumeHisDataStatusEnum.EFFECTING.getStatus());
                // "number" is one of the standard resume's own fields, so it is set here: the
                // resume's number if it has one, otherwise "STD-" plus the id (id 1001 gives
                // "STD-1001").
                target.set("number", resume.getString("number") == null ? "STD-" + id : resume.getString("number"));
                target.set("creator", TSCRequestContext.getUserId());
                target.set("createtime", now);
            }
            // The modifier and modify time are set in both modes.
            target.set("modifier", TSCRequestContext.getUserId());
            target.set("modifytime", now);
            return target;
        }
    }
}
