/*
 * Gives each error case of the third-party registration interface a numeric status code from 421
 * to 425, read through getStatus.
 */
package kd.tsc.tsirm.common.enums.pc;

/**
 * 第三方注册接口调用错误Status定义
 * 
 *
 */
public enum PCServiceErrorStatusEnum {
	
	ACCOUNT_BINDING(421),
	ACCOUNT_NOTBINDING(425),
	ACCOUNT_NOTEXIST(423),
	ACCOUNT_NOTFINDPERSON(424),
	ADVERT_WITHOUTPOS(422);
	private int status;

	private PCServiceErrorStatusEnum(int status) {
		this.status = status;
	}
	public int getStatus() {
		return this.status;
	}
	
}
