/*
 * Reads and writes education rows of the tsirm_stdeduexp entity for standard persons through one
 * static HRBaseServiceHelper that every method shares. Lookups go either by row id or by the
 * stdrsm field, with extra filters for the highest-education flag or a non-zero education value.
 */
package kd.tsc.tsirm.business.domain.stdrsm.helper;

import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QCP;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;

public class StandardEducationExpDataHelper {

	/**
	 * Created once when the class loads and reused by every call.
	 */
	private static HRBaseServiceHelper EDU_HELPER = new HRBaseServiceHelper("tsirm_stdeduexp");

	public static DynamicObject loadSingleById(long id) {

		return EDU_HELPER.loadSingle(id);
	}

	/**
	 *
	 * @param stdRsmId
	 * @return 最高学历
	 */
	public static DynamicObject queryHighestEducationExp(Long stdRsmId) {
		QFilter qFilter = new QFilter("stdrsm", QCP.equals, stdRsmId);
		// Narrows the person's rows to the one flagged ishighestedu "1", which queryOne returns
		// with the five listed fields.
		qFilter.and("ishighestedu", QCP.equals, "1");
		String selectProperties= "schoolname, education, specialtyname, othschname, ishighestedu";
		DynamicObject stdEduExpDo = EDU_HELPER.queryOne(selectProperties, qFilter);

		return stdEduExpDo;
	}


	public static DynamicObject[] queryHaveEducaiton(Long stdRsmId) {

		String selectProperties = "id, ishighestedu, education, degree, schoolname, specialtycategory, specialtyname, startdate, endingdate, createtime, stdrsm, educationform";
		QFilter qFilter = new QFilter("stdrsm", QCP.equals, stdRsmId);
		// Rows whose education equals 0 are left out, so only entries carrying an education value
		// come back.
		qFilter.and("education", QCP.not_equals, 0L);

		return EDU_HELPER.query(selectProperties, new QFilter[] {qFilter});

	}

	public static void updateOne(DynamicObject stdEduexp) {
		EDU_HELPER.updateOne(stdEduexp);
	}


	public static DynamicObject[] findStdEduExps(List<Long> stdRsmIds) {
		QFilter qFilter = new QFilter("stdrsm", QCP.in, stdRsmIds);
		return EDU_HELPER.loadDynamicObjectArray(qFilter.toArray());
	}

	public static DynamicObject findStdEduExp(Long eduId) {
		QFilter qFilter = new QFilter("id", QCP.equals, eduId);
		return EDU_HELPER.loadDynamicObject(qFilter);
	}

	public static boolean isExists(Long eduId) {
		return EDU_HELPER.isExists(eduId);
	}

	private StandardEducationExpDataHelper() {}
}
