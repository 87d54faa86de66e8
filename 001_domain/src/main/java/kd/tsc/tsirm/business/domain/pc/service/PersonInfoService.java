/*
 * Turns a user account's HR person data into an employee CV. getPersonInfo checks in turn that the
 * user exists, is bound to a person and that the person has an hrpi_employee record, returning a
 * failed result with the matching status at the first failure. It then loads the CV through the
 * factory service, copies the mapped person fields into it, and builds education and position-org
 * rows from the person's records linked to the CV by rsm. The static key pairs map source fields
 * to target fields and are filled once in the static block.
 */
package kd.tsc.tsirm.business.domain.pc.service;

import java.util.LinkedHashMap;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.entity.EntityMetadataCache;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.sdk.tsc.common.vo.BizResult;
import kd.sdk.tsc.common.vo.KResumeBO;
import kd.tsc.tsirm.business.domain.pc.dto.PersonInfoKeyPairVO;
import kd.tsc.tsirm.business.domain.pc.factory.PCServiceFactory;
import kd.tsc.tsirm.business.domain.pc.helper.EmpCVHelper;
import kd.tsc.tsirm.business.domain.pc.helper.PersonInfoHelper;
import kd.tsc.tsirm.common.constants.pc.EmpCVConstants;
import kd.tsc.tsirm.common.enums.pc.PCServiceErrorStatusEnum;
import kd.tsc.tsrbd.business.domain.common.entity.BizResults;

/**
 * 按员工账号读取人员信息（人员、教育经历、任职经历），转为员工个人简历
 */
public class PersonInfoService {

    private static final String PAGE_PERSON = "hrpi_person";
    private static final String PAGE_EMPLOYEE = "hrpi_employee";
    private static final String FIELD_PERSON = "person";

    /** 人员 -> 个人简历 */
    private static final PersonInfoKeyPairVO PERSON_KEY_PAIR = new PersonInfoKeyPairVO();
    /** 人员教育经历 -> 简历教育经历 */
    private static final PersonInfoKeyPairVO EDU_KEY_PAIR = new PersonInfoKeyPairVO();
    /** 人员任职经历 -> 简历任职经历 */
    private static final PersonInfoKeyPairVO POSORG_KEY_PAIR = new PersonInfoKeyPairVO();

    static {
        // Each setKeyPair maps a source field, used as a select field, to a target field on the CV
        // page.
        PERSON_KEY_PAIR.setPageFrom(PAGE_PERSON);
        PERSON_KEY_PAIR.setPageTo(EmpCVConstants.PAGE_EMPCV);
        PERSON_KEY_PAIR.setKeyPair(EmpCVConstants.FIELD_NAME, EmpCVConstants.FIELD_NAME);
        PERSON_KEY_PAIR.setKeyPair(EmpCVConstants.FIELD_GENDER, EmpCVConstants.FIELD_GENDER);
        PERSON_KEY_PAIR.setKeyPair(EmpCVConstants.FIELD_PHONE, EmpCVConstants.FIELD_PHONE);
        PERSON_KEY_PAIR.setKeyPair(EmpCVConstants.FIELD_EMAIL, EmpCVConstants.FIELD_EMAIL);

        EDU_KEY_PAIR.setPageFrom("hrpi_pereduexp");
        EDU_KEY_PAIR.setPageTo(EmpCVConstants.PAGE_EMPCVEDUEXP);
        EDU_KEY_PAIR.setKeyPair("school", "school");
        EDU_KEY_PAIR.setKeyPair("major", "major");
        EDU_KEY_PAIR.setKeyPair("startdate", "startdate");
        EDU_KEY_PAIR.setKeyPair("enddate", "enddate");

        POSORG_KEY_PAIR.setPageFrom("hrpi_empposorgrel");
        POSORG_KEY_PAIR.setPageTo(EmpCVConstants.PAGE_EMPCVPOSORGREL);
        // The source "adminorg.name" selects the related organisation's name and copies it into
        // company.
        POSORG_KEY_PAIR.setKeyPair("adminorg.name", "company");
        POSORG_KEY_PAIR.setKeyPair("position", "position");
        POSORG_KEY_PAIR.setKeyPair("startdate", "startdate");
        POSORG_KEY_PAIR.setKeyPair("isprimary", "isprimary");
    }

    /**
     * 员工账号对应的人员信息
     *
     * @param userId 用户id
     * @return 成功时数据为简历（KResumeBO）；账号不存在、未绑定人员或人员未入职时失败，code为对应的错误状态
     */
    public BizResult getPersonInfo(Long userId) {
        // Each failed check returns a different status code, so callers can tell the cases apart.
        if (userId == null || !new HRBaseServiceHelper("bos_user").isExists(userId)) {
            return BizResults.failed(PCServiceErrorStatusEnum.ACCOUNT_NOTEXIST.getStatus(), "account not exist");
        }
        Long personId = PersonInfoHelper.getPersonId(userId);
        if (personId == 0L) {
            return BizResults.failed(PCServiceErrorStatusEnum.ACCOUNT_NOTBINDING.getStatus(), "account not binding");
        }
        QFilter personFilter = new QFilter(FIELD_PERSON, "=", personId);
        if (!new HRBaseServiceHelper(PAGE_EMPLOYEE).isExists(personFilter)) {
            return BizResults.failed(PCServiceErrorStatusEnum.ACCOUNT_NOTFINDPERSON.getStatus(), "person not found");
        }
        // getEmpCV returns a blank CV object when the user has no saved CV.
        Long empCVId = EmpCVHelper.getEmpCVId(userId);
        DynamicObject empCV = PCServiceFactory.getEmpCVService().getEmpCV(empCVId).getData();
        // Only the mapped fields are selected, and get(0) expects exactly the bound person to be
        // present.
        DynamicObjectCollection persons = queryRows(PERSON_KEY_PAIR, new QFilter("id", "=", personId));
        // Name, gender, phone and email overwrite the CV object's values in memory; nothing is
        // saved here.
        copyValues(PERSON_KEY_PAIR, persons.get(0), empCV);

        Map<String, DynamicObjectCollection> dynCollMap = new LinkedHashMap<>(4);
        // Sub-rows are rebuilt from person data, so the result holds these rows rather than the
        // ones getEmpCV loaded.
        for (PersonInfoKeyPairVO keyPair : new PersonInfoKeyPairVO[]{EDU_KEY_PAIR, POSORG_KEY_PAIR}) {
            DynamicObjectCollection subRows = new DynamicObjectCollection(EntityMetadataCache.getDataEntityType(keyPair.getPageTo()), null);
            for (DynamicObject row : queryRows(keyPair, personFilter)) {
                DynamicObject subRow = new DynamicObject(subRows.getDynamicObjectType());
                copyValues(keyPair, row, subRow);
                // rsm links each row to the CV id returned by EmpCVHelper.
                subRow.set(EmpCVConstants.FIELD_RSM, empCVId);
                subRows.add(subRow);
            }
            // The map is keyed by the target page, the same keys getEmpCVSubEntityNumbers lists.
            dynCollMap.put(keyPair.getPageTo(), subRows);
        }
        KResumeBO resumeBO = new KResumeBO();
        resumeBO.setData(empCV);
        resumeBO.setDynCollMap(dynCollMap);
        BizResult<KResumeBO> result = BizResults.success();
        result.setData(resumeBO);
        return result;
    }

    private static DynamicObjectCollection queryRows(PersonInfoKeyPairVO keyPair, QFilter filter) {
        // The select list is exactly the key pair's source fields.
        String selects = String.join(",", keyPair.getKeyPairMap().keySet());
        return new HRBaseServiceHelper(keyPair.getPageFrom()).queryOriginalCollection(selects, new QFilter[]{filter});
    }

    private static void copyValues(PersonInfoKeyPairVO keyPair, DynamicObject from, DynamicObject to) {
        // For each pair, the source value read from "from" is written to the target field on "to".
        keyPair.getKeyPairMap().forEach((keyFrom, keyTo) -> to.set(keyTo, from.get(keyFrom)));
    }
}
