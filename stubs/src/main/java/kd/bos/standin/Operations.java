// Part of the platform stand-in: the operation service. It runs an operation (entity number,
// operation key, rows or ids, options) the way the platform does, with the op plug-ins and validators
// that the project's metadata (see Metadata) binds to the entity and key:
//   onPreparePropertys, onAddValidators (bound validators first, then the ones the plug-ins add),
//   the validators (each sees every row; a row with an Error/FatalError message is dropped and the
//   messages go to the result), the operation's uniqueness rules (Metadata.uniques: an Error on each row
//   whose values of the fields a saved row, or an earlier row of the operation, already has),
//   beforeExecuteOperationTransaction (setCancel stops the operation),
//   then in one transaction beginOperationTransaction (setCancelOperation rolls it back), the save the
//   operation implies (Metadata.type: save the rows, delete them, or nothing), endOperationTransaction;
//   and afterExecuteOperationTransaction. Rows given by id are loaded whole from the store; new rows get
//   their ids before validation. An exception of a plug-in or validator rolls back and propagates, except
//   a KDInteractionException (a confirmation asked of the user), which ends the operation with the
//   interaction in the result (OperationResult.getInteraction()).
package kd.bos.standin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kd.bos.dataentity.OperateOption;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.db.tx.TX;
import kd.bos.db.tx.TXHandle;
import kd.bos.entity.ExtendedDataEntity;
import kd.bos.entity.MainEntityType;
import kd.bos.entity.operate.interaction.KDInteractionException;
import kd.bos.entity.operate.result.OperateErrorInfo;
import kd.bos.entity.operate.result.OperationResult;
import kd.bos.entity.plugin.AbstractOperationServicePlugIn;
import kd.bos.entity.plugin.AddValidatorsEventArgs;
import kd.bos.entity.plugin.PreparePropertysEventArgs;
import kd.bos.entity.plugin.args.AfterOperationArgs;
import kd.bos.entity.plugin.args.BeforeOperationArgs;
import kd.bos.entity.plugin.args.BeginOperationTransactionArgs;
import kd.bos.entity.plugin.args.EndOperationTransactionArgs;
import kd.bos.entity.validate.AbstractValidator;
import kd.bos.entity.validate.ErrorLevel;
import kd.bos.entity.validate.ValidateContext;
import kd.bos.entity.validate.ValidateResult;
import kd.bos.entity.validate.ValidateResultCollection;
import kd.bos.orm.query.QFilter;

public final class Operations {
    private Operations() {
    }

    /** Runs an operation on rows of the store given by their ids (ids not found are reported). */
    public static OperationResult executeByIds(String entity, String opKey, Object[] ids, OperateOption option) {
        List<DynamicObject> rows = new ArrayList<>();
        List<OperateErrorInfo> missing = new ArrayList<>();
        for (Object id : ids) {
            DynamicObject row = Store.load(entity, id);
            if (row == null) {
                missing.add(new OperateErrorInfo("notfound", "data not found: " + entity + " " + id,
                        kd.bos.entity.validate.ErrorLevel.Error, id));
            } else {
                rows.add(row);
            }
        }
        OperationResult result = execute(entity, opKey, rows.toArray(new DynamicObject[0]), option);
        missing.forEach(result::addErrorInfo);
        return result;
    }

    public static OperationResult execute(String entity, String opKey, DynamicObject[] rows, OperateOption option) {
        OperationResult result = new OperationResult();
        try {
            return run(entity, opKey, rows, option, result);
        } catch (KDInteractionException e) {
            result.setInteraction(e);
            result.setMessage(e.getMessage());
            result.setSuccess(false);
            return result;
        }
    }

    private static OperationResult run(String entity, String opKey, DynamicObject[] rows, OperateOption option, OperationResult result) {
        OperateOption opt = option == null ? OperateOption.create() : option;
        MainEntityType type = Schema.type(entity);
        List<AbstractOperationServicePlugIn> plugins = new ArrayList<>();
        for (String name : Metadata.plugins(entity, opKey)) {
            AbstractOperationServicePlugIn plugin = (AbstractOperationServicePlugIn) Metadata.instantiate(name);
            plugin.initialize(type, opt, result);
            plugins.add(plugin);
        }
        PreparePropertysEventArgs prepare = new PreparePropertysEventArgs();
        plugins.forEach(p -> p.onPreparePropertys(prepare));

        List<AbstractValidator> validators = new ArrayList<>();
        for (String name : Metadata.validators(entity, opKey)) {
            validators.add((AbstractValidator) Metadata.instantiate(name));
        }
        AddValidatorsEventArgs addValidators = new AddValidatorsEventArgs(validators);
        plugins.forEach(p -> p.onAddValidators(addValidators));

        ExtendedDataEntity[] all = new ExtendedDataEntity[rows.length];
        for (int i = 0; i < rows.length; i++) {
            Long id = Store.idOf(rows[i].getPkValue());
            if (id == null || id == 0L) {
                rows[i].set("id", Store.newId());
            }
            all[i] = new ExtendedDataEntity(rows[i], i, i);
        }
        ValidateResultCollection validateResults = result.getValidateResult();
        ValidateContext context = new ValidateContext(validateResults);
        for (AbstractValidator validator : validators) {
            validator.setEntityKey(entity);
            validator.setOperateKey(opKey);
            validator.setOperationName(Metadata.name(entity, opKey));
            validator.setOption(opt);
            validator.setValidateContext(context);
            validator.setDataEntities(all.clone());
            validator.initializeConfiguration();
            validator.validate();
            if (!validator.getValidateResult().getAllErrorInfo().isEmpty()) {
                validateResults.addValidateError(validator.getValidateResult());
            }
        }
        for (String fields : Metadata.uniques(entity, opKey)) {
            ValidateResult duplicates = new ValidateResult();
            for (int i = 0; i < all.length; i++) {
                QFilter same = new QFilter("id", "!=", all[i].getBillPkId());
                for (String field : fields.split(",")) {
                    same.and(field, "=", all[i].getDataEntity().get(field));
                }
                boolean earlier = false;
                for (int j = 0; j < i; j++) {
                    earlier |= Query.accepts(all[j].getDataEntity(), new QFilter[]{same}, Collections.emptyMap());
                }
                if (earlier || !Store.load(entity, "id", new QFilter[]{same}, null, 1).isEmpty()) {
                    OperateErrorInfo info = new OperateErrorInfo("unique", "duplicate " + fields + " of " + entity
                            + ": another row has the same values", ErrorLevel.Error, all[i].getBillPkId());
                    info.setDataEntityIndex(i);
                    duplicates.addErrorInfo(info);
                }
            }
            if (!duplicates.getAllErrorInfo().isEmpty()) {
                validateResults.addValidateError(duplicates);
            }
        }
        java.util.Set<Object> failed = validateResults.getErrorPkIds();
        List<ExtendedDataEntity> valid = new ArrayList<>();
        for (ExtendedDataEntity row : all) {
            if (!failed.contains(row.getBillPkId())) {
                valid.add(row);
            }
        }
        result.setBillCount(rows.length);
        if (valid.isEmpty()) {
            return finish(result, false, valid);
        }

        BeforeOperationArgs before = new BeforeOperationArgs(opKey, valid);
        for (AbstractOperationServicePlugIn plugin : plugins) {
            plugin.beforeExecuteOperationTransaction(before);
            if (before.isCancel()) {
                if (before.getCancelMessage() != null && result.getMessage() == null) {
                    result.setMessage(before.getCancelMessage());
                }
                return finish(result, false, new ArrayList<>());
            }
        }
        valid = before.getValidExtDataEntities();

        try (TXHandle tx = TX.requiresNew("operation " + entity + " " + opKey)) {
            try {
                BeginOperationTransactionArgs begin = new BeginOperationTransactionArgs(opKey, valid);
                for (AbstractOperationServicePlugIn plugin : plugins) {
                    plugin.beginOperationTransaction(begin);
                }
                if (begin.isCancelOperation()) {
                    tx.markRollback();
                    return finish(result, false, new ArrayList<>());
                }
                DynamicObject[] dataEntities = begin.getDataEntities();
                String saveType = Metadata.type(entity, opKey);
                for (DynamicObject row : dataEntities) {
                    if ("save".equals(saveType)) {
                        Store.save(row);
                    } else if ("delete".equals(saveType)) {
                        Store.delete(entity, row.getPkValue());
                    }
                }
                EndOperationTransactionArgs end = new EndOperationTransactionArgs(opKey, valid);
                for (AbstractOperationServicePlugIn plugin : plugins) {
                    plugin.endOperationTransaction(end);
                }
            } catch (RuntimeException | Error e) {
                tx.markRollback();
                throw e;
            }
        }
        AfterOperationArgs after = new AfterOperationArgs(opKey, valid);
        for (AbstractOperationServicePlugIn plugin : plugins) {
            plugin.afterExecuteOperationTransaction(after);
        }
        return finish(result, true, valid);
    }

    private static OperationResult finish(OperationResult result, boolean done, List<ExtendedDataEntity> valid) {
        List<Object> ids = new ArrayList<>();
        valid.forEach(row -> ids.add(row.getBillPkId()));
        result.setSuccessPkIds(ids);
        if (!result.isSuccessSet()) {
            result.setSuccess(done && result.getValidateResult().errorSize() == 0);
        }
        return result;
    }
}
