/*
 * Carries the options for one talent pool tree query as a serializable value object. It holds
 * which pool kinds are visible, whether data is masked, the organisation list, excluded private
 * pool ids, whether lower units are included, the selected tree node and the permission item,
 * page, app and pool type strings. There is no logic beyond field defaults and three setters that
 * refuse empty strings. Callers fill it through the setters or the three-flag constructor and can
 * render it with toJsonString.
 */
package kd.tsc.tsirm.common.constants.talentpool;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import kd.bos.dataentity.serialization.SerializationUtils;
import kd.bos.entity.tree.TreeNode;
import kd.hr.hbp.common.util.HRStringUtils;

/**
 * 人才库树查询数据
 */
public class TPMTreeDto implements Serializable{

	/**
	 * A fixed serialVersionUID keeps Java serialization compatible across field changes; changing
	 * it stops earlier serialized instances from deserializing.
	 */
	private static final long serialVersionUID = -2064780179534441895L;

	private List<Long> orgList;
	/**
	 * 私有人才库是否可见
	 */
	private boolean priTPM = false;
	/**
	 * 公开人才库是否可见
	 */
	private boolean pubTPM = false;
	/**
	 * 分享人才库是否可见
	 */
	private boolean sharTPM = false;
	/**
	 * 脱敏权限
	 */
	private boolean encryption = false;

	/**
	 * 不包含的私有人才库id
	 */
	private List<Long> notContainIds = new ArrayList<>();

	/**
	 * 是否包含下级职能单位的人才库的标志
	 */
	private boolean containLower = true;

	/**
	 * 当前选中节点，用户查询列表使用
	 */
	private TreeNode treeNode;

	/**
	 * 功能权限
	 */
	private String permissionItem = "47150e89000000ac";

	/**
	 * 页面
	 */
	private String pageNumber = "tsirm_talentpoolmgt_onjob";

	/**
	 * 应用标识
	 */
	private String appId = "tsirm";
	/**
	 * 人才库类型
	 */
	private String poolType = "";
	/**
	 * 是否是查看单据抽屉中调用该插件
	 */
	private Boolean isLookUp = false;

	public Boolean getLookUp() {
		return isLookUp;
	}

	public void setLookUp(Boolean lookUp) {
		isLookUp = lookUp;
	}

	public String getPoolType() {
		return poolType;
	}

	public void setPoolType(String poolType) {
		this.poolType = poolType;
	}

	public TPMTreeDto() {
	}

	/**
	 * Parameter order is public, private, shared, which differs from the field order. Fields not
	 * taken here keep their defaults: encryption is false and containLower is true.
	 */
	public TPMTreeDto(boolean pubTPM, boolean priTPM, boolean sharTPM) {
		this.pubTPM = pubTPM;
		this.priTPM = priTPM;
		this.sharTPM = sharTPM;
	}

	/**
	 * Returns the stored list itself, so changes the caller makes to it are seen by this object.
	 * The field is null until setOrgList is called.
	 */
	public List<Long> getOrgList() {
		return orgList;
	}

	public void setOrgList(List<Long> orgList) {
		this.orgList = orgList;
	}

	public boolean isPriTPM() {
		return priTPM;
	}

	public void setPriTPM(boolean priTPM) {
		this.priTPM = priTPM;
	}

	public boolean isPubTPM() {
		return pubTPM;
	}

	public void setPubTPM(boolean pubTPM) {
		this.pubTPM = pubTPM;
	}

	public boolean isSharTPM() {
		return sharTPM;
	}

	public void setSharTPM(boolean sharTPM) {
		this.sharTPM = sharTPM;
	}

	public boolean isEncryption() {
		return encryption;
	}

	public void setEncryption(boolean encryption) {
		this.encryption = encryption;
	}

	public List<Long> getNotContainIds() {
		return notContainIds;
	}

	/**
	 * Unlike the string setters, this accepts null and replaces the initial empty list.
	 */
	public void setNotContainIds(List<Long> notContainIds) {
		this.notContainIds = notContainIds;
	}

	public boolean isContainLower() {
		return containLower;
	}

	public void setContainLower(boolean containLower) {
		this.containLower = containLower;
	}

	public TreeNode getTreeNode() {
		return treeNode;
	}

	public void setTreeNode(TreeNode treeNode) {
		this.treeNode = treeNode;
	}

	public String getPermissionItem() {
		return permissionItem;
	}

	public void setPermissionItem(String permissionItem) {
		// An empty argument is ignored, so the default survives calls such as
		// setPermissionItem(null).
		if (HRStringUtils.isNotEmpty(permissionItem)){
			this.permissionItem = permissionItem;
		}

	}

	public String getPageNumber() {
		return pageNumber;
	}

	public void setPageNumber(String pageNumber) {
		// Same guard as setPermissionItem: an empty page number keeps "tsirm_talentpoolmgt_onjob".
		if (HRStringUtils.isNotEmpty(pageNumber)){
			this.pageNumber = pageNumber;
		}

	}

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		// Same guard again: an empty app id keeps "tsirm".
		if (HRStringUtils.isNotEmpty(appId)) {
			this.appId = appId;
		}
	}

	/**
	 * Passes this whole object to SerializationUtils.toJsonString, so the output reflects the
	 * current field values, defaults included.
	 */
	public String toJsonString() {
		return SerializationUtils.toJsonString(this);
	}
}
