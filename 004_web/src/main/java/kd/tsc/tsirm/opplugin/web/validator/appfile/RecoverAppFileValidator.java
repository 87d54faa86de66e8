/*
 * Validates the restoring of eliminated candidates. `validate` first reverses the operation's
 * record order and stores it back, then runs three checks in turn. The first requires the file to
 * have the eliminated status. The second rejects files whose standard resume has status `C`. The
 * third rejects a record when another file with the same resume mid and position is already in
 * status IN, or when the batch itself repeats that pair. The status checks add plain errors, while
 * the duplicate check adds fatal errors.
 */
package kd.tsc.tsirm.opplugin.web.validator.appfile;

import com.google.common.collect.Lists;
import com.google.common.collect.Sets;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;
import java.util.Set;
import java.util.stream.Collectors;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.entity.ExtendedDataEntity;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.hr.hbp.opplugin.validator.HRDataBaseValidator;
import kd.tsc.tsirm.business.domain.appfile.AppFileHelper;
import kd.tsc.tsirm.common.constants.appfile.AppFileConstants;

import org.apache.commons.lang3.tuple.Pair;

/**
 * description:恢复候选人 校验器
 */

public class RecoverAppFileValidator extends HRDataBaseValidator {

    /**
     * Collects the (resume mid, position id) pairs of batch records already accepted by the
     * multi-record check. It stays null until `validateMultiIsInProcess` runs and is rebuilt on
     * each call.
     */
    private Set<Pair<Long, Long>> midPositionIdSet = null;

    @Override
    public void validate() {
        ArrayList<ExtendedDataEntity> extendedDataEntities = Lists.newArrayList(dataEntities);
        // Reversing matters for duplicates within the batch: the first record of a repeated pair
        // that is iterated is kept. So if the original order is A then B with the same pair, B is
        // checked first and accepted, and A gets the error.
        Collections.<ExtendedDataEntity>reverse(extendedDataEntities);
        setDataEntities(extendedDataEntities.toArray(new ExtendedDataEntity[]{}));

        validateStatus();
        validateStdRsmStatus();
        validateIsInProcess();
    }

    private void validateIsInProcess() {
        // The filter is null only when there are no records, in which case the check is skipped.
        QFilter recoverFilter = getRecoverQFilter();
        if (recoverFilter != null) {
            // Only files whose status is IN count as conflicts; the per-record conditions are
            // wrapped under that status condition.
            recoverFilter = new QFilter("filestatus", "=", AppFileConstants.APP_FILE_STATUS_IN).and(recoverFilter);
            HRBaseServiceHelper helper = new HRBaseServiceHelper("tsirm_appfilemdl");
            DynamicObjectCollection collection = helper.queryOriginalCollection("id,stdrsm.mid,position.id", new QFilter[]{recoverFilter});
            // Each conflicting file is reduced to its (mid, position) pair, so the lookups below
            // compare by value.
            Set<Pair<Long, Long>> inAppFileIds = collection.stream()
                .map(dyo -> Pair.of(dyo.getLong("stdrsm.mid"), dyo.getLong("position.id")))
                .collect(Collectors.toSet());
            if (dataEntities.length == 1) {
                DynamicObject appFile = dataEntities[0].getDataEntity();
                if (inAppFileIds.contains(Pair.of(appFile.getLong("stdrsm.mid"), appFile.getLong("position.id")))) {
                    super.addFatalErrorMessage(dataEntities[0], ResManager.loadKDString("候选人已存在于该职位中，恢复失败",
                        "RecoverAppFileValidator_2", "tsc-tsirm-opplugin"));
                }
            } else {
                validateMultiIsInProcess(inAppFileIds);
            }
        }
    }

    /**
     * 校验多个操作数据下是否有重复
     */
    private void validateMultiIsInProcess(Set<Pair<Long, Long>> inAppFileIds) {
        midPositionIdSet = Sets.newHashSet();
        for (ExtendedDataEntity dataEntity : dataEntities) {
            DynamicObject appFile = dataEntity.getDataEntity();
            Long mid = appFile.getLong("stdrsm.mid");
            Long positionId = appFile.getLong("position.id");
            Pair<Long, Long> filePair = Pair.of(mid, positionId);

            // For example, if two batch records share mid 5 and position 7 and neither is in the
            // query result, the first one iterated is recorded and the second fails here.
            if (inAppFileIds.contains(Pair.of(appFile.getLong("stdrsm.mid"), appFile.getLong("position.id")))
                || midPositionIdSet.contains(filePair)) {
                String name = appFile.getString("name");
                super.addFatalErrorMessage(dataEntity, String.format(Locale.ROOT, ResManager.loadKDString("%s已存在于该职位中，恢复失败",
                    "RecoverAppFileValidator_3", "tsc-tsirm-opplugin"), name));
            } else {
                // Only eliminated records are recorded. A non-eliminated record therefore does not
                // cause a later duplicate to fail; it is already rejected by `validateStatus`.
                if (AppFileConstants.APP_FILE_STATUS_OUT.equals(appFile.getString("filestatus"))) {
                    midPositionIdSet.add(filePair);
                }
            }
        }
    }

    private QFilter getRecoverQFilter() {
        QFilter recoverFilter = null;
        for (ExtendedDataEntity dataEntity : dataEntities) {
            DynamicObject appFile = dataEntity.getDataEntity();
            QFilter qFilter = new QFilter("stdrsm.mid", "=", appFile.getLong("stdrsm.mid"));
            qFilter.and(new QFilter("position", "=", appFile.getLong("position.id")));
            // Excluding the record's own id keeps a file from conflicting with itself.
            qFilter.and(new QFilter("id", "!=", appFile.getLong("id")));

            if (recoverFilter == null) {
                recoverFilter = qFilter;
            } else {
                // The first record's filter becomes the root, and each further record's conditions
                // are OR-ed onto it.
                recoverFilter.or(qFilter);
            }
        }

        return recoverFilter;
    }


    /**
     * 已淘汰可以恢复
     */
    private void validateStatus() {
        if (dataEntities.length == 1) {
            // With a single record, the status is read from the record returned by
            // `AppFileHelper.queryOne` instead of the operation's data entity.
            Long pkId = (Long) dataEntities[0].getBillPkId();
            DynamicObject dataEntity = AppFileHelper.queryOne(pkId);
            if (!AppFileConstants.APP_FILE_STATUS_OUT.equals(dataEntity.getString("filestatus"))) {
                addErrorMessage(dataEntities[0], ResManager.loadKDString("只能对已淘汰的候选人进行恢复。", "RecoverAppFileValidator_0",
                    "tsc-tsirm-opplugin"));
            }
        } else {
            for (ExtendedDataEntity dataEntity : dataEntities) {
                DynamicObject appFile = dataEntity.getDataEntity();
                if (!AppFileConstants.APP_FILE_STATUS_OUT.equals(appFile.getString("filestatus"))) {
                    appFile.getString("name");
                    addErrorMessage(dataEntity, ResManager.loadKDString("只能对已淘汰的候选人进行恢复。", "RecoverAppFileValidator_1",
                        "tsc-tsirm-opplugin"));
                }
            }
        }

    }

    /**
     * 标准简历失效不能恢复
     */
    private void validateStdRsmStatus() {
        if (dataEntities.length == 1) {
            DynamicObject appFile = AppFileHelper.queryOne((Long) dataEntities[0].getBillPkId());
            DynamicObject stdRsm = appFile.getDynamicObject("stdrsm");
            // Only standard resume status `C` is rejected; every other status passes.
            if (stdRsm.getString("status").equals("C")) {
                addErrorMessage(dataEntities[0], ResManager.loadKDString("候选人已失效，无法再推进招聘流程。",
                    "RecoverAppFileValidator_4", "tsc-tsirm-opplugin"));
            }
        } else {
            for (ExtendedDataEntity dataEntity : dataEntities) {
                DynamicObject appFile = dataEntity.getDataEntity();
                DynamicObject stdRsm = appFile.getDynamicObject("stdrsm");
                if (stdRsm.getString("status").equals("C")) {
                    addErrorMessage(dataEntity, ResManager.loadKDString("候选人已失效，无法再推进招聘流程。",
                        "RecoverAppFileValidator_4", "tsc-tsirm-opplugin"));
                }
            }
        }

    }

}
