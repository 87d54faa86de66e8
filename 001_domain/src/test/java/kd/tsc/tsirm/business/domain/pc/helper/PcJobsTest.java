/*
 * Checks that an employee's resume is refilled from HR records, and that the referral portal lists
 * adverts and keeps per-user favourites, using a Store that setUp empties before each test. Rows
 * are saved from field/value pairs, and a resume is tied to an account through a relation row with
 * one entry per resume. Results are read back by single-field queries. The first test also reads
 * the notifications the View collects, in the order they were raised.
 */
package kd.tsc.tsirm.business.domain.pc.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;

import kd.bos.context.RequestContext;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.bos.standin.Store;
import kd.bos.standin.View;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;

public class PcJobsTest {

    @Before
    public void setUp() {
        // Tests compare exact row lists and ids, so rows left by another test would change the
        // results.
        Store.clear();
    }

    /**
     * Takes alternating field names and values, so save("bos_org", "name", "研发部") sets one field.
     * An odd count fails on values[i + 1], and a non-String name fails the cast. Returns the id
     * the Store gives the saved row.
     */
    private static long save(String entity, Object... values) {
        DynamicObject row = new HRBaseServiceHelper(entity).generateEmptyDynamicObject();
        for (int i = 0; i < values.length; i += 2) {
            row.set((String) values[i], values[i + 1]);
        }
        return Store.save(row).getLong("id");
    }

    /**
     * Every call saves a new resume and a new relation row for the account, so the first test adds
     * a second resume on the same account to the existing relation instead.
     */
    private static long cvOf(long userId) {
        long cvId = save("tsirm_empcv", "name", "old");
        DynamicObject rel = new HRBaseServiceHelper("tsirm_empcvrel").generateEmptyDynamicObject();
        rel.set("account", userId);
        rel.getDynamicObjectCollection("entryentity").addNew().set("cvid", cvId);
        Store.save(rel);
        return cvId;
    }

    private static DynamicObject[] rows(String entity, String field, Object value) {
        return new HRBaseServiceHelper(entity).query(new QFilter(field, "=", value).toArray());
    }

    @Test
    public void employeeCvFromHrData() {
        long userId = save("bos_user", "name", "zs");
        long personId = save("hrpi_person", "name", "张三", "phone", "138", "email", "zs@x.cn", "user", userId);
        // The employee row is what this person has and the third account's person lacks; that lack
        // ends in the second notification.
        save("hrpi_employee", "person", personId);
        save("hrpi_pereduexp", "person", personId, "school", "北大", "major", "数学");
        save("hrpi_pereduexp", "person", personId, "school", "清华", "major", "计算机");
        long orgId = save("bos_org", "name", "研发部");
        save("hrpi_empposorgrel", "person", personId, "adminorg", orgId, "position", "工程师", "isprimary", true);
        long cvId = cvOf(userId);
        // A stale education row. The expected school list below holds only the two HR rows, so the
        // update replaces old rows rather than adding to them.
        save("tsirm_empcveduexp", "rsm", cvId, "school", "旧学校");
        View view = View.open("tsirm_empcv");

        assertTrue(EmpCVHelper.updateEmpCv(cvId, view));
        DynamicObject cv = Store.load("tsirm_empcv", cvId);
        assertEquals("张三", cv.getString("name"));
        assertEquals("zs@x.cn", cv.getString("email"));
        assertNotNull(cv.getDate("rsmupdatetime"));
        List<String> schools = Arrays.stream(rows("tsirm_empcveduexp", "rsm", cvId)).map(r -> r.getString("school")).collect(Collectors.toList());
        // Same order as the HR rows were saved.
        assertEquals(Arrays.asList("北大", "清华"), schools);
        DynamicObject posOrg = rows("tsirm_empcvposorgrel", "rsm", cvId)[0];
        // The company comes from the name of the admin org that the HR relation points at.
        assertEquals("研发部", posOrg.getString("company"));
        assertTrue(posOrg.getBoolean("isprimary"));
        // the account's second resume is the one updated when it is asked for
        long secondCv = save("tsirm_empcv", "name", "old");
        // Reuses the existing relation so the account keeps one relation row with two entries;
        // cvOf would make a second relation.
        DynamicObject rel = rows("tsirm_empcvrel", "account", userId)[0];
        rel.getDynamicObjectCollection("entryentity").addNew().set("cvid", secondCv);
        Store.save(rel);
        assertTrue(EmpCVHelper.updateEmpCv(secondCv, view));
        assertEquals("张三", Store.load("tsirm_empcv", secondCv).getString("name"));

        long unbound = save("bos_user", "name", "ls");
        // An account with no person behind it fails with the first notification.
        assertFalse(EmpCVHelper.updateEmpCv(cvOf(unbound), view));
        long notOnBoard = save("bos_user", "name", "ww");
        save("hrpi_person", "name", "王五", "user", notOnBoard);
        // A person with no employee row fails with the second.
        assertFalse(EmpCVHelper.updateEmpCv(cvOf(notOnBoard), view));
        // The successful calls raised no notification, so the list holds only the two errors.
        assertEquals(Arrays.asList("error: 该员工尚未绑定账号，请先绑定员工账号", "error: 该员工未入职"), view.getNotifications());
    }

    @Test
    public void referralPortalAdvertsAndFavourites() {
        long dev = save("bos_org", "name", "研发部");
        long qa = save("bos_org", "name", "测试部");
        // 100 seconds in the past, so these adverts are older than plainNew, which is stamped now.
        long old = System.currentTimeMillis() - 100000L;
        DynamicObject top = new HRBaseServiceHelper("tsirm_advertdetailex").generateEmptyDynamicObject();
        top.set("fullname", "Java");
        top.set("enable", "1");
        top.set("status", "S");
        top.set("channel", 1010L);
        top.set("istop", true);
        top.set("refreshtime", new Date(old));
        // Two department entries; their names are expected joined by ';' in entry order.
        top.getDynamicObjectCollection("adminorgsdpt").addNew().set("fbasedataid", dev);
        top.getDynamicObjectCollection("adminorgsdpt").addNew().set("fbasedataid", qa);
        long topId = Store.save(top).getLong("id");
        long plainOld = save("tsirm_advertdetailex", "fullname", "Old", "enable", "1", "status", "S", "channel", 1010L, "refreshtime", new Date(old));
        long plainNew = save("tsirm_advertdetailex", "fullname", "New", "enable", "1", "status", "S", "channel", 1010L, "refreshtime", new Date());
        long urgent = save("tsirm_advertdetailex", "fullname", "Urgent", "enable", "1", "status", "S", "channel", 1010L, "isurgent", true, "refreshtime", new Date(old));
        // A different channel, left out of the list although istop is set.
        save("tsirm_advertdetailex", "fullname", "Other", "enable", "1", "status", "S", "channel", 1020L, "istop", true);
        // Status D: left out of the list, and refused as a favourite below.
        long stopped = save("tsirm_advertdetailex", "fullname", "Stopped", "enable", "1", "status", "D", "channel", 1010L, "istop", true);

        List<Map<String, String>> adverts = RsmPubScopeHelper.getAdvertList();
        // Expected order is the top advert, then the urgent one, then plainNew; plainOld is not
        // expected in the list.
        assertEquals(Arrays.asList(topId, urgent, plainNew).stream().map(String::valueOf).collect(Collectors.toList()),
                adverts.stream().map(a -> a.get("id")).collect(Collectors.toList()));
        assertEquals("研发部;测试部", adverts.get(0).get("org"));
        // An advert with no departments yields an empty string, not null.
        assertEquals("", adverts.get(2).get("org"));

        // Favourites belong to the current user, so this id decides whose list is written and read
        // below.
        RequestContext.get().setCurrUserId(7L);
        assertTrue(UserAdvertRelHelper.collectionAdvert(topId));
        // A second favourite of the same advert still returns true but adds no duplicate, as the
        // list below shows.
        assertTrue(UserAdvertRelHelper.collectionAdvert(topId));
        assertTrue(UserAdvertRelHelper.collectionAdvert(plainOld));
        assertFalse(UserAdvertRelHelper.collectionAdvert(stopped));
        // Favourites come back in the order they were added.
        assertEquals(Arrays.asList(topId, plainOld), UserAdvertRelHelper.getCollectionAdvert());
        UserAdvertRelHelper.unCollectionAdvert(topId);
        assertEquals(Collections.singletonList(plainOld), UserAdvertRelHelper.getCollectionAdvert());
    }
}
