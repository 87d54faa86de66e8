/*
 * Creates resumes in bulk from API maps and returns their generated ids. Each map gets a fresh id,
 * its fields matching resume properties copied onto a new tsirm_rsm record, audit fields and a
 * code-rule number; its edu, work, prj and lang lists are tagged with that id and gathered across
 * all resumes. Everything is then written inside one transaction by saveResume: resumes first,
 * then education, work, project and language rows, and finally any edited resumes. A thrown
 * exception rolls the transaction back and yields a failure response. queryResumeDetail reads one
 * resume by id.
 */
package kd.tsc.tsirm.business.domain.rsm.api.service;

import com.google.common.collect.Lists;

import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.db.tx.TX;
import kd.bos.db.tx.TXHandle;
import kd.bos.id.ID;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.servicehelper.coderule.CodeRuleServiceHelper;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.tsc.tsirm.business.domain.rsm.api.helper.ResumeCommonHelper;
import kd.tsc.tsirm.business.domain.rsm.api.helper.RsmExpApiHelper;
import kd.tsc.tsrbd.common.dto.TSCBaseResponseDTO;
import kd.tsc.tsrbd.common.enums.TSCErrorCodeEnum;

import org.apache.curator.shaded.com.google.common.collect.Maps;

public class ResumeService {
    private static final Log LOG = LogFactory.getLog(ResumeService.class);
    private static final String RSM = "rsm";
    private static final String EDU = "edu";
    private static final String WORK = "work";
    private static final String PRJ = "prj";
    private static final String LANG = "lang";
    private static final String EXPTMONSALCURC = "exptmonsalcurc";
    /**
     * Bound to the resume entity and shared by all methods.
     */
    private static HRBaseServiceHelper rsmHelper = new HRBaseServiceHelper("tsirm_rsm");

    public static TSCBaseResponseDTO modifyResume(List<Map<String, Object>> resumeList) {
        List<DynamicObject> editResumeList = Lists.newArrayListWithCapacity(resumeList.size());
        List<DynamicObject> addResumeList = Lists.newArrayListWithCapacity(resumeList.size());

        List<Map<String, Object>> eduList = Lists.newArrayListWithCapacity(resumeList.size());
        List<Map<String, Object>> workList = Lists.newArrayListWithCapacity(resumeList.size());
        List<Map<String, Object>> prjList = Lists.newArrayListWithCapacity(resumeList.size());
        List<Map<String, Object>> langList = Lists.newArrayListWithCapacity(resumeList.size());
        List<Long> idList = Lists.newArrayListWithCapacity(resumeList.size());

        for (Map<String, Object> map : resumeList) {
            // Every map is treated as a new resume; an id in the input is overwritten by this one.
            Long rsmId = ID.genLongId();

            DynamicObject rsmDy = rsmHelper.generateEmptyDynamicObject();
            resumeInfo(map, rsmId, null, addResumeList, true, rsmDy);

            // Numbered after the fields are copied, so the code rule receives the filled record.
            String number = CodeRuleServiceHelper.getNumber("tsirm_rsm", rsmDy, null);
            rsmDy.set("number", number);

            // 收集简历子信息并关联简历ID
            resumeChildrenModel(map, eduList, workList, prjList, langList, rsmId);
            idList.add(rsmId);

        }

        // Only exceptions thrown by saveResume trigger the rollback; the responses the
        // sub-services return are not inspected.
        TXHandle tx = TX.required();
        try {
            saveResume(editResumeList, addResumeList, eduList, workList, prjList, langList);
        } catch (Exception ex) {
            LOG.error("modifyResume save error", ex);
            tx.markRollback();
            return TSCBaseResponseDTO.fail(TSCErrorCodeEnum.BUSINESS_ERROR, "internal error");
        } finally {
            tx.close();
        }

        // Ids come back in the order of resumeList, one per input map.
        return TSCBaseResponseDTO.success(idList);
    }

    private static void saveResume(List<DynamicObject> editResumeList, List<DynamicObject> addResumeList,
                                   List<Map<String, Object>> eduList, List<Map<String, Object>> workList,
                                   List<Map<String, Object>> prjList, List<Map<String, Object>> langList) {
        DynamicObject[] addResumeArr = new DynamicObject[addResumeList.size()];
        addResumeList.toArray(addResumeArr);
        // Resumes are saved before their children, which refer to them through the rsm field.
        rsmHelper.save(addResumeArr);

        // With no education groups this call returns a failure response without throwing, so the
        // save still proceeds.
        RsmExpApiService.getInstance().saveRsmEduExp(eduList, RsmExpApiHelper.timeColumnList(), "tsirm_rsmeduexp");
        RsmSubInfoApiService.getInstance().saveRsmSubInfo(workList, "tsirm_rsmworkexp");
        RsmSubInfoApiService.getInstance().saveRsmSubInfo(prjList, "tsirm_rsmprjexp");

        ResumeLangAblService.modifyResumeLangAbl(langList);

        // The update step runs only when some edited resumes were collected.
        if (editResumeList.size() == 0) {
            return;
        }
        DynamicObject[] editResumeArr = new DynamicObject[editResumeList.size()];
        editResumeList.toArray(editResumeArr);
        rsmHelper.update(editResumeArr);
    }

    private static void resumeChildrenModel(Map<String, Object> map, List<Map<String, Object>> eduList,
                                            List<Map<String, Object>> workList, List<Map<String, Object>> prjList,
                                            List<Map<String, Object>> langList, Long rsmId) {
        List<Map<String, Object>> edu = (List<Map<String, Object>>) map.get(EDU);
        if (edu != null && edu.size() > 0) {
            // Education is grouped per resume as {rsm, edu} because saveRsmEduExp reads those two
            // keys to update each resume's highest education afterwards.
            Map<String, Object> rsmMap = Maps.newHashMapWithExpectedSize(2);
            rsmMap.put(RSM, rsmId);
            List<Map<String, Object>> eduInfoList = Lists.newArrayListWithCapacity(edu.size());
            addRsmID(edu, eduInfoList, rsmId);
            rsmMap.put(EDU, eduInfoList);
            eduList.add(rsmMap);
        }

        List<Map<String, Object>> work = (List<Map<String, Object>>) map.get(WORK);
        // Work, project and language rows are flattened into shared lists; the rsm field on each
        // row links it to its resume.
        addRsmID(work, workList, rsmId);
        List<Map<String, Object>> prj = (List<Map<String, Object>>) map.get(PRJ);
        addRsmID(prj, prjList, rsmId);
        List<Map<String, Object>> lang = (List<Map<String, Object>>) map.get(LANG);
        addRsmID(lang, langList, rsmId);
    }

    /**
     * Mutates the given child maps by putting rsm into them; null or empty maps are dropped, and a
     * null or 0 rsmId leaves rsm unset.
     */
    private static void addRsmID(List<Map<String, Object>> list, List<Map<String, Object>> childrenModelList, Long rsmId) {
        if (list == null || list.size() == 0) {
            return;
        }

        for (Map<String, Object> mm : list) {
            if (mm != null && mm.size() != 0 ) {
                if (rsmId != null && rsmId != 0) {
                    mm.put(RSM, rsmId);
                }
                childrenModelList.add(mm);
            }
        }
    }

    private static void resumeInfo(Map<String, Object> map, Long rsmId, Long rdeLiveryId,
                                   List<DynamicObject> resumeList, boolean isCreate, DynamicObject rsmDy) {
        ResumeCommonHelper.tranValue(map, rsmDy);
        // Set after tranValue so the generated id and delivery override same-named input keys.
        if (rsmId != null && rsmId != 0) {
            rsmDy.set("id", rsmId);
        }
        if (rdeLiveryId != null && rdeLiveryId != 0) {
            rsmDy.set("delivery", rdeLiveryId);
        }
        ResumeCommonHelper.setCommonVal(rsmDy, isCreate);
        resumeList.add(rsmDy);
    }

    public static DynamicObject queryResumeDetail(Long id) {
        // Fixed field list for the resume detail; only these fields are requested.
        String selectProperties = "id,number,stdrsm,fullname,gender,photo,workingyears,birthday,natreg," +
                "phone,email,highesteduschool,highesteducation,recentcompany,recentposition,certificatetype," +
                "certificatenumber,expccity,resumestoadd,currentresidence,selfevaluation,exptmonsalcurc,exptmonsal";
        return rsmHelper.queryOne(selectProperties, id);
    }
}
