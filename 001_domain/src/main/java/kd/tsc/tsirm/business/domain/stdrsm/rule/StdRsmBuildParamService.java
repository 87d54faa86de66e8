/*
 * Builds the business unit numbers used as a standard resume's rule parameter. It reads the
 * organisation number of the talent pool behind each reserve record of the resume.
 */
package kd.tsc.tsirm.business.domain.stdrsm.rule;

import java.util.ArrayList;
import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QCP;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.hr.hbp.common.util.HRStringUtils;

/**
 * 标准简历规则参数
 */
public class StdRsmBuildParamService {

    private StdRsmBuildParamService() {
    }

    /**
     * 标准简历所属的业务单元: the organisations of the talent pools the resume is reserved in, each once.
     */
    public static List<String> getBuNumberList(Long stdRsmId) {
        List<String> buNumbers = new ArrayList<>();
        DynamicObject[] reserves = new HRBaseServiceHelper("tsirm_reservere").queryOriginalArray("talentpool.org.number",
                new QFilter[]{new QFilter("stdrsm", QCP.equals, stdRsmId)});
        for (DynamicObject reserve : reserves) {
            String number = reserve.getString("talentpool.org.number");
            // Empty numbers are skipped and repeats dropped, keeping first-seen order. For
            // example, reserves in pools of orgs A, B and A give [A, B]; a resume with no reserve
            // records gives an empty list.
            if (HRStringUtils.isNotEmpty(number) && !buNumbers.contains(number)) {
                buNumbers.add(number);
            }
        }
        return buNumbers;
    }
}
