/*
 * Builds the label drop-down for the talent list filter panel and rewrites selected list filters
 * into conditions on the record id. handlePageFilter dispatches on the filter's property. Label
 * filters become id lists through the label-to-resume relations from TalentListDaoHelper, the
 * data-range filter becomes the current user's authorised ids, and contact filters become blank
 * checks on phone or email. Rewritten filters are not returned; they are put into the caller's
 * map, keyed by the original QFilter. One eagerly created instance is shared through getInstance,
 * and the only static data is the category suffix map filled once at class load.
 */
package kd.tsc.tsirm.business.domain.talentpool.service;

import com.google.common.collect.Maps;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.LocaleString;
import kd.bos.filter.CommonFilterColumn;
import kd.bos.form.field.ComboItem;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.tsc.tsrbd.business.domain.label.service.LabelDataHelper;
import kd.tsc.tsrbd.common.enums.LabelTagObjTypeEnum;

/**
 *  人才库列表筛选条件服务Helper
 *
 */
public class TalentListFilterServiceHelper {
    /**
     * Private, so the class is reached only through the shared instance from getInstance.
     */
    private TalentListFilterServiceHelper() {}

    private static final String NOTEXISTS = "not exists";
    private static final String NOTNULL = "is not null";
    private static final String NOTIN = "NOT IN";
    private static final String NOTEQUALS = "<>";
    private static final String NOTLIKE = "NOT LIKE";

    /**
     * Maps a label's labelcategory code to the suffix appended to its caption in
     * addLabelFilterColumn. A code not present here yields null, which string concatenation
     * renders as the text null.
     */
    private final static HashMap<Object, Object> LABEL_CATEGORY = Maps.newHashMapWithExpectedSize(3);

    static {
        LABEL_CATEGORY.put("A", "(IL)");
        LABEL_CATEGORY.put("B", "(PL)");
        LABEL_CATEGORY.put("C", "(AI)");
    }

    /**
     * Created when the class loads; the helper has no instance fields, so one object serves every
     * caller.
     */
    private static TalentListFilterServiceHelper talentListServiceHelper =
            new TalentListFilterServiceHelper();

    /**
     *  获取实例
     */
    public static TalentListFilterServiceHelper getInstance() {
        return talentListServiceHelper;
    }

    /**
     * 添加标签筛选项
     *
     * @return CommonFilterColumn
     */
    public CommonFilterColumn addLabelFilterColumn (CommonFilterColumn labelColumn) {
        // The default is empty, while every combo value below is a label id.
        labelColumn.setDefaultValue("");
        List<ComboItem> combos = new ArrayList<>(16);
        // Only labels of the IN_STDRSM tag object type are offered.
        List<Long> tagObjTypeIds = new ArrayList<>(1);
        tagObjTypeIds.add(LabelTagObjTypeEnum.IN_STDRSM.getId());
        DynamicObject[] labels = LabelDataHelper.getLabelsByObjType(tagObjTypeIds);
        int objSize = labels.length;
        // Each label becomes one combo item whose caption is the name plus the category suffix and
        // whose value is the id as a string, e.g. name Java with category A gives the caption
        // Java(IL).
        for (int i =0;i < objSize;i++) {
            ComboItem item = new ComboItem();
            item.setCaption(new LocaleString(labels[i].getString("name")
                    + LABEL_CATEGORY.get(labels[i].getString("labelcategory"))));
            item.setValue(labels[i].getString("id"));
            combos.add(item);
        }
        labelColumn.setComboItems(combos);

        return labelColumn;
    }

    /**
     * 重写filters参数
     */
    public void handlePageFilter(List<QFilter> oldFilters, int index,
                                 Map<QFilter, QFilter> map, String property) {
        // Only the listed properties get an entry in map; for any other property the map is left
        // unchanged.
        switch (property) {
            case "lableinfo":
            case "lableinfo.id":
                // The value may be a Long, a List or something else; getLabelFilter handles all
                // three shapes.
                Object labelValue = oldFilters.get(index).getValue();
                QFilter commLabFilter = getLabelFilter(oldFilters, labelValue);
                map.put(oldFilters.get(index), commLabFilter);
                break;
            case "datarange":
                // A value of A restricts to ids the current user is authorised for; any other
                // value uses id is not null, which matches every row that has an id.
                String dataValue = oldFilters.get(index).getValue().toString();
                if ("A".equals(dataValue)) {
                    List<Long> curTalentAuthStdInfo = CheckPermissionHelper.getInstance().getCurTalentAuthStdInfo();
                    QFilter qFilter = new QFilter("id", "in", curTalentAuthStdInfo);
                    map.put(oldFilters.get(index), qFilter);
                } else {
                    QFilter qFilter = new QFilter("id", "is not null", "");
                    map.put(oldFilters.get(index), qFilter);
                }
                break;
            case "contact":
                Object contactValue = oldFilters.get(index).getValue();
                QFilter qFilter1 = getContactFilter(contactValue);
                map.put(oldFilters.get(index), qFilter1);
                break;
            case "lableinfo.name":
                // Label-name conditions are resolved to label ids first, then to the related
                // record ids.
                QFilter schLabFilter = setLabelSchemeQuery(oldFilters, index);
                if (schLabFilter !=null ) {
                    map.put(oldFilters.get(index), schLabFilter);
                }
                break;
            default:break;
        }
    }

    /**
     * 人才标签筛选获取自定义QFilter
     */
    private QFilter getLabelFilter(List<QFilter> oldFilters, Object value) {
        // Sized to the filter count only as a capacity hint; it receives the chosen label ids.
        List<Long> labIds = new ArrayList<>(oldFilters.size());
        QFilter commLabFilter;
        // A Long means one label and a List several, and both become id in the related records.
        // Any other value, such as null, leaves labIds empty and builds id not in over the
        // relation result for that empty list.
        if (value instanceof Long) {
            long labId = (long)value;
            labIds.add(labId);
            List<Long> labelRelationStdId = TalentListDaoHelper.getInstance().
                    getLabelRelationStdId(labIds);
            commLabFilter = new QFilter("id", "in", labelRelationStdId);
        } else if (value instanceof List) {
            // The cast is unchecked, and the elements are assumed to be Long ids.
            List<Long> labId = (List<Long>)value;
            labIds.addAll(labId);
            List<Long> labelRelationStdId = TalentListDaoHelper.getInstance().
                    getLabelRelationStdId(labIds);
            commLabFilter = new QFilter("id", "in", labelRelationStdId);
        } else {
            List<Long> labelRelationStdId = TalentListDaoHelper.getInstance().
                    getLabelRelationStdId(labIds);
            commLabFilter = new QFilter("id", "not in", labelRelationStdId);
        }
        return commLabFilter;
    }

    /**
     * 根据不同的筛选值获取不同的QFilter
     */
    private QFilter getContactFilter(Object value) {
        // A String value is one contact option. Any other value is cast to a List of String, and
        // its options are combined with or, e.g. [A, C] gives phone != ' ' or email != ' '. The
        // list must be non-empty, since its first element is read unconditionally.
        QFilter qFilter;
        if (value instanceof String) {
            String contact = (String) value;
            qFilter = getContentQFilter(contact);
        } else {
            List<String> contacts = (List<String>) value;
            qFilter = getContentQFilter(contacts.get(0));
            for (int j = 1; j < contacts.size(); j++) {
                qFilter =  qFilter.or(getContentQFilter(contacts.get(j)));
            }
        }
        return qFilter;
    }

    /**
     * 获取QFilter
     */
    private QFilter getContentQFilter(String contact) {
        // A and B test phone, C and every other code test email, each compared against a single
        // space; any unrecognised code, including null, falls to the email-equals branch.
        QFilter qFilter;
        if ("A".equals(contact)) {
            qFilter = new QFilter("phone", "!=", " ");
        } else if("B".equals(contact)) {
            qFilter = new QFilter("phone", "=", " ");
        } else if("C".equals(contact)) {
            qFilter = new QFilter("email", "!=", " ");
        } else {
            qFilter = new QFilter("email", "=", " ");
        }
        return qFilter;
    }

    /**
     * 自定义标签方案筛选条件query-参考标签进行实现（筛选不包含不包含+空）
     */
    private QFilter setLabelSchemeQuery(List<QFilter> oldFilters, int index) {
        // The operator decides the path: is not null means any label, and every other operator
        // matches label names first.
        String cpValue = oldFilters.get(index).getCP();
        QFilter schLabFilter;
        // Compared case-sensitively. For is not null, an empty label list is passed to the
        // relation lookup and its result is used with in.
        if(NOTNULL.equals(cpValue)) {
            List<Long> labIds = new ArrayList<>(oldFilters.size());
            List<Long> labelRelationStdId = TalentListDaoHelper.getInstance().
                    getLabelRelationStdId(labIds);
            schLabFilter = new QFilter("id", "in", labelRelationStdId);
        }else {
            // Combines the base label filter from LabelDataHelper with the name condition, then
            // fetches the ids of the matching labels.
            HRBaseServiceHelper serviceHelper = new HRBaseServiceHelper("tsrbd_label");
            QFilter filter = LabelDataHelper.getLabelQfilter();
            QFilter qFilter = getDropFilterAss(oldFilters, index, filter);
            DynamicObject[] dynamicObjects = serviceHelper.query("id",new QFilter[]{qFilter});
            List<Long> labIds = new ArrayList<>(dynamicObjects.length);
            for (DynamicObject dynObj :dynamicObjects) {
                labIds.add(dynObj.getLong("id"));
            }
            // Only when some label matched are its related record ids used.
            if (labIds.size() > 0) {
                List<Long> labelRelationStdId = TalentListDaoHelper.getInstance()
                        .getLabelRelationStdId(labIds);
                schLabFilter = new QFilter("id", "in", labelRelationStdId);
            } else {
                // 没有匹配的标签时使用恒不成立的条件，使结果为空
                schLabFilter = new QFilter("1","!=", 1);
            }
        }
        return schLabFilter;
    }

    /**
     * 组装筛选参数和值
     */
    private QFilter getDropFilterAss(List<QFilter> oldFilters, int index, QFilter filter) {
        // Negated operators are rebuilt as fresh conditions on name. NOT IN and NOT LIKE are
        // matched after upper-casing the operator, and <> is matched exactly.
        if (NOTIN.equals(oldFilters.get(index).getCP().toUpperCase())) {
            filter = filter.and(new QFilter("name","not in",
                    oldFilters.get(index).getValue()));
        } else if (NOTEQUALS.equals(oldFilters.get(index).
                getCP())) {
            QFilter qNotEqFilter = new QFilter("name","!=", oldFilters.
                    get(index).getValue());
            qNotEqFilter.or(new QFilter("name","is null",null));
            filter = filter.and(qNotEqFilter);
        } else if (NOTLIKE.equals(oldFilters.get(index).getCP().toUpperCase())) {
            filter = filter.and(new QFilter("name","not like",oldFilters.get(index).getValue()));
        } else {
            // Other operators reuse the incoming filter object and rename its property to name in
            // place. The element in oldFilters is therefore changed, and its operator and value
            // now apply to the label name.
            QFilter qFilter = oldFilters.get(index);
            qFilter.__setProperty("name");
            filter = filter.and(qFilter);
        }
        return filter;
    }
}
