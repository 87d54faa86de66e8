package kd.tsc.tsirm.business.domain.talentpool.service;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import kd.bos.context.RequestContext;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.permission.PermissionServiceHelper;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.hr.hbp.common.model.AuthorizedOrgResult;
import kd.tsc.tsrbd.business.application.external.auth.TSCBizDataPermService;

import org.apache.commons.lang3.tuple.Pair;

/**
 * 人才库权限: the organisations in which the current user holds a permission item of an entity.
 */
public class TalentPoolMgtPermHelper {

    /** 查询权限, which a check that names no permission item is made for */
    private static final String VIEW_PERM_ITEM = "47150e89000000ac";

    private TalentPoolMgtPermHelper() {
    }

    /**
     * 有权限的组织
     *
     * @param permItem 权限项; none: the query permission
     * @return (是否全部组织, 组织id) — with all organisations the list holds every organisation
     */
    public static Pair<Boolean, List<Long>> getAllPermOrg(String entityNumber, String permItem) {
        // A null permission item falls back to the query item; any other value, an empty one
        // included, is passed as given.
        AuthorizedOrgResult result = TSCBizDataPermService.getUserAdminOrgs(RequestContext.get().getCurrUserId(),
                "tsirm", entityNumber, permItem == null ? VIEW_PERM_ITEM : permItem, "org", null);
        // With all organisations permitted, every bos_org id is loaded without a filter. Callers
        // can then use the list alone, whatever the flag says.
        if (result.isHasAllOrgPerm()) {
            DynamicObject[] orgs = new HRBaseServiceHelper("bos_org").query("id", new QFilter[0]);
            return Pair.of(Boolean.TRUE, Arrays.stream(orgs).map(dy -> dy.getLong("id")).collect(Collectors.toList()));
        }
        // A new list, so callers may change it.
        return Pair.of(Boolean.FALSE, new ArrayList<>(result.getHasPermOrgs()));
    }

    /**
     * 当前用户是否超级管理员
     */
    public static boolean isSuperUser() {
        return PermissionServiceHelper.isSuperUser(RequestContext.get().getCurrUserId());
    }
}
