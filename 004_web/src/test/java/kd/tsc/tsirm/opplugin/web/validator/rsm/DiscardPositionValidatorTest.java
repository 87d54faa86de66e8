/*
 * Runs discard on tsirm_rsm rows by id and checks that only resumes whose delivery has
 * assignstatus 0 are discarded. resume saves a delivery row first and then a resume pointing at
 * it, so the status is reached through that reference. A single refused row gives a message that
 * starts with a fixed word, while in a batch each message starts with the resume's full name.
 * Refused rows in a batch do not stop the free one from succeeding.
 */
package kd.tsc.tsirm.opplugin.web.validator.rsm;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;

import kd.bos.context.RequestContext;
import kd.bos.dataentity.OperateOption;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.entity.operate.result.IOperateInfo;
import kd.bos.entity.operate.result.OperationResult;
import kd.bos.servicehelper.operation.OperationServiceHelper;
import kd.bos.standin.Store;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;

public class DiscardPositionValidatorTest {

    @Before
    public void setUp() {
        Store.clear();
        RequestContext.get().setCurrUserId(save("bos_user", "name", "hr"));
    }

    private static long save(String entity, Object... values) {
        DynamicObject row = new HRBaseServiceHelper(entity).generateEmptyDynamicObject();
        for (int i = 0; i < values.length; i += 2) {
            row.set((String) values[i], values[i + 1]);
        }
        return Store.save(row).getLong("id");
    }

    private static long resume(String name, String assignStatus) {
        return save("tsirm_rsm", "fullname", name, "delivery", save("tsirm_srrdelivery", "assignstatus", assignStatus));
    }

    private static OperationResult discard(long... ids) {
        return OperationServiceHelper.executeOperate("discard", "tsirm_rsm", Arrays.stream(ids).boxed().toArray(), OperateOption.create());
    }

    private static List<String> messages(OperationResult result) {
        return result.getAllErrorOrValidateInfo().stream().map(IOperateInfo::getMessage).collect(Collectors.toList());
    }

    @Test
    public void discardOnlyUnallocatedResumes() {
        long free = resume("甲", "0");
        // free also succeeds again in the batch below, so an earlier discard does not block the
        // next one.
        assertEquals(Collections.singletonList((Object) free), discard(free).getSuccessPkIds());
        assertEquals(Collections.singletonList("简历已被其他用户分配"), messages(discard(resume("乙", "1"))));
        long discarded = resume("丙", "2");
        // Status 2 and status 1 each give their own message, in the order of the ids.
        OperationResult batch = discard(free, discarded, resume("丁", "1"));
        assertEquals(Collections.singletonList((Object) free), batch.getSuccessPkIds());
        assertEquals(Arrays.asList("丙已被其他用户放弃分配", "丁已被其他用户分配"), messages(batch));
    }
}
