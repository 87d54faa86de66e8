/*
 * Constants for talent-file flow locks: cache keys, property keys, page ids, lock flags and
 * unlock-type codes. As interface fields they are all implicitly public, static and final.
 */
package kd.tsc.tsirm.common.constants.appfile;

/**
 * 基础属性常量
 *
 */
public interface AppFileFlowLockConstants {


	String TSC_REGION = "tsc_region";
	// 锁缓存 Key
	String KEY_CACHE_FLOWLOCK="appfileflowlock";
	String KEY_CACHE_FLOWLOCK_HIS = "appfileflowlockhis";
	String STDRSM ="stdrsm";
	String STDRSMID ="stdrsmid";
	String APPFILE = "appfile";
	/**
	 * APPFILE followed by .id, in the same way LOCKER_ID follows LOCKER.
	 */
	String APPFILE_ID = "appfile.id";
	// 锁定时间
	String LOCKTIME ="locktime";
	// 预计自动解锁时间
	String AUTOUNLOCKTIME ="autounlocktime";
	// 锁定人id
	String LOCKERID ="lockerid";
	// 锁定人
	String LOCKER ="locker";
	// 锁定人id
	String LOCKER_ID ="locker.id";
	String IS_LOCKED ="islocked";
	String UNLOCK_TYPE ="unlocktype";




	//锁定流程
	String PAGE_FLOWLOCK="tsirm_appfileflowlock";
	//锁定状态
	Boolean STS_LOCKED=true;
	//未锁定状态
	Boolean STS_UNLOCKED=false;
	//锁定时常信息展示页面
	String PAGE_LOCKINFOVIEW = "tsirm_appfileflowlockinfo";

	/**
	 * 解锁类型
	 */
	String UNLOCK_TYPE_MANUAL="0";
	String UNLOCK_TYPE_ELIMINATE="1";
	String UNLOCK_TYPE_EMP="2";
	/**
	 * Unlock types are the strings 0 to 3, not ints.
	 */
	String UNLOCK_TYPE_ARCHIVE="3";

}
