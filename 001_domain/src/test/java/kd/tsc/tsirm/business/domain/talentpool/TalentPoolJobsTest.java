/*
 * Exercises the talent-pool services against rows kept in Store: the stdrsm update queue consumer,
 * reserving, moving, removing and merging reservations, recommending to positions, rule-based
 * placement, permission checks, the pool tree, page filters, the data overview and the position
 * lookup. setUp clears the Store, makes a new bos_user current, saves one org and five pools with
 * the fixed ids 1010 to 1050 whose masterid equals their id, and tests refer to those ids
 * directly. pool() adds ordinary pools under the org, grant() writes permission rows for the
 * current org and entity, and pools() reads a candidate's pool ids back in ascending order so
 * lists compare exactly.
 */
package kd.tsc.tsirm.business.domain.talentpool;

import static kd.tsc.tsirm.business.domain.stdrsm.StdRsmJobsTest.list;
import static kd.tsc.tsirm.business.domain.stdrsm.StdRsmJobsTest.row;
import static kd.tsc.tsirm.business.domain.stdrsm.StdRsmJobsTest.rows;
import static kd.tsc.tsirm.business.domain.stdrsm.StdRsmJobsTest.save;
import static kd.tsc.tsirm.business.domain.stdrsm.StdRsmJobsTest.std;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import kd.bos.context.RequestContext;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.entity.datamodel.ListSelectedRow;
import kd.bos.entity.datamodel.ListSelectedRowCollection;
import kd.bos.entity.tree.TreeNode;
import kd.bos.form.FormShowParameter;
import kd.bos.form.plugin.AbstractFormPlugin;
import kd.bos.orm.query.QFilter;
import kd.bos.standin.Queues;
import kd.bos.standin.Schema;
import kd.bos.standin.Store;
import kd.bos.standin.View;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.tsc.tsirm.business.domain.stdrsm.service.StdRsmCommonService;
import kd.tsc.tsirm.business.domain.talentpool.entity.TalentPoolFallMessage;
import kd.tsc.tsirm.business.domain.talentpool.entity.TalentPoolMessageEntity;
import kd.tsc.tsirm.business.domain.talentpool.helper.TalentPoolFunHelper;
import kd.tsc.tsirm.business.domain.talentpool.modal.IReserveService;
import kd.tsc.tsirm.business.domain.talentpool.service.CheckPermissionHelper;
import kd.tsc.tsirm.business.domain.talentpool.service.TalentListFilterServiceHelper;
import kd.tsc.tsirm.business.domain.talentpool.service.TalentListFunService;
import kd.tsc.tsirm.business.domain.talentpool.service.TalentListServiceHelper;
import kd.tsc.tsirm.business.domain.talentpool.service.TalentPoolService;

public class TalentPoolJobsTest {

    /**
     * Permission item values passed to grant; recommendFromPool grants only VIEW, while
     * permissions grants both.
     */
    private static final String VIEW = "47150e89000000ac";
    private static final String SAVE_TALENT = "1Y+/5TTR4HPX";

    /**
     * Set in setUp and used by pool(), grant(), the rule policy's business unit list and the org
     * fields on resumes.
     */
    private long org;

    @Before
    public void setUp() {
        Store.clear();
        RequestContext.get().setCurrUserId(save("bos_user", "name", "hr"));
        org = save("bos_org", "number", "BU1", "name", "总部");
        for (long fixed : new long[]{1010L, 1020L, 1030L, 1040L, 1050L}) {
            // Each fixed pool gets the number id + "_S", for example "1010_S", and a createtime a
            // few milliseconds after the epoch.
            Store.save(row("tsirm_talentpoolmgt", "id", fixed, "name", "库" + fixed, "number", fixed + "_S",
                    "masterid", String.valueOf(fixed), "createtime", new Date(fixed)));
        }
    }

    /**
     * Extra field/value pairs are applied after the first save and the pool is saved again, for
     * example parent and seclevel in listsAndOverview; every such pool has masterid "2000" and
     * pooltype "A".
     */
    private long pool(String name, Object... more) {
        long id = save("tsirm_talentpoolmgt", "name", name, "number", name, "masterid", "2000", "org", org,
                "pooltype", "A", "createtime", new Date());
        DynamicObject pool = Store.load("tsirm_talentpoolmgt", id);
        for (int i = 0; i < more.length; i += 2) {
            pool.set((String) more[i], more[i + 1]);
        }
        Store.save(pool);
        return id;
    }

    /**
     * Sorted ascending so that a candidate in two pools compares against a list in id order.
     */
    private static List<Long> pools(long candidate) {
        return Arrays.stream(rows("tsirm_reservere", "stdrsm", candidate)).map(r -> r.getLong("talentpool.id"))
                .sorted().collect(Collectors.toList());
    }

    /**
     * One perm_grant row per item, each for app tsirm and entity tsirm_stdrsm in the test org.
     */
    private void grant(long user, String... items) {
        for (String item : items) {
            save("perm_grant", "user", user, "org", org, "app", "tsirm", "entity", "tsirm_stdrsm", "permitem", item);
        }
    }

    @Test
    public void updateConsumer() {
        long id = std("fullname", "甲");
        Map<String, Object> body = new HashMap<>();
        // The data field is a JSON object keyed by resume id, each value holding the fields to
        // write on that resume.
        body.put("data", "{\"" + id + "\":{\"talentpoolnum\":2,\"recentcompany\":\"乙公司\"}}");
        // publish returns the message id, whose stored status is "ack" once the consumer has
        // applied the body.
        String messageId = Queues.publish("tsc.tsirm.stdrsm_update", body);
        assertEquals("ack", Store.load(Queues.MESSAGES, Long.valueOf(messageId)).getString("status"));
        assertEquals(2, Store.load("tsirm_stdrsm", id).getInt("talentpoolnum"));
        assertEquals("乙公司", Store.load("tsirm_stdrsm", id).getString("recentcompany"));

        // Key "x" is no resume id, and the message ends with status "discard".
        body.put("data", "{\"x\":{}}");
        messageId = Queues.publish("tsc.tsirm.stdrsm_update", body);
        assertEquals("discard", Store.load(Queues.MESSAGES, Long.valueOf(messageId)).getString("status"));
    }

    @Test
    public void reserveIntoPools() {
        long p = pool("技术库");
        long a = std("fullname", "甲");
        long b = std("fullname", "乙");
        // a starts in pool 1010; after the save into p its only pool is p, so that earlier
        // reservation is gone.
        save("tsirm_reservere", "stdrsm", a, "talentpool", 1010L);
        String result = TalentPoolService.saveReserveRecord(list(p), list(a, b));
        assertTrue(JSON.parseObject(result).getBooleanValue("flag"));
        assertEquals(Collections.singletonList(p), pools(a));
        assertEquals(Collections.singletonList(p), pools(b));
        assertEquals(1, Store.load("tsirm_stdrsm", a).getInt("talentpoolnum"));
        // One reserve operation record per candidate, two in all.
        assertEquals(2, rows("tsrbs_oprecord", "opcode", "reserve").length);
        // Reserved again into the same pool: the save refuses the row and the answer says so.
        JSONObject again = JSON.parseObject(TalentPoolService.saveReserveRecord(list(p), list(a)));
        assertFalse(again.getBooleanValue("flag"));
        assertTrue(again.getString("errorMsgTotal").contains("已归属技术库（技术库），不允许重复储备。"));
        assertEquals(Collections.singletonList(p), pools(a));
        // The same from the unallocated-resume page: the user is told that it failed.
        AbstractFormPlugin plugin = new AbstractFormPlugin();
        // The page cache under CACHE_SAVE_TALENT_IDS holds the ids to reserve, here only b, who is
        // already in p.
        plugin.setView(View.open("tsirm_stdrsm"));
        plugin.getView().getPageCache().put(StdRsmCommonService.CACHE_SAVE_TALENT_IDS, JSON.toJSONString(list(b)));
        ListSelectedRowCollection chosen = new ListSelectedRowCollection();
        chosen.add(new ListSelectedRow(p));
        StdRsmCommonService.getInstance().saveTalent(plugin, chosen);
        assertEquals("error: 候选人已储备在人才库下，储备失败。", ((View) plugin.getView()).getNotifications().get(0));

        // Leaving: one reservation in the leavers' pool replaces all others.
        TalentListFunService.saveOneReserveRecord(a, 1050L);
        assertEquals(Collections.singletonList(1050L), pools(a));
        // With pool 0 the call still leaves a with exactly one reservation.
        TalentListFunService.saveOneReserveRecord(a, 0L);
        assertEquals(1, pools(a).size());
    }

    @Test
    public void moveRemoveAndMerge() {
        long from = pool("旧库");
        long to = pool("新库");
        long a = std("fullname", "甲");
        save("tsirm_reservere", "stdrsm", a, "talentpool", from);
        View parent = View.open("tsirm_stdrsm");
        // The modal is shown from a parent whose custom param formId is tsirm_stdrsm, and the
        // transfer reports to that modal view.
        parent.getFormShowParameter().setCustomParam("formId", "tsirm_stdrsm");
        FormShowParameter modal = new FormShowParameter();
        modal.setFormId("tsirm_transfer");
        parent.showForm(modal);
        View view = (View) parent.getView(modal.getPageId());
        TalentListFunService.transferTalentPool(list(a), list(from), list(to), view);
        assertEquals(Collections.singletonList(to), pools(a));
        // Notifications accumulate on the same view, so the later checks read indexes 1 and 2.
        assertEquals("success: 转库成功。", view.getNotifications().get(0));
        // Nothing left in the old pool: the transfer is refused and rolled back.
        TalentListFunService.transferTalentPool(list(a), list(from), list(1020L), view);
        assertEquals(Collections.singletonList(to), pools(a));
        assertEquals("error: 转库失败，数据已不存在或已删除。", view.getNotifications().get(1));

        long b = std("fullname", "乙");
        TalentListFunService.saveCandidate2UnClassFy(list(b), 1010L);
        // The second call into 1040 does not take effect: b stays only in 1010.
        TalentListFunService.saveCandidate2UnClassFy(list(b), 1040L);
        assertEquals(Collections.singletonList(1010L), pools(b));
        // a merged into b: b gets a's pools and leaves the unclassified one; a keeps none.
        TalentListFunService.updateReserveRecord(Store.load("tsirm_stdrsm", a), Store.load("tsirm_stdrsm", b));
        assertEquals(Collections.singletonList(to), pools(b));
        assertTrue(pools(a).isEmpty());
        // Removing b from its last pool also brings talentpoolnum back to 0.
        TalentListFunService.removeReserveRecord(list(to), list(b));
        assertTrue(pools(b).isEmpty());
        assertEquals(0, Store.load("tsirm_stdrsm", b).getInt("talentpoolnum"));
        // A merged-away resume first in the unclassified pool, then in another: that one still moves.
        long c = std("fullname", "丙");
        save("tsirm_reservere", "stdrsm", c, "talentpool", 1010L);
        save("tsirm_reservere", "stdrsm", c, "talentpool", from);
        // b is put back into 1010 before c is merged into it, so b starts in the unclassified pool
        // again.
        TalentListFunService.saveCandidate2UnClassFy(list(b), 1010L);
        TalentListFunService.updateReserveRecord(Store.load("tsirm_stdrsm", c), Store.load("tsirm_stdrsm", b));
        assertEquals(Collections.singletonList(from), pools(b));
        // Into a pool that already holds the candidate: the save refuses it and the transfer rolls back.
        save("tsirm_reservere", "stdrsm", b, "talentpool", to);
        // b sits in both to and from before this call, and the failed transfer leaves both
        // reservations.
        TalentListFunService.transferTalentPool(list(b), list(to), list(from), view);
        assertEquals(Arrays.asList(from, to), pools(b));
        assertEquals("error: 候选人已储备在旧库下，不允许重复储备。", view.getNotifications().get(2));
    }

    @Test
    public void recommendFromPool() {
        long p = pool("技术库");
        // Only the VIEW item is granted, so a candidate the user cannot view is refused on
        // permission.
        grant(RequestContext.get().getCurrUserId(), VIEW);
        // 甲 is an employee with an account: the licence check (always refused) stops the recommendation.
        long account = save("bos_user", "name", "jia");
        // The account is linked to empid 88 and to a person row; 甲 carries empid 88, 乙 carries
        // none.
        save("tsirm_empcvrel", "account", account, "empid", 88L);
        save("hrpi_person", "user", account, "pid", 8L);
        long seen = std("fullname", "甲", "number", "C1", "empid", 88L);
        long hidden = std("fullname", "乙", "number", "C2");
        save("tsirm_reservere", "stdrsm", seen, "talentpool", p);
        // Position status "C" with number P1.
        long position = save("tsirm_position", "name", "工程师", "number", "P1", "positionstatus", "C");
        TalentPoolFallMessage message = TalentListFunService.saveAppFile(list(seen, hidden), list(position));
        assertFalse(message.isFlag());
        // Two applications are counted, one per candidate for the single position, and both fail.
        assertEquals("共生成2条推荐申请，0条推荐成功，2条推荐失败。\n", message.getTitleMsg());
        assertTrue(message.getErrorMsgTotal().contains("您没有候选人乙（C2）的查看权限。"));
        assertTrue(message.getErrorMsgTotal().contains("甲许可校验异常"));
    }

    @Test
    public void rulePlacement() {
        long mathPool = pool("数学库");
        // Rule configuration RC1 for scene TSC_2010, the scene of the policy below.
        save("tsrbd_ruleconfig", "number", "RC1", "bizapp", "tsirm", "scene", "TSC_2010");
        DynamicObject policy = row("tsrbd_rulepolicy", "bizapp", "tsirm", "scene", "TSC_2010", "enable", true,
                "resultentity", "tsirm_reservere");
        // Condition on the stdedu parameter: specialtyname with value 数学; no operator is set here.
        DynamicObject condition = policy.getDynamicObjectCollection("conditions").addNew();
        condition.set("paramkey", "stdedu");
        condition.set("field", "specialtyname");
        condition.set("value", "数学");
        policy.getDynamicObjectCollection("results").addNew().set("resultfield", "talentpool");
        policy.getDynamicObjectCollection("results").get(0).set("resultvalue", String.valueOf(mathPool));
        // The policy's business unit is the test org, whose number BU1 is later added to the
        // service.
        policy.getDynamicObjectCollection("entrybulist").addNew().set("entitybu", org);
        Store.save(policy);

        long a = std("fullname", "甲");
        Map<String, DynamicObjectCollection> resumes = resume(a, "物理", "数学");
        IReserveService service = new IReserveService();
        // Two educations and no position entry give two parameter sets.
        assertEquals(2, service.buildRuleEngineParam(resumes).size());
        service.setRuleConfigNumber("RC1");
        service.addBuNumber("BU1");
        // a has a 数学 education, so the rule places a in mathPool.
        service.reserveTalentPool(resumes, null);
        assertEquals(Collections.singletonList(mathPool), pools(a));

        long b = std("fullname", "乙");
        // b has only 物理, no rule matches, and b lands in 1010.
        service.reserveTalentPool(resume(b, "物理"), null);
        assertEquals(Collections.singletonList(1010L), pools(b));

        // two educations and three positions give each pairing once; an empty entry adds none
        Map<String, DynamicObjectCollection> pairs = resume(b, "物理", "数学");
        DynamicObjectCollection posts = new DynamicObjectCollection(Schema.type("tsirm_stdposorgrel"), null);
        for (int i = 0; i < 3; i++) {
            posts.add(row("tsirm_stdposorgrel"));
        }
        pairs.put("tsirm_stdposorgrel", posts);
        // Two educations times three positions give 2 × 3 = 6 distinct education-position pairs.
        assertEquals(6, service.buildRuleEngineParam(pairs).stream()
                .map(param -> Arrays.asList(param.get("stdedu"), param.get("stdpos"))).distinct().count());
        // An empty position collection falls back to one parameter set per education, two here.
        pairs.put("tsirm_stdposorgrel", new DynamicObjectCollection(Schema.type("tsirm_stdposorgrel"), null));
        assertEquals(2, service.buildRuleEngineParam(pairs).size());
    }

    /**
     * Map keyed by entity name: the stored resume under tsirm_stdrsm and one unsaved education row
     * per specialty under tsirm_stdeduexp.
     */
    private static Map<String, DynamicObjectCollection> resume(long id, String... specialties) {
        Map<String, DynamicObjectCollection> resumes = new HashMap<>();
        resumes.put("tsirm_stdrsm", new DynamicObjectCollection(Schema.type("tsirm_stdrsm"), null,
                Collections.singletonList(Store.load("tsirm_stdrsm", id))));
        DynamicObjectCollection edus = new DynamicObjectCollection(Schema.type("tsirm_stdeduexp"), null);
        for (String specialty : specialties) {
            edus.add(row("tsirm_stdeduexp", "specialtyname", specialty));
        }
        resumes.put("tsirm_stdeduexp", edus);
        return resumes;
    }

    @Test
    public void permissions() {
        long p = pool("技术库");
        // a is tied to the org through its adminorgs entry, while b has the org only as
        // currdepartment.
        long a = std("fullname", "甲", "status", "B", "rsmpubscope", "B");
        DynamicObject std = Store.load("tsirm_stdrsm", a);
        std.getDynamicObjectCollection("adminorgs").addNew().set("fbasedataid", org);
        Store.save(std);
        long b = std("fullname", "乙", "status", "B", "rsmpubscope", "A", "currdepartment", org);
        save("tsirm_reservere", "stdrsm", a, "talentpool", p);
        long hr = RequestContext.get().getCurrUserId();
        // Both items are granted to the current user in the test org.
        grant(hr, VIEW, SAVE_TALENT);

        CheckPermissionHelper helper = CheckPermissionHelper.getInstance();
        assertTrue(helper.checkTstpmPermission());
        // a passes the resume authorisation while b does not.
        assertTrue(TalentPoolService.isCurTalentAuth(a));
        assertFalse(helper.isCurTalentAuth(b));
        List<Long> onJob = Arrays.stream(new HRBaseServiceHelper("tsirm_stdrsm")
                .query("id", new QFilter[]{helper.getStdRsmQFilter("tsirm_stdrsm_onjob")}))
                .map(r -> r.getLong("id")).collect(Collectors.toList());
        assertEquals(Collections.singletonList(a), onJob);

        List<TalentPoolMessageEntity> messages = new ArrayList<>();
        // Fills the prompt entries for both candidates before the permission check reads them.
        TalentListFunService.splicingPromptInfo(list(a, b), messages);
        TalentPoolFallMessage message = helper.checkPermission(list(a, b), "储备到人才库", "savetalent", messages, "tsirm_stdrsm");
        assertFalse(message.isFlag());
        // Only a is kept; the refused b appears in the error text with its masked value.
        assertEquals(Collections.singletonList(a), message.getCandidateIds());
        assertTrue(message.getErrorMsgTotal().contains("乙(******)"));
        // All of several refused: the error dialog is shown.
        View view = View.open("tsirm_stdrsm");
        // Returns false and shows the bos_operationresult form, the first form shown from this
        // view.
        assertFalse(TalentListFunService.setEjectPromptInfo(list(a, b), view, message, new ArrayList<>(), null));
        assertEquals("bos_operationresult", view.getShownForms().get(0).getFormId());
        // The workbench card view reads its application files like the other views.
        long file = save("tsirm_appfilemdl", "name", "甲", "number", "F1", "stdrsm", a);
        // For this view the ids are application file ids, and the granted candidate is the file's
        // resume a.
        String granted = TalentPoolService.checkPermission(list(file), "savetalent", "tsirm_appfile_viewc");
        assertEquals(Collections.singletonList(a), JSON.parseObject(granted, TalentPoolFallMessage.class).getCandidateIds());

        // A new user with no grants: a is no longer authorised and the on-job filter matches
        // nothing.
        RequestContext.get().setCurrUserId(save("bos_user", "name", "guest"));
        assertFalse(TalentPoolService.isCurTalentAuth(a));
        assertEquals(0, new HRBaseServiceHelper("tsirm_stdrsm")
                .query("id", new QFilter[]{helper.getStdRsmQFilter("tsirm_stdrsm_onjob")}).length);
        // Id 1 matches no application file; the answer reports one error.
        String denied = TalentPoolService.checkPermission(list(1L), "savetalent", "tsirm_appfile_view");
        assertEquals(1, JSON.parseObject(denied).getIntValue("errorMsgNum"));
    }

    @Test
    public void listsAndOverview() {
        // The child pool carries level S2, index 2, while the user's level for page 1010 is S3,
        // index 3.
        long secret = save("tsrbd_securitylevel", "number", "S2", "index", 2);
        long parent = pool("技术库");
        long child = pool("后端库", "parent", parent, "seclevel", secret);
        long a = std("fullname", "甲", "phone", "138", "jobstatus", save("tsrbd_jobstatus", "name", "在看"),
                "modifytime", new Date(), "iscurrentversion", true);
        long b = std("fullname", "乙", "iscurrentversion", true);
        // b sits in a pool above the user's security level: it is masked and not counted.
        save("tsirm_reservere", "stdrsm", a, "talentpool", parent);
        save("tsirm_reservere", "stdrsm", b, "talentpool", child);
        long hr = RequestContext.get().getCurrUserId();
        grant(hr, VIEW);
        save("tsrbd_secuser", "user", hr, "secconfpage", 1010L, "seclevel", save("tsrbd_securitylevel", "number", "S3", "index", 3));

        TreeNode root = TalentListServiceHelper.getInstance().createTalentTree("tsirm_stdrsm_onjob");
        // The parent pool is found among the root's children by its id in String form; its only
        // child shows as "******".
        TreeNode top = root.getChildren().stream().filter(n -> n.getId().equals(String.valueOf(parent))).findFirst().get();
        assertEquals("技术库", top.getText());
        assertEquals("******", top.getChildren().get(0).getText());

        Map<QFilter, QFilter> replaced = new HashMap<>();
        List<QFilter> filters = Arrays.asList(new QFilter("contact", "=", "A"), new QFilter("datarange", "=", "A"),
                new QFilter("contact", "=", "B"));
        // Each call replaces the filter at the given index and records the replacement in the map
        // under the original filter.
        TalentListFilterServiceHelper.getInstance().handlePageFilter(filters, 0, replaced, "contact");
        TalentListFilterServiceHelper.getInstance().handlePageFilter(filters, 1, replaced, "datarange");
        TalentListFilterServiceHelper.getInstance().handlePageFilter(filters, 2, replaced, "contact");
        HRBaseServiceHelper stdHelper = new HRBaseServiceHelper("tsirm_stdrsm");
        // contact "A" matches one resume, while contact "B" matches the one with no phone, b.
        assertEquals(1, stdHelper.query("id", new QFilter[]{replaced.get(filters.get(0))}).length);
        // b's phone was never set: it has no phone.
        DynamicObject[] noPhone = stdHelper.query("id", new QFilter[]{replaced.get(filters.get(2))});
        assertEquals(1, noPhone.length);
        assertEquals(b, noPhone[0].getLong("id"));
        // The datarange filter returns a as its first row.
        assertEquals(a, stdHelper.query("id", new QFilter[]{replaced.get(filters.get(1))})[0].getLong("id"));

        Map<String, String> overview = TalentPoolFunHelper.queryDataOverview("all");
        // Of the two resumes only a is counted in the total and in jobintention, and no resume
        // counts as repeated.
        assertEquals("1", overview.get("resumetotalcount"));
        assertEquals("1", overview.get("jobintention"));
        assertEquals("0", overview.get("repeatedresume"));
        // Not reserved means no record for that exact id (12 is no part of 4123).
        save("tsirm_reservere", "stdrsm", save("tsirm_stdrsm", "id", 4123L), "talentpool", parent);
        save("tsirm_stdrsm", "id", 12L);
        // Only 12 has no reservation, so it is the only id returned.
        assertEquals(Collections.singletonList(12L), TalentPoolFunHelper.queryCandidateReserve(list(12L, 4123L)));
    }

    @Test
    public void positionsOfThePositionApp() {
        long java = save("tsirm_position", "name", "Java", "number", "P1");
        long qa = save("tsirm_position", "name", "QA", "number", "P2", "positionstatus", "C");
        // A second QA position, P3, with status "A".
        save("tsirm_position", "name", "QA", "number", "P3", "positionstatus", "A");
        Map<String, Object> closedQa = new HashMap<>();
        closedQa.put("name", "QA");
        closedQa.put("positionstatus", "C");
        // Two criteria maps: name Java alone, and name QA with status C. The ids come back in
        // criteria order, java then qa, and P3 is left out by its status.
        DynamicObject[] found = TalentListFunService.getPositionDts(Arrays.asList(Collections.singletonMap("name", "Java"), closedQa));
        assertEquals(Arrays.asList(java, qa), Arrays.stream(found).map(p -> p.getLong("id")).collect(Collectors.toList()));
    }
}
