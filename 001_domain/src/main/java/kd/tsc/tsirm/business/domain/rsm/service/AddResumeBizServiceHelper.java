/*
 * Turns a resume file into resume records. The file address goes to the analysis service, the
 * ResumeInfo result becomes a tsirm_rsm object, and its education, work, project and language
 * lists become child rows tied to that resume by id. loadExpEntity expects the resume from
 * generateResumeInfo, or another one with an id, to be set on the AppResumeBo already, because
 * every child row copies that id.
 */
package kd.tsc.tsirm.business.domain.rsm.service;

import com.google.common.collect.Lists;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.metadata.IDataEntityProperty;
import kd.bos.id.ID;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.hr.hbp.common.util.HRStringUtils;
import kd.tsc.tsirm.common.constants.rsm.RsmAnalysisConstants;
import kd.tsc.tsrbd.business.domain.common.service.ServiceHelperCache;
import kd.tsc.tsrbs.business.domain.rsm.entity.AppResumeBo;
import kd.tsc.tsrbs.business.domain.rsm.entity.ResumeInfo;
import kd.tsc.tsrbs.common.enums.rsm.RsmSourceEnum;

/**
 * 新增简历业务辅助：解析简历文件，生成简历及简历明细信息
 */
public class AddResumeBizServiceHelper {
    private static final Log LOG = LogFactory.getLog(AddResumeBizServiceHelper.class);

    private static final AddResumeBizServiceHelper INSTANCE = new AddResumeBizServiceHelper();

    private AddResumeBizServiceHelper() {
    }

    public static AddResumeBizServiceHelper getInstance() {
        return INSTANCE;
    }

    /**
     * 根据简历地址获取解析结果，解析服务不可用时返回null
     */
    public ResumeInfo getInputStreamByResumeUrl(String resumeUrl) {
        // Any failure, including a network error or a missing service address, is logged and
        // turned into null, so callers must check for null rather than catch an exception.
        try {
            return AnalysisServiceFactory.createYGYSInstance().analysis(resumeUrl);
        } catch (Exception ex) {
            LOG.error("AddResumeBizServiceHelper.getInputStreamByResumeUrl error", ex);
            return null;
        }
    }

    /**
     * 由解析结果生成简历
     */
    public DynamicObject generateResumeInfo(ResumeInfo resumeInfo) {
        DynamicObject rsm = ServiceHelperCache.getHrBaseServiceHelper("tsirm_rsm").generateEmptyDynamicObject();
        // A fresh id is set here because loadExpEntity links every child row to this id.
        rsm.set("id", ID.genLongId());
        rsm.set("fullname", resumeInfo.getName());
        rsm.set("gender", resumeInfo.getGender());
        rsm.set("phone", resumeInfo.getPhone());
        rsm.set("email", resumeInfo.getEmail());
        // Birthday text must be in yyyy-MM-dd form; toDate logs any other text and leaves the
        // field null.
        rsm.set("birthday", toDate(resumeInfo.getBirthday()));
        String selfEvaluation = resumeInfo.getSelfEvaluation();
        // A self evaluation longer than MAX_SELF_DESC characters is cut to that length, keeping
        // its start; null passes through unchanged.
        if (selfEvaluation != null && selfEvaluation.length() > RsmAnalysisConstants.MAX_SELF_DESC) {
            selfEvaluation = selfEvaluation.substring(0, RsmAnalysisConstants.MAX_SELF_DESC);
        }
        rsm.set("selfevaluation", selfEvaluation);
        // Every resume built by this method is marked as manual source.
        rsm.set("rsmsource", RsmSourceEnum.MANUAL.getCode());
        ResumeAnalysisHelper.setCreatorAndTime(rsm);
        return rsm;
    }

    /**
     * 由解析结果生成教育、工作、项目经历及语言能力，排序后放入简历业务对象
     */
    public void loadExpEntity(ResumeInfo resumeInfo, AppResumeBo resumeBo) {
        DynamicObject rsm = resumeBo.getRsm();
        long rsmId = rsm.getLong("id");

        // Education rows are sorted before the highest degree is marked, so the fallback in
        // markHighestEdu picks the first row in sort order.
        List<DynamicObject> eduExps = ResumeExpSortHelper.sortRsmEduExp(toRows(resumeInfo.getEducations(), "tsirm_srrsmeduexp", rsmId));
        markHighestEdu(eduExps);
        resumeBo.setEntry("tsirm_srrsmeduexp", eduExps);

        List<DynamicObject> workExps = ResumeExpSortHelper.sortRsmWorkExp(toRows(resumeInfo.getWorks(), "tsirm_srrsmworkexp", rsmId));
        // The first work row in sort order is handed to setRecentWorkInfo to fill the resume; with
        // no work rows, null is passed.
        ResumeExpSortHelper.setRecentWorkInfo(workExps.isEmpty() ? null : workExps.get(0), rsm);
        resumeBo.setEntry("tsirm_srrsmworkexp", workExps);

        resumeBo.setEntry("tsirm_srrsmprjexp", ResumeExpSortHelper.sortRsmPrjExp(toRows(resumeInfo.getProjects(), "tsirm_srrsmprjexp", rsmId)));
        // Language rows keep their input order because they have no sort step.
        resumeBo.setEntry("tsirm_srrsmlangabl", toRows(resumeInfo.getLanguages(), "tsirm_srrsmlangabl", rsmId));
    }

    /**
     * 学历最高（学历序号最小）的教育经历标记为最高学历；都没有学历时取排序后的第一条
     */
    private static void markHighestEdu(List<DynamicObject> eduExps) {
        // Picks the row whose education reference has the smallest index, and a row without an
        // education never replaces one that has it. Example: indexes 3, 1, 2 mark the second row,
        // and on equal indexes the earlier row stays.
        DynamicObject highest = null;
        for (DynamicObject eduExp : eduExps) {
            DynamicObject education = eduExp.getDynamicObject("education");
            if (education != null && (highest == null || highest.getDynamicObject("education") == null
                    || education.getInt("index") < highest.getDynamicObject("education").getInt("index"))) {
                highest = eduExp;
            }
        }
        if (highest == null && !eduExps.isEmpty()) {
            highest = eduExps.get(0);
        }
        for (DynamicObject eduExp : eduExps) {
            // Every row is written, so only the chosen row gets true, the rest get false, and any
            // earlier flag is overwritten.
            eduExp.set("ishighestedu", eduExp == highest);
        }
    }

    /**
     * Copies each parsed map into a new row of the given entity. Keys that are not properties of
     * the entity are dropped, and date properties given as text are parsed. The id, owning resume
     * and creator data are set last, so the parsed map cannot override them. A null list gives an
     * empty list.
     */
    private static List<DynamicObject> toRows(List<Map<String, Object>> items, String entityId, long rsmId) {
        List<DynamicObject> rows = Lists.newArrayListWithExpectedSize(items == null ? 0 : items.size());
        if (items == null) {
            return rows;
        }
        for (Map<String, Object> item : items) {
            DynamicObject row = ServiceHelperCache.getHrBaseServiceHelper(entityId).generateEmptyDynamicObject();
            for (Map.Entry<String, Object> value : item.entrySet()) {
                IDataEntityProperty prop = row.getDataEntityType().getProperties().get(value.getKey());
                if (prop != null) {
                    Object fieldValue = value.getValue();
                    if (prop.getPropertyType() == Date.class && fieldValue instanceof String) {
                        fieldValue = toDate((String) fieldValue);
                    }
                    row.set(value.getKey(), fieldValue);
                }
            }
            row.set("id", ID.genLongId());
            row.set("rsm", rsmId);
            ResumeAnalysisHelper.setCreatorAndTime(row);
            rows.add(row);
        }
        return rows;
    }

    private static Date toDate(String text) {
        if (HRStringUtils.isEmpty(text)) {
            return null;
        }
        try {
            // A new formatter is made on each call so that no SimpleDateFormat, which is not
            // thread safe, is shared. Parsing starts at the beginning of the text, so trailing
            // characters after a valid date are ignored.
            return new SimpleDateFormat("yyyy-MM-dd").parse(text);
        } catch (ParseException ex) {
            LOG.warn("AddResumeBizServiceHelper: not a date " + text);
            return null;
        }
    }
}
