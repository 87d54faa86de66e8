/*
 * Works out the current user's data permission over recruitment positions under a chosen
 * permission item. Permission on creation orgs and on admin orgs is fetched separately.
 * listHavePermPosition combines the two into one query filter and returns the ids of the matching
 * positions. Each getInstance call builds a new object that holds only the permission item.
 */
package kd.tsc.tsirm.business.domain.position.service.permission;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.permission.PermissionServiceHelper;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.hr.hbp.common.model.AuthorizedOrgResult;
import kd.hr.hbp.common.util.HRStringUtils;
import kd.tsc.tsirm.common.constants.position.PositionConstants;
import kd.tsc.tsirm.common.util.PositionRulePermUtil;
import kd.tsc.tsrbd.business.application.external.auth.TSCBizDataPermService;
import kd.tsc.tsrbd.common.utils.TSCRequestContext;
import kd.tsc.tsrbs.business.domain.common.service.HRStructureTreeOrgHelper;

/**
 * 招聘职位的数据权限：有权限的创建组织、行政组织与职位
 */
public class PositionPermService {

    private static final String APP_ID = "tsirm";

    /** 权限控制的实体（功能权限标识） */
    private final String permEntity;

    private PositionPermService(String permEntity) {
        this.permEntity = permEntity;
    }

    /**
     * @param permEntity 功能权限标识，为空时按招聘职位 tsirm_position
     * @return 权限服务
     */
    public static PositionPermService getInstance(String permEntity) {
        // A null or empty item falls back to the position entity id, which is why
        // PositionDataHelper can pass null.
        return new PositionPermService(HRStringUtils.isEmpty(permEntity) ? PositionConstants.PAGE_ADD_ENTITYID : permEntity);
    }

    /**
     * 当前用户有职位查询权限的所有组织
     *
     * @return 组织id
     */
    public List<Long> getPositionHasPermOrgs() {
        // Asks for the orgs on which the user has the query permission for this app and permission
        // item, and returns the wrapped list of ids.
        return HRStructureTreeOrgHelper.getIntHROrgStrucViewAndUserPermOrg(APP_ID, permEntity, PositionRulePermUtil.QUERY).getValue();
    }

    /**
     * 当前用户有职位查询权限的行政组织
     *
     * @return 行政组织权限结果
     */
    public AuthorizedOrgResult getPositionHasPermAdminOrgs() {
        // Reads the current user's admin-org permission on the position's admin-org field for the
        // query permission; the last argument is passed as null.
        return TSCBizDataPermService.getUserAdminOrgs(TSCRequestContext.getUserId(), APP_ID, permEntity,
                PositionRulePermUtil.QUERY, PositionConstants.POSITION_ADMINORG, null);
    }

    /**
     * 当前用户有权限的职位：创建组织有权限，且行政组织有权限（有全部行政组织权限时不限）
     *
     * @return 职位id
     */
    public List<Long> listHavePermPosition() {
        HRBaseServiceHelper positionHelper = new HRBaseServiceHelper(PositionConstants.PAGE_ADD_ENTITYID);
        // This always-true filter matches every position by itself and gives the later and() calls
        // something to attach to.
        QFilter filter = new QFilter("1", "=", 1);
        // Super users skip both org restrictions and get every position id.
        if (!PermissionServiceHelper.isSuperUser(TSCRequestContext.getUserId())) {
            filter.and(new QFilter(PositionConstants.POSITION_CREATE_ORG, "in", getPositionHasPermOrgs()));
            AuthorizedOrgResult adminOrgs = getPositionHasPermAdminOrgs();
            // If the user holds all admin orgs, only the creation-org condition applies. For
            // example, with creation orgs [A] and full admin-org rights, the filter is just
            // creation org in [A].
            if (!adminOrgs.isHasAllOrgPerm()) {
                filter.and(new QFilter(PositionConstants.POSITION_ADMINORG, "in", adminOrgs.getHasPermOrgs()));
            }
        }
        // Only ids are selected, and the list keeps the order in which the query returns rows.
        DynamicObject[] positions = positionHelper.query("id", new QFilter[]{filter});
        return Arrays.stream(positions).map(position -> position.getLong("id")).collect(Collectors.toList());
    }
}
