/*
 * Supplies a single shared AbstractEmpCVService whose nested implementation names the employee CV
 * page, the delivered-CV page and the two sub-entity pages. The instance holds no per-call state,
 * so all callers reuse it.
 */
package kd.tsc.tsirm.business.domain.pc.factory;

import java.util.Arrays;
import java.util.List;

import kd.tsc.tsirm.business.domain.pc.dto.CVEntityNumberVO;
import kd.tsc.tsirm.business.domain.pc.service.AbstractEmpCVService;
import kd.tsc.tsirm.common.constants.pc.EmpCVConstants;

/**
 * 个人中心服务工厂
 */
public class PCServiceFactory {

    /**
     * Created once at class load and returned on every getEmpCVService call.
     */
    private static final AbstractEmpCVService EMP_CV_SERVICE = new EmpCVService();

    /**
     * Throwing makes even a reflective instantiation fail.
     */
    private PCServiceFactory() {
        throw new IllegalStateException("PCServiceFactory class");
    }

    /**
     * @return 员工个人简历服务
     */
    public static AbstractEmpCVService getEmpCVService() {
        return EMP_CV_SERVICE;
    }

    /**
     * 员工个人简历（tsirm_empcv）及其教育经历、任职经历
     */
    private static class EmpCVService extends AbstractEmpCVService {

        /**
         * These constants are shared by every caller; getEmpCV uses the CV number, and the listed
         * sub-entities are loaded in the order given.
         */
        private static final CVEntityNumberVO ENTITY_NUMBER = new CVEntityNumberVO(EmpCVConstants.PAGE_EMPCV, EmpCVConstants.PAGE_DELIVCV);

        private static final List<String> SUB_ENTITY_NUMBERS = Arrays.asList(EmpCVConstants.PAGE_EMPCVEDUEXP, EmpCVConstants.PAGE_EMPCVPOSORGREL);

        @Override
        public CVEntityNumberVO getCVEntityNumber() {
            return ENTITY_NUMBER;
        }

        @Override
        public List<String> getEmpCVSubEntityNumbers() {
            return SUB_ENTITY_NUMBERS;
        }
    }
}
