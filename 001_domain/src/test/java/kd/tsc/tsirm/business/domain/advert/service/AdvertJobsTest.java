/*
 * Runs the advert scheduled jobs and helpers against rows in the Store and checks the statuses,
 * counters and messages they leave. setUp clears the Store, makes a superuser current, and saves
 * an enabled channel and a position in status A. Each test builds its rows on these through save
 * and advert, calls the code under test, then reloads rows by id and asserts their fields. No data
 * carries over between tests because setUp runs before each one.
 */
package kd.tsc.tsirm.business.domain.advert.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

import kd.bos.bill.OperationStatus;
import kd.bos.context.RequestContext;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.bos.standin.Store;
import kd.bos.standin.View;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.tsc.tsirm.business.domain.advert.service.schedule.DisableAdvertJob;
import kd.tsc.tsirm.business.domain.advert.service.schedule.PublishAdvertJob;
import kd.tsc.tsirm.business.domain.advert.service.state.ApprovalBillPageViewState;
import kd.tsc.tsirm.business.domain.advert.service.state.ChannelDetailViewState;

public class AdvertJobsTest {

    /**
     * Milliseconds in one day, 86,400,000. The L suffix keeps this product and the later multiples
     * such as 2 * DAY in long arithmetic.
     */
    private static final long DAY = 24L * 3600 * 1000;
    private long user;
    private long channel;
    private long position;

    @Before
    public void setUp() {
        Store.clear();
        // The first user is saved as superuser and made current.
        // permissionFiltersBySuperAndPlainUser relies on this to get a null org filter before it
        // switches to a plain user.
        user = save("bos_user", "name", "hr", "superuser", true);
        RequestContext.get().setCurrUserId(user);
        channel = save("tsrbd_channel", "name", "官网", "enable", true);
        position = save("tsirm_position", "name", "Dev", "positionstatus", "A");
    }

    /**
     * values are alternating field-name and value pairs, so an odd-length array fails at values[i
     * + 1]. The method returns the id the Store assigned to the saved row.
     */
    static long save(String entity, Object... values) {
        DynamicObject row = new HRBaseServiceHelper(entity).generateEmptyDynamicObject();
        for (int i = 0; i < values.length; i += 2) {
            row.set((String) values[i], values[i + 1]);
        }
        return Store.save(row).getLong("id");
    }

    /**
     * Saves a baseline advert with approvestatus Z and a start date one day in the past. It then
     * reloads the advert, applies the override pairs and saves again, so a test can replace any
     * default, such as startdate or approvestatus.
     */
    private long advert(String status, long channelId, long positionId, long creator, Object... values) {
        long id = save("tsirm_adverttplex", "name", "Java", "status", status, "approvestatus", "Z", "channel", channelId,
                "position", positionId, "creator", creator, "startdate", new Date(System.currentTimeMillis() - DAY));
        DynamicObject row = Store.load("tsirm_adverttplex", id);
        for (int i = 0; i < values.length; i += 2) {
            row.set((String) values[i], values[i + 1]);
        }
        Store.save(row);
        return id;
    }

    private static DynamicObject load(String entity, long id) {
        return Store.load(entity, id);
    }

    /**
     * Returns the ids of every msg_message row, which are the notices the jobs sent.
     */
    private static List<Long> messages() {
        return Store.ids("msg_message");
    }

    @Test
    public void publishDueAdverts() {
        // Five adverts differ from the baseline in one way each. ok is modified by another user,
        // off sits on a disabled channel, skipped is on a position in status D, future starts two
        // days ahead, and inApproval has approvestatus B.
        long other = save("bos_user", "name", "boss");
        long offChannel = save("tsrbd_channel", "name", "猎聘", "enable", false);
        long closed = save("tsirm_position", "name", "Old", "positionstatus", "D");
        long ok = advert("A", channel, position, user, "modifyuser", other);
        long off = advert("A", offChannel, position, user);
        long skipped = advert("A", channel, closed, other);
        long future = advert("A", channel, position, user, "startdate", new Date(System.currentTimeMillis() + 2 * DAY));
        long inApproval = advert("A", channel, position, user, "approvestatus", "B");

        new PublishAdvertJob().execute(RequestContext.get(), Collections.emptyMap());

        // Only ok moves to S and gets a pubtime, off moves to E with the channel reason, and the
        // other three stay in A.
        assertEquals("S", load("tsirm_adverttplex", ok).getString("status"));
        assertNotNull(load("tsirm_adverttplex", ok).getDate("pubtime"));
        assertEquals("E", load("tsirm_adverttplex", off).getString("status"));
        assertEquals("渠道已被禁用", load("tsirm_adverttplex", off).getString("failreason"));
        assertEquals("A", load("tsirm_adverttplex", skipped).getString("status"));
        assertEquals("A", load("tsirm_adverttplex", future).getString("status"));
        assertEquals("A", load("tsirm_adverttplex", inApproval).getString("status"));
        DynamicObject pos = load("tsirm_position", position);
        // The setUp position counts one success (ok) and one error (off). skipped is on the closed
        // position, so it adds nothing here.
        assertEquals(1, pos.getInt("succadvcount"));
        assertEquals(1, pos.getInt("erradvcount"));
        // the creator gets one notice for both adverts, the modifier one; the skipped advert none
        assertEquals(2, messages().size());
        // The creator's single notice must carry both outcomes in one content: the published text
        // and the failure reason of off.
        assertTrue(messages().stream().map(id -> load("msg_message", id).getString("content"))
                .anyMatch(c -> c.contains("已发布") && c.contains("发布失败：渠道已被禁用")));
    }

    @Test
    public void stopExpiredAdverts() {
        long expired = advert("S", channel, position, user, "enddate", new Date(System.currentTimeMillis() - 2 * DAY));
        // An enddate of now is not yet past for the job. Only the advert whose enddate is two days
        // back is stopped.
        long running = advert("S", channel, position, user, "enddate", new Date());

        new DisableAdvertJob().execute(RequestContext.get(), Collections.emptyMap());

        assertEquals("D", load("tsirm_adverttplex", expired).getString("status"));
        assertNotNull(load("tsirm_adverttplex", expired).getDate("stoptime"));
        assertEquals("S", load("tsirm_adverttplex", running).getString("status"));
        // Position counters after the run match the two final statuses: one advert stopped (D) and
        // one still in S.
        assertEquals(1, load("tsirm_position", position).getInt("stopadvcount"));
        assertEquals(1, load("tsirm_position", position).getInt("succadvcount"));
        // Only the stopped advert produces a notice.
        assertEquals(1, messages().size());
    }

    @Test
    public void approvalSnapsSavedAndCounted() {
        // A tsrbd_recrutyp row is saved under this id so that base's reccategory refers to a
        // stored row.
        long category = 1030L;
        DynamicObject recType = new HRBaseServiceHelper("tsrbd_recrutyp").generateEmptyDynamicObject();
        recType.set("id", category);
        Store.save(recType);
        long advert1 = advert("A", channel, position, user);
        long channel2 = save("tsrbd_channel", "name", "校园", "enable", true);
        // advert2 is already in status S and sits on a second channel, so the bill has one entry
        // in status A and one in status S.
        long advert2 = advert("S", channel2, position, user);
        DynamicObject bill = new HRBaseServiceHelper("tsirm_advertbilltpl").generateEmptyDynamicObject();
        bill.set("billno", "B001");
        bill.set("billstatus", "A");
        bill.set("creator", user);
        bill.set("createtime", new Date());
        bill.set("position", position);
        bill.getDynamicObjectCollection("entryentity").addNew().set("advert", advert1);
        bill.getDynamicObjectCollection("entryentity").get(0).set("channel", channel);
        bill.getDynamicObjectCollection("entryentity").addNew().set("advert", advert2);
        bill.getDynamicObjectCollection("entryentity").get(1).set("channel", channel2);
        long billId = Store.save(bill).getLong("id");
        DynamicObject base = new HRBaseServiceHelper("tsirm_adverttplex").generateEmptyDynamicObject();
        base.set("name", "Senior Java");
        base.set("reccategory", category);

        // base is the edited advert content, named Senior Java, that is applied when the bill is
        // saved.
        AdvertApprovalHelper.wrapperAdvertSnapsForSave(Store.load("tsirm_advertbilltpl", billId), base, Collections.emptyMap());

        DynamicObject saved = AdvertApprovalHelper.loadOne(billId);
        // Entry 1 of the bill carries the new name. advert1, in status A, is overwritten, while
        // advert2, in status S, keeps its name and is only linked to the bill through approvalid.
        assertEquals("Senior Java", saved.getDynamicObjectCollection("entryentity").get(1).getString("name"));
        assertEquals("Senior Java", load("tsirm_adverttplex", advert1).getString("name"));
        assertEquals("Java", load("tsirm_adverttplex", advert2).getString("name"));
        assertEquals(billId, load("tsirm_adverttplex", advert2).getLong("approvalid"));
        // The approval count is 0 while the bill is in status A and becomes 1 once it is D. A
        // from-date in 2000 still counts it, and one in 2999 does not.
        assertEquals(0, AdvertApprovalHelper.getAdvertApprovalNum(null, null));
        saved.set("billstatus", "D");
        Store.save(saved);
        assertEquals(1, AdvertApprovalHelper.getAdvertApprovalNum(null, null));
        assertEquals(1, AdvertApprovalHelper.getAdvertApprovalNum("2000-01-01 00:00:00", null));
        assertEquals(0, AdvertApprovalHelper.getAdvertApprovalNum("2999-01-01 00:00:00", null));
    }

    @Test
    public void permissionFiltersBySuperAndPlainUser() {
        // For the superuser there is no org filter, and the data filter lists the only position
        // saved so far.
        assertNull(AdvertTplExDataHelper.getAdvertOrgPerm("position.createorg"));
        assertEquals(Collections.singletonList(position), AdvertTplExDataHelper.getInstance().dataPermQFilter().getValue());
        long org = save("bos_org", "name", "HQ");
        long plain = save("bos_user", "name", "clerk");
        // The permitem value is passed through as saved, and the grant ties the plain user to org
        // HQ in tsirm for tsirm_position.
        save("perm_grant", "user", plain, "org", org, "app", "tsirm", "entity", "tsirm_position", "permitem", "47150e89000000ac");
        RequestContext.get().setCurrUserId(plain);
        QFilter filter = AdvertTplExDataHelper.getAdvertOrgPerm("position.createorg");
        // For the plain user the filter becomes an in clause whose values include the granted org
        // id.
        assertEquals("in", filter.getCP());
        assertTrue(filter.getValue().toString().contains(String.valueOf(org)));
        assertFalse(AdvertTplExDataHelper.getAdvertOrgPerm());
        // The setUp position has no createorg, and the plain user's data filter comes back as an
        // empty list.
        assertEquals(Collections.emptyList(), AdvertTplExDataHelper.getInstance().dataPermQFilter().getValue());
    }

    @Test
    public void viewStatesShowTheBarItemsOfTheStatus() {
        View bill = View.open("tsirm_advertbilltpl");
        bill.getFormShowParameter().setStatus(OperationStatus.VIEW);
        bill.getModel().setValue("billstatus", "A");
        // In VIEW with billstatus A the bill offers edit and delete but not save. After the change
        // to B it offers unsubmit and hides edit.
        new ApprovalBillPageViewState().showPageBar(bill, OperationStatus.VIEW);
        assertTrue(bill.isVisible("bar_edit") && bill.isVisible("bar_del"));
        assertFalse(bill.isVisible("bar_save"));
        bill.getModel().setValue("billstatus", "B");
        new ApprovalBillPageViewState().showPageBar(bill, OperationStatus.VIEW);
        assertTrue(bill.isVisible("bar_unsubmit"));
        assertFalse(bill.isVisible("bar_edit"));

        View detail = View.open("tsirm_adverttplex");
        detail.getModel().setValue("channel", channel);
        detail.getModel().setValue("status", "S");
        // On the advert detail, status S shows stop and preview but not start, and status D shows
        // start and hides stop.
        new ChannelDetailViewState().showPageBar(detail, OperationStatus.VIEW);
        assertTrue(detail.isVisible("bar_stop") && detail.isVisible("bar_preview"));
        assertFalse(detail.isVisible("bar_start"));
        detail.getModel().setValue("status", "D");
        new ChannelDetailViewState().showPageBar(detail, OperationStatus.VIEW);
        assertTrue(detail.isVisible("bar_start"));
        assertFalse(detail.isVisible("bar_stop"));

        // editing: a work experience range that is limited (the flag false) and reversed gets its tip
        detail.getFormShowParameter().setStatus(OperationStatus.EDIT);
        detail.getModel().setValue("workexpdown", 5);
        detail.getModel().setValue("workexpup", 3);
        new ChannelDetailViewState().showPageViewAfterLoadData(detail, OperationStatus.EDIT);
        // With the range 5 down and 3 up, the first field tip is placed on workexpdown.
        assertEquals("workexpdown", detail.getFieldTips().get(0).getFieldKey());
    }
}
