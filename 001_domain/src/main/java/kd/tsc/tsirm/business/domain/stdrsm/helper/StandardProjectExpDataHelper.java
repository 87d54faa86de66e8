/*
 * Loads project experience rows of the tsirm_stdprjexp entity through one static
 * HRBaseServiceHelper, either all rows for a list of standard persons via the stdrsm field or a
 * single row by id.
 */
package kd.tsc.tsirm.business.domain.stdrsm.helper;

import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QCP;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;

public class StandardProjectExpDataHelper {


	/**
	 * Created once when the class loads and shared by both lookups.
	 */
	private static HRBaseServiceHelper PRJ_HELPER = new HRBaseServiceHelper("tsirm_stdprjexp");

	/**
	 *
	 * @param stdRsmIds 标准人员
	 * @return 项目经历
	 */
	public static DynamicObject[] findStdPrjExps(List<Long> stdRsmIds) {
		QFilter qFilter = new QFilter("stdrsm", QCP.in, stdRsmIds);
		return PRJ_HELPER.loadDynamicObjectArray(qFilter.toArray());
	}


	/**
	 *
	 * @param prjId 项目经历id
	 * @return 项目经历
	 */
	public static DynamicObject findStdPrjExp(Long prjId) {
		QFilter qFilter = new QFilter("id", QCP.equals, prjId);
		return PRJ_HELPER.loadDynamicObject(qFilter);
	}

}
