/*
 * Holds the parameter names, button keys, cache key and fixed talent-pool ids used by talent-pool
 * operations. ROOT_ID is the String "0", while the pool ids are boxed Long values, so the two
 * kinds are not interchangeable.
 */
package kd.tsc.tsirm.common.constants.talentpool;

/**
 * @description 人才池相关操作参数配置常量集合
 */
public interface TalentPoolOpConstants {

    /**
     * 操作
     */
    String OPERATION = "operation";
    // 插入位置id
    String INSERT_ID = "insertId";
    // 父id
    String PARENT_ID = "parentID";
    // 复制
    String IS_COPY = "iscopy";
    // 页面编码
    String PAGE_NUMBER = "pageNumber";
    // 应用标识
    String APP_ID = "appID";
    // 权限标识
    String PERMISSION_ITEM = "permissionItem";
    // 是否包含下级
    String CONTAIN_LOWER = "containLower";
    // 顶级 ID
    String ROOT_ID = "0";
    // 是否有组织权限
    String HAS_PERM_ORG_RESULT = "hasPermOrgResult";
    // 是否包含下级人才池
    String IS_CONTAIN_LOWER = "iscontainlower1";
    // 状态
    String OPERATION_STATUS = "OperationStatus";

    /**
     * 事件监听的按钮key
     */
    String KEY_BTN_SAVE = "btnsave";

    /**
     * 确认移交，其他相关参数
     */
    String CONFIRM = "confirm";
    /**
     * Camel-case parameter names, matched exactly as written.
     */
    String SHARERS = "sharers";
    String DELETE_SHARERS = "deleteSharers";

    /**
     * The value delbyall is separate from the button key btn_all below it.
     */
    String DEL_BY_ALL = "delbyall";
    String BTN_ALL = "btn_all";

    /*----------参数实体----------*/
    String CACHE_KEY_FORM_ID = "formId";

    /*------人才池id------*/
    // 在职人才库
    Long ID_TALENT_ON_JOB = 1020L;
    // 离职人才库
    Long ID_TALENT_DIMI = 1030L;

    /**
     * 工具栏按钮常量定义
     */
    String BTN_KEY_DELETE = "tbldele"; //删除
    /**
     * An operation key whose text differs from the toolbar button key tbldele above.
     */
    String OP_KEY_DELETE_PERM = "deleteperm";
}
