/*
 * Checks the keyword rules that route resumes to a position, how those rules switch with the
 * position's status, keyword overlap checks, and position portraits read from a label table and
 * guarded by a cached edit status. setUp empties both the Store and the common cache, since
 * portrait status is kept there under keys such as portrait_status_2. The enable helper asserts
 * that every rule of a position shares one flag before returning it. The count of queued messages
 * shows each published rule change.
 */
package kd.tsc.tsirm.business.domain.position.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;

import com.alibaba.fastjson.JSON;

import kd.bos.cache.CacheFactory;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.bos.standin.Queues;
import kd.bos.standin.Store;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.sdk.tsc.common.vo.BizResult;
import kd.tsc.tsirm.business.domain.position.service.bo.PosResumeRuleParamBO;
import kd.tsc.tsirm.business.domain.position.service.bo.PosRuleStatusChangeParamBO;
import kd.tsc.tsirm.business.domain.position.service.enums.PosPortraitOperateEnum;
import kd.tsc.tsrbs.common.enums.rsm.RsmAssignTypeEnum;

public class PositionJobsTest {

    @Before
    public void setUp() {
        Store.clear();
        CacheFactory.getCommonCacheFactory().clearAll();
    }

    private static DynamicObject[] rows(String entity, String field, Object value) {
        return new HRBaseServiceHelper(entity).query(new QFilter(field, "=", value).toArray());
    }

    private static String enable(long positionId) {
        // rules[0] throws if the position has no rules, so this is only called for positions that
        // have them.
        DynamicObject[] rules = rows("tsirm_positionrule", "positionid", positionId);
        assertTrue(Arrays.stream(rules).allMatch(r -> r.getString("enable").equals(rules[0].getString("enable"))));
        return rules[0].getString("enable");
    }

    @Test
    public void keywordRulesFollowThePosition() {
        // Position 11 gives a code P001, a name, a city list with 深圳 twice and a true flag;
        // position 12 has neither cities nor flag.
        PositionResumeRuleHelper.addWhenPositionCreate(Arrays.asList(
                new PosResumeRuleParamBO(11L, "P001", "Dev", "深圳、北京、深圳", true),
                new PosResumeRuleParamBO(12L, "P002", "QA", null, null)));
        DynamicObject[] rules = rows("tsirm_positionrule", "positionid", 11L);
        assertEquals(2, rules.length);
        assertEquals("P001", rules[0].getString("keyword"));
        // The second rule joins the name and the cities with '、', keeping first-seen order and
        // dropping the repeated 深圳.
        assertEquals("Dev、深圳、北京", rules[1].getString("keyword"));
        assertEquals("1", enable(11L));
        // A null flag leaves the rules disabled.
        assertEquals("0", enable(12L));
        // One message for the whole creation call.
        assertEquals(1, Store.ids(Queues.MESSAGES).size());

        // Status D with the flag set disables the rules and reports the new enable value.
        assertEquals("status change to 0", PositionResumeRuleHelper.statusChange(11L, "D", true).getMessage());
        assertEquals("0", enable(11L));
        // The same change again, with the rules already at 0, is not a success.
        assertFalse(PositionResumeRuleHelper.statusChange(11L, "D", true).getSuccess());

        // Position 13 has no rules, yet the batch still succeeds; 12 stays at 0 with its flag
        // false.
        assertTrue(PositionResumeRuleHelper.batchStatusChange(Arrays.asList(new PosRuleStatusChangeParamBO(11L, "A", true),
                new PosRuleStatusChangeParamBO(12L, "A", false), new PosRuleStatusChangeParamBO(13L, "A", true))).getSuccess());
        assertEquals("1", enable(11L));
        assertEquals("0", enable(12L));
        // The batch added one message.
        assertEquals(2, Store.ids(Queues.MESSAGES).size());
        // A batch made only of a position without rules fails.
        assertFalse(PositionResumeRuleHelper.batchStatusChange(Collections.singletonList(
                new PosRuleStatusChangeParamBO(13L, "A", true))).getSuccess());

        // A keyword equal to an existing rule is refused with code -10.
        assertEquals(-10, (int) PositionResumeRuleHelper.addOneAfterPositionExist(11L, RsmAssignTypeEnum.EMAIL, "Dev、深圳、北京").getCode());
        assertTrue(PositionResumeRuleHelper.addOneAfterPositionExist(11L, RsmAssignTypeEnum.EMAIL, "Java").getSuccess());
        assertEquals(3, rows("tsirm_positionrule", "positionid", 11L).length);
        // The new rule takes the enable value the other rules already have, and one more message
        // is queued.
        assertEquals("1", enable(11L));
        assertEquals(3, Store.ids(Queues.MESSAGES).size());
        // Position 99 has no rules, so nothing is added.
        assertFalse(PositionResumeRuleHelper.addOneAfterPositionExist(99L, RsmAssignTypeEnum.NUMBER, "X").getSuccess());
    }

    @Test
    public void keywordInclusion() {
        // The whole first list inside the second gives -20.
        assertEquals(-20, (int) PositionResumeRuleHelper.checkKeywordInclude("a、b", "a、b、c").getCode());
        BizResult<?> included = PositionResumeRuleHelper.checkKeywordInclude("a、b、c", "a");
        // The second list inside the first gives -30, with the contained keyword as data.
        assertEquals(-30, (int) included.getCode());
        assertEquals("a", included.getData());
        // A partial overlap, sharing only 'a', passes.
        assertTrue(PositionResumeRuleHelper.checkKeywordInclude("x、a", "a、b").getSuccess());
    }

    @Test
    public void portraitFromTheLabelServiceAndItsStatus() {
        String info = "{\"name\":\"Java开发\"}";
        String portrait = "{\"employments\":{\"work_duration\":{\"down\":3,\"up\":5}}}";
        // Position 1's stored label is the only portrait source; its info JSON matches the one
        // sent for position 2.
        DynamicObject known = new HRBaseServiceHelper("tsrbd_aiposlabel").generateEmptyDynamicObject();
        known.set("positionid", 1L);
        known.set("positioninfo", info);
        known.set("label", portrait);
        Store.save(known);
        PosPortraitHelper helper = new PosPortraitHelper();

        // No label row and no cached status: -20.
        assertEquals(-20, (int) helper.getPortraitStatus(2L).getCode());
        BizResult<?> generated = helper.operate(2L, info, PosPortraitOperateEnum.POS_PORTRAIT_BTN);
        // Compared as parsed JSON, so key order and spacing don't matter.
        assertEquals(JSON.parseObject(portrait), JSON.parseObject((String) generated.getData()));
        // A cached "edit" status under portrait_status_2 blocks SAVE with -10 until the key is
        // removed.
        CacheFactory.getCommonCacheFactory().getDistributeSessionlessCache().put("portrait_status_2", "edit", 60);
        assertEquals(-10, (int) helper.operate(2L, info, PosPortraitOperateEnum.SAVE).getCode());
        CacheFactory.getCommonCacheFactory().getDistributeSessionlessCache().remove("portrait_status_2");
        assertTrue(helper.operate(2L, info, PosPortraitOperateEnum.SAVE).getSuccess());
        assertEquals(JSON.parseObject(portrait), JSON.parseObject(rows("tsrbd_aiposlabel", "positionid", 2L)[0].getString("label")));

        helper.operate(3L, info, PosPortraitOperateEnum.COMMIT);
        assertEquals(1, rows("tsrbd_aiposlabel", "positionid", 3L).length);
        // COMMIT on position 3 saves one row and leaves status 20.
        assertEquals(20, (int) helper.getPortraitStatus(3L).getCode());
        helper.operates(Collections.singletonMap(4L, "{}"), PosPortraitOperateEnum.COMMIT);
        // With info "{}" the commit leaves position 4 at -20.
        assertEquals(-20, (int) helper.getPortraitStatus(4L).getCode());

        PosPortraitConvertHelper convert = new PosPortraitConvertHelper();
        assertEquals(Collections.singletonList("3-5年经验"), convert.viewConvert("work_duration", "{\"down\":3,\"up\":5}"));
        // Bounds may be strings; an up of "0" gives the open-ended text instead of a range.
        assertEquals(Collections.singletonList("3年以上经验"), convert.viewConvert("work_duration", "{\"down\":\"3\",\"up\":\"0\"}"));
    }
}
