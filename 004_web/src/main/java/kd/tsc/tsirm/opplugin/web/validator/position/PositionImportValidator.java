/*
 * Validates positions being imported by checking each reference on the row against what the
 * current user may use. Create and administrative organizations are checked against permission
 * lists from PositionPermService unless the user is a super user. The recruitment category and
 * scene must reference base data numbered "1030_S". Only when the operationValue option equals
 * "true" must the position's recruitment process be among the enabled processes for its category
 * and create organization. Each check returns early on an empty field, and each failure adds a
 * fatal message to the row.
 */
package kd.tsc.tsirm.opplugin.web.validator.position;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.entity.ExtendedDataEntity;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.basedata.BaseDataServiceHelper;
import kd.bos.servicehelper.permission.PermissionServiceHelper;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.hr.hbp.common.model.AuthorizedOrgResult;
import kd.hr.hbp.common.util.HRStringUtils;
import kd.hr.hbp.opplugin.validator.HRDataBaseValidator;
import kd.tsc.tsirm.business.domain.position.service.PositionManageServiceHelper;
import kd.tsc.tsirm.business.domain.position.service.permission.PositionPermService;
import kd.tsc.tsrbd.common.utils.TSCRequestContext;

public class PositionImportValidator extends HRDataBaseValidator {

    @Override
    public void validate() {
        super.validate();
        ExtendedDataEntity[] dataEntities = this.getDataEntities();
        for (ExtendedDataEntity dataEntity : dataEntities) {

            dataEntity.getDataEntity();
            //创建组织
            createOrgCheck(dataEntity);
            //行政组织
            this.adminOrgCheck(dataEntity);
            //招聘类型
            this.reccategoryCheck(dataEntity);
            //招聘场景
            this.recrusceneCheck(dataEntity);
            //招聘流程 操作选项确定为提交和提交并打开时校验
            if (this.getOption().getVariables().get("operationValue") != null && HRStringUtils.equals(this.getOption().getVariables().get("operationValue"), "true")) {
                this.recruprocCheck(dataEntity);
            }
        }
    }

    /**
     * An empty create organization passes. Super users pass without a lookup; for anyone else the
     * organization id must be in the list of organizations that the permission service grants for
     * positions.
     */
    private void createOrgCheck(ExtendedDataEntity dataEntity) {
        if (dataEntity.getDataEntity().getDynamicObject("createorg") == null) {
            return;
        }
        //判断用户是否为管理员
        boolean superUser = PermissionServiceHelper.isSuperUser(TSCRequestContext.getUserId());
        if (!superUser) {
            //获取有权限的所有组织
            List<Long> orgs = PositionPermService.getInstance(null).getPositionHasPermOrgs();
            Long orgId = dataEntity.getDataEntity().getDynamicObject("createorg").getLong("id");
            if (!orgs.contains(orgId)) {
                this.addFatalErrorMessage(dataEntity, ResManager.loadKDString("“创建组织” 数据不存在，或者没有权限", "PositionImportValidator_0", "tsc-tsirm-opplugin"));
            }
        }
    }

    /**
     * Follows the same pattern as createOrgCheck, but the permission result can grant every
     * organization, and in that case no id is compared.
     */
    private void adminOrgCheck(ExtendedDataEntity dataEntity) {
        if (dataEntity.getDataEntity().getDynamicObject("adminorg") == null) {
            return;
        }
        //判断用户是否为管理员
        boolean superUser = PermissionServiceHelper.isSuperUser(TSCRequestContext.getUserId());
        if (!superUser) {
            //获取有权限的所有行政组织
            AuthorizedOrgResult authorizedOrgResult = PositionPermService.getInstance(null).getPositionHasPermAdminOrgs();
            //如果 行政组织 有全组织权限： 有全部权限
            if (authorizedOrgResult.isHasAllOrgPerm()) {
                return;
            }
            List<Long> orgs = authorizedOrgResult.getHasPermOrgs();
            Long orgId = dataEntity.getDataEntity().getDynamicObject("adminorg").getLong("id");
            if (!orgs.contains(orgId)) {
                this.addFatalErrorMessage(dataEntity, ResManager.loadKDString("“行政组织” 数据不存在，或者没有权限", "PositionImportValidator_1", "tsc-tsirm-opplugin"));
            }
        }
    }

    /**
     * Any category whose number is not "1030_S" is rejected, and the message reports it as missing
     * data or no permission.
     */
    private void reccategoryCheck(ExtendedDataEntity dataEntity) {
        DynamicObject reccategory = dataEntity.getDataEntity().getDynamicObject("reccategory");
        if (reccategory == null) {
            return;
        }
        if (!HRStringUtils.equals("1030_S", reccategory.getString("number"))) {
            this.addFatalErrorMessage(dataEntity, ResManager.loadKDString("“招聘类型” 数据不存在，或者没有权限", "PositionImportValidator_2", "tsc-tsirm-opplugin"));
        }
    }

    /**
     * A scene passes when at least one entry of its recruitmentcategory collection points to base
     * data numbered "1030_S"; an empty collection fails. The AtomicBoolean lets the lambda record
     * a match, because a plain local variable cannot be assigned inside it.
     */
    private void recrusceneCheck(ExtendedDataEntity dataEntity) {
        DynamicObject recrusceneBase = dataEntity.getDataEntity().getDynamicObject("recruscene");
        if (recrusceneBase == null) {
            return;
        }
        DynamicObjectCollection recrusceneCollection = recrusceneBase.getDynamicObjectCollection("recruitmentcategory");
        AtomicBoolean flag = new AtomicBoolean(false);
        recrusceneCollection.forEach(recruscene -> {
            DynamicObject dyn = (DynamicObject) recruscene.get("fbasedataid");
            if (HRStringUtils.equals(dyn.getString("number"), "1030_S")) {
                flag.set(true);
            }
        });
        if (!flag.get()) {
            this.addFatalErrorMessage(dataEntity, ResManager.loadKDString("“招聘场景” 数据不存在，或者没有权限", "PositionImportValidator_3", "tsc-tsirm-opplugin"));
        }
    }

    /**
     * Nothing is checked when no manage record exists for the position id or when that record has
     * no recruitment process.
     */
    private void recruprocCheck(ExtendedDataEntity dataEntity) {
        DynamicObject manageDyn = PositionManageServiceHelper.getManageInfoByPositionBo(dataEntity.getDataEntity().getLong("id"));
        if (manageDyn == null) {
            return;
        }
        //查询招聘分类下的招聘流程
        DynamicObject recruitCategory = dataEntity.getDataEntity().getDynamicObject("reccategory");
        // Only enabled processes are queried. The group is the position's category id when one is
        // set, otherwise either group 1030 or 1020; for example, a category with id 5 gives enable
        // = 1 and group = 5.
        QFilter qFilter = new QFilter("enable", "=", "1");
        if (recruitCategory != null) {
            qFilter.and("group", "=", recruitCategory.getLong("id"));
        } else {
            qFilter.and("group", "in", new Long[]{1030L, 1020L});
        }
        DynamicObject createOrg = dataEntity.getDataEntity().getDynamicObject("createorg");
        if (createOrg != null) {
            // This adds the base-data visibility filter for the create organization; without a
            // create organization, no organization limit is applied.
            QFilter createOrgQFilter = BaseDataServiceHelper.getBaseDataFilter("tsrbd_rqmtproc", createOrg.getLong("id"));
            qFilter.and(createOrgQFilter);
        }


        HRBaseServiceHelper hrBaseServiceHelper = new HRBaseServiceHelper("tsrbd_rqmtproc");
        DynamicObject[] dynamicObjects = hrBaseServiceHelper.query(new QFilter[]{qFilter});

        //查询当前职位招聘流程
        DynamicObject curRecruproc = manageDyn.getDynamicObject("recruproc");
        if (curRecruproc == null) {
            return;
        }
        boolean flag = false;
        // A null query result leaves flag false, so the position fails the check.
        if (dynamicObjects != null) {
            for (DynamicObject dynamicObject : dynamicObjects) {
                if (curRecruproc.getLong("id") == dynamicObject.getLong("id")) {
                    flag = true;
                }
            }
        }

        if (!flag) {
            this.addFatalErrorMessage(dataEntity, ResManager.loadKDString("“招聘流程” 数据不存在，或者没有权限", "PositionImportValidator_4", "tsc-tsirm-opplugin"));
        }
    }
}
