/*
 * Tests the referral-record helpers against rows saved through Store. Each test starts from a
 * cleared Store with one current user who holds a grant on a single organization. It builds the
 * rows it needs with save and row, calls a helper, and checks the records, filters, form
 * parameters or field tips that come back. The tests cover, in turn: the data-permission filter,
 * list filters and deletion; hyperlinks and reward or point lists together with the stage-status
 * lookup; the stamp a stage change leaves on a record; and channel date checks with two page
 * utilities.
 */
package kd.tsc.tsirm.business.domain.intreco.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;

import kd.bos.context.RequestContext;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.filter.CommonFilterColumn;
import kd.bos.form.FieldTip;
import kd.bos.form.FormShowParameter;
import kd.bos.form.events.FilterContainerInitArgs;
import kd.bos.form.events.HyperLinkClickArgs;
import kd.bos.form.events.HyperLinkClickEvent;
import kd.bos.list.BillList;
import kd.bos.list.ListShowParameter;
import kd.bos.orm.query.QFilter;
import kd.bos.standin.Store;
import kd.bos.standin.View;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.tsc.tsirm.business.domain.appfile.ChangeStageStatusHelper;

public class IntrecoJobsTest {

    /**
     * Id of the current user set in setUp; the permission grant and the creator of two records
     * refer to it.
     */
    private long user;
    /**
     * Id of the only organization the current user is granted on in setUp.
     */
    private long o1;

    /**
     * Saves a new row and returns the id the Store gives it; values alternate field name and
     * value, as in row.
     */
    private static long save(String entity, Object... values) {
        return Store.save(row(entity, values)).getLong("id");
    }

    /**
     * Builds an unsaved row. Values are read in pairs, so an odd count throws
     * ArrayIndexOutOfBoundsException on the last name, and a name that is not a String throws
     * ClassCastException.
     */
    private static DynamicObject row(String entity, Object... values) {
        DynamicObject row = new HRBaseServiceHelper(entity).generateEmptyDynamicObject();
        for (int i = 0; i < values.length; i += 2) {
            row.set((String) values[i], values[i + 1]);
        }
        return row;
    }

    /**
     * Sorting the names keeps the assertions independent of the order in which the query returns
     * rows.
     */
    private static List<String> names(DynamicObject[] records) {
        return Arrays.stream(records).map(r -> r.getString("name")).sorted().collect(Collectors.toList());
    }

    @Before
    public void setUp() {
        // Clears every stored row so that each test begins from the same data.
        Store.clear();
        user = save("bos_user", "name", "hr");
        // The helpers read the current user from the request context, so it must be set before any
        // query or grant check.
        RequestContext.get().setCurrUserId(user);
        o1 = save("bos_org", "name", "O1");
        // Grants the current user the tsirm_position permission in app tsirm for O1 only; the
        // default-filter assertions below depend on this single grant.
        save("perm_grant", "user", user, "org", o1, "app", "tsirm", "entity", "tsirm_position", "permitem", "47150e89000000ac");
    }

    @Test
    public void recordsUnderPermissionAndListFilters() {
        // O3 has no grant for the current user.
        long o3 = save("bos_org", "name", "O3");
        long stage = save("tsrbd_recrustgnew", "name", "screen");
        long file = save("tsirm_appfilemdl", "name", "c1", "recrustg", stage);
        // Only r1 has both organizations in O1, an application file and the current user as
        // creator. r2 differs in its business organization and has no file; r3 differs in its
        // position organization and has no creator.
        RecommendRecordHelper.save(new ArrayList<>(Arrays.asList(
                row("tsirp_intreco_record", "name", "r1", "posbizid", o1, "posorgid", o1, "canappfile", file, "creator", user),
                row("tsirp_intreco_record", "name", "r2", "posbizid", o3, "posorgid", o1, "creator", user), // no application file yet
                row("tsirp_intreco_record", "name", "r3", "posbizid", o1, "posorgid", o3))));
        HRBaseServiceHelper records = new HRBaseServiceHelper("tsirp_intreco_record");
        // For the granted, non-super user, the default data filter admits only r1.
        assertEquals(Collections.singletonList("r1"), names(records.query("name", RecommendRecordHelper.getDefaultDataQFilter().toArray())));
        // The lookup by application file finds r1, the only record whose canappfile is file.
        assertEquals(Collections.singletonList("r1"), names(RecommendRecordHelper.queryByAppfileId(
                new DynamicObject[]{new HRBaseServiceHelper("tsirm_appfilemdl").loadSingle(file)})));

        FilterContainerInitArgs args = new FilterContainerInitArgs();
        // The helper adds a common filter column on the stage name reached through the application
        // file; its first combo item carries the stage id written as a string.
        RecommendRecordHelper.filterContainerInitRecrustg(args);
        CommonFilterColumn column = (CommonFilterColumn) args.getFilterContainerInitEvent().getCommonFilterColumns().get(0);
        assertEquals("canappfile.recrustg.name", column.getFieldName());
        assertEquals(String.valueOf(stage), column.getComboItems().get(0).getValue());

        long position = save("tsirm_position", "name", "P1");
        DynamicObject manage = row("tsirm_positionmanage", "position", position);
        manage.getDynamicObjectCollection("posprin").addNew().set("fbasedataid", user);
        Store.save(manage);
        // The list holds a posprin.id filter on the user, followed by a name filter.
        List<QFilter> filters = new ArrayList<>(Arrays.asList(new QFilter("posprin.id", "in", Arrays.asList(user)), new QFilter("name", "=", "r1")));
        // After the call, the element at index 1 is a position filter holding P1's id, the one
        // position whose manage row lists the user under posprin.
        RecommendRecordHelper.setFilterByField(filters);
        assertEquals("position", filters.get(1).getProperty());
        assertEquals(Collections.singletonList(position), filters.get(1).getValue());

        // A superuser replaces the current user, and the same default filter then admits all three
        // records.
        RequestContext.get().setCurrUserId(save("bos_user", "name", "admin", "superuser", true));
        assertEquals(3, records.query("name", RecommendRecordHelper.getDefaultDataQFilter().toArray()).length);
        // Deletes r2 by its id; r1 and r3 remain.
        RecommendRecordHelper.deleteRecommendById(records.query("id", new QFilter("name", "=", "r2").toArray())[0].getLong("id"));
        assertEquals(Arrays.asList("r1", "r3"), names(records.query("name", new QFilter[0])));
    }

    @Test
    public void hyperLinksRewardListsAndStageDetails() {
        long advert = save("tsirm_advertdetailex", "name", "ad");
        // The record points at the advert through advertId, which the advert hyperlink opens.
        long record = save("tsirp_intreco_record", "name", "r1", "advertId", advert);
        BillList list = new BillList("billlistap");
        // The focused row is how the helper learns which record was clicked.
        list.setFocusRowPkId(record);
        View view = View.open("tsirp_intreco_rr_list");
        HyperLinkClickArgs args = new HyperLinkClickArgs(new HyperLinkClickEvent(list, "advertid_fullname", 0));
        // The advert link opens tsirp_intrecoadvdetail. Its page id is the view's page id followed
        // by the advert id, so a page id "p" with advert 42 gives "p42", and it carries
        // from=intreco_rr_list.
        FormShowParameter detail = RecommendRecordHelper.getParamForHyperLinkClick("advertid_fullname", args, view);
        assertEquals("tsirp_intrecoadvdetail", detail.getFormId());
        assertEquals(view.getPageId() + advert, detail.getPageId());
        assertEquals("intreco_rr_list", detail.getCustomParam("from"));
        // Clicking the name field instead opens the record's own form.
        assertEquals("tsirp_intreco_record", RecommendRecordHelper.getParamForHyperLinkClick("name", args, view).getFormId());

        // For totalpoint, the helper returns a list parameter that the view shows as bos_listf7
        // over tsirm_rpoint_detail.
        ListShowParameter points = (ListShowParameter) RRecordDetailHelper.getInstance().goToRewardOrPoint(record, "totalpoint");
        view.showForm(points);
        assertEquals("bos_listf7", view.getShownForms().get(0).getFormId());
        assertEquals("tsirm_rpoint_detail", points.getBillFormId());
        long rule = save("tsirm_rewardrule", "name", "rule");
        long reward = save("tsirm_rrecord_detail", "recommendrecprd", record, "rewardtype", "A");
        HRBaseServiceHelper details = new HRBaseServiceHelper("tsirm_rrecord_detail");
        // The point list's filter matches no tsirm_rrecord_detail row, while the totalcost filter
        // for the same record finds the one detail saved above.
        assertEquals(0, details.query("id", points.getListFilterParameter().getFilter().toArray()).length);
        assertEquals(1, details.query("id", RRecordDetailHelper.getQFilterByRecommendId(record, "totalcost").toArray()).length);

        long s1 = save("tsrbd_recrustgnew", "name", "s1");
        long t1 = save("tsrbd_recrustatnew", "name", "t1");
        long file = save("tsirm_appfilemdl", "name", "c1");
        // The file-to-record map given to queryByStageStatus leads from file to this record, whose
        // manage row carries the reward rule.
        DynamicObject withRule = row("tsirp_intreco_record", "manageinfo", save("tsirm_positionmanage", "rewardrule", rule), "canappfile", file);
        Store.save(withRule);
        DynamicObject detailRow = details.loadSingle(reward);
        // The detail is relinked to withRule and given the rule, stage s1 and status t1, which are
        // the values the stage-status query matches on.
        detailRow.set("recommendrecprd", withRule.getLong("id"));
        detailRow.set("rewardrule", rule);
        detailRow.set("recrustg", s1);
        detailRow.set("recrustat", t1);
        Store.save(detailRow);
        DynamicObject appFile = new HRBaseServiceHelper("tsirm_appfilemdl").loadSingle(file);
        // Stage s1 with status t1 finds the one detail.
        assertEquals(1, RRecordDetailHelper.getInstance().queryByStageStatus(Collections.singletonList(appFile),
                Collections.singletonMap(file, withRule), s1, t1).length);
        // The same stage with status 0 finds nothing.
        assertEquals(0, RRecordDetailHelper.getInstance().queryByStageStatus(Collections.singletonList(appFile),
                Collections.singletonMap(file, withRule), s1, 0L).length);
    }

    @Test
    public void stageChangeStampsTheReferralRecord() {
        long proc = save("tsrbd_rqmtproc", "name", "proc");
        long s1 = save("tsrbd_recrustgnew", "name", "s1");
        long s2 = save("tsrbd_recrustgnew", "name", "s2");
        long t1 = save("tsrbd_recrustatnew", "name", "t1");
        // The file starts in process proc at stage s1 with status t1.
        long file = save("tsirm_appfilemdl", "name", "c1", "recruproc", proc, "recrustg", s1, "recrustat", t1);
        long record = save("tsirp_intreco_record", "name", "r1", "canappfile", file);
        // Saves a stage trace to stage s2, status t1, for the file; afterwards the record linked
        // to that file has modifystatusdate set.
        ChangeStageStatusHelper.saveStageTrace(s2, t1, 0L, new DynamicObject[]{new HRBaseServiceHelper("tsirm_appfilemdl").loadSingle(file)});
        assertNotNull(new HRBaseServiceHelper("tsirp_intreco_record").loadSingle(record).getDate("modifystatusdate"));
    }

    @Test
    public void channelDatesAndPageUtilities() {
        long channel = save("tsrbd_channel", "name", "内推");
        View child = View.open("tsirm_channel");
        // The template's channel is the channel saved above and its start date is now;
        // validateChannelInput writes its tips to child, and the tip at index 1 is on startdate
        // and contains the channel name.
        new IntrecValidate(row("tsirm_adverttplex", "channel", channel, "startdate", new Date())).validateChannelInput(child, null);
        FieldTip tip = child.getFieldTips().get(1);
        assertEquals("startdate", tip.getFieldKey());
        assertTrue(tip.getTip().contains("内推"));

        View ended = View.open("tsirm_channel");
        // Start and end dates both at the epoch give tips on startdate at index 0 and enddate at
        // index 1 of the ended view.
        new IntrecValidate(row("tsirm_adverttplex", "channel", channel, "startdate", new Date(0), "enddate", new Date(0)))
                .validateChannelInput(ended, null);
        assertEquals("startdate", ended.getFieldTips().get(0).getFieldKey()); // passed: its old tip is cleared
        assertEquals("enddate", ended.getFieldTips().get(1).getFieldKey());

        // For this path, the result is the text after the last slash.
        assertEquals("cv.docx", IntrecoPageHelper.getFileNameByPath("/a/b/cv.docx"));
        // Two Latin letters and two Chinese characters give 6, so here each Chinese character
        // counts twice: 2 + 2 × 2 = 6.
        assertEquals(6, IntrecoPageHelper.getWordCount("ab中文"));
    }
}
