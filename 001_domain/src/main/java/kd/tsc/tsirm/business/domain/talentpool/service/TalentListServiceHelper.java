/*
 * Supplies the talent-pool list pages with a tree of talent pools, security-level masking of
 * names, navigation to the candidate detail form, and extra column values merged into an
 * updateMaps structure keyed by resume id. createTalentTree loads the pools returned by
 * CheckPermissionHelper and masks their names through judgeSecurityAndDese. It then links rows by
 * their parent field using the recursive getChildrenList. setPositionNumData,
 * setTalentPoolNumData, setRecStatus and setRecChannels each query related records for a list of
 * ids and write into the inner map for each id. setPositionNumData replaces the inner map of every
 * id it counts, while the others add to an existing map, so it has to run before them.
 */
package kd.tsc.tsirm.business.domain.talentpool.service;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import kd.bos.algo.DataSet;
import kd.bos.algo.Row;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.entity.tree.TreeNode;
import kd.bos.form.CloseCallBack;
import kd.bos.form.FormShowParameter;
import kd.bos.form.IFormView;
import kd.bos.form.ShowType;
import kd.bos.list.ListShowParameter;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.tsc.tsirm.business.domain.stdrsm.helper.StandardResumeDataHelper;
import kd.tsc.tsirm.common.util.talentpool.TalentPoolDeseUtil;
import kd.tsc.tsrbd.business.domain.seclevel.service.SecuserHelper;
import kd.tsc.tsrbd.common.enums.SecConfPageEnum;
import kd.tsc.tsrbd.common.utils.TSCRequestContext;
import kd.tsc.tsrbs.common.utils.PageUtils;
import kd.tsc.tsrbs.common.utils.TscTreeUtils;

public class TalentListServiceHelper  {

    private TalentListServiceHelper() {
    }

    /**
     * Created at class load; the helper has no instance fields.
     */
    private static TalentListServiceHelper talentListServiceHelper = new TalentListServiceHelper();

    public static TalentListServiceHelper getInstance() {
        return talentListServiceHelper;
    }

    /**
     * 递归查询每个节点的子节点
     *
     * @param objects  所有查出来的数据
     * @param parentId 父亲节点
     * @return 某个节点的所有孩子
     */
    public List<TreeNode> getChildrenList(DynamicObject[] objects, long parentId) {
        // Each call scans the whole array, so a tree of n rows takes on the order of n squared
        // comparisons. Parent links must not form a cycle, or the recursion never ends.
        List<TreeNode> treeNodes = Lists.newArrayListWithCapacity(objects.length);
        for (DynamicObject dy : objects) {
            if (dy.getLong("parent") == parentId) {
                long id = dy.getLong("id");
                // The node is tagged with its parent id, and a child list is attached only when it
                // is non-empty, so leaves get no children set.
                TreeNode treeNode = TscTreeUtils.getTreeNode(dy, String.valueOf(parentId), 3);
                List<TreeNode> children = getChildrenList(objects, id);
                if (!children.isEmpty()) {
                    treeNode.setChildren(children);
                }
                treeNodes.add(treeNode);
            }
        }
        return treeNodes;
    }

    /**
     * 跳转候选人详情页面
     *
     * @param candidateId 候选人ID
     * @param view        当前页面
     */
    public void formShowCandidate(Long candidateId, IFormView view) {
        // Opens the detail form in a new main tab, with a page id that PageUtils derives from the
        // candidate id, app id, form id and root page id.
        FormShowParameter showParameter = new FormShowParameter();
        showParameter.setFormId("tsirm_candidate_detail");
        showParameter.setCustomParam("id", candidateId);
        showParameter.getOpenStyle().setShowType(ShowType.MainNewTabPage);
        showParameter.setPageId(PageUtils.getPageId(candidateId.toString(), view.getFormShowParameter().getAppId(),
                "tsirm_candidate_detail", view.getFormShowParameter().getRootPageId()));
        view.showForm(showParameter);
    }

    /**
     * 跳转候选人详情页面
     *
     * @param candidateId        候选人ID
     * @param view               当前页面
     * @param closeCallBackSend closeCallBackSend
     */
    public void formShowCandidate(Long candidateId, IFormView view, CloseCallBack closeCallBackSend) {
        // The cast requires that the current view was opened with a ListShowParameter; any other
        // show parameter throws ClassCastException. Its bill form id is forwarded below as the
        // custom parameter formId.
        ListShowParameter lsp = (ListShowParameter) view.getFormShowParameter();
        FormShowParameter showParameter = new FormShowParameter();
        showParameter.setFormId("tsirm_candidate_detail");
        showParameter.setCustomParam("id", candidateId);
        showParameter.getOpenStyle().setShowType(ShowType.MainNewTabPage);
        showParameter.setPageId(PageUtils.getPageId(candidateId.toString(), view.getFormShowParameter().getAppId(),
                "tsirm_candidate_detail", view.getFormShowParameter().getRootPageId()));
        showParameter.setCloseCallBack(closeCallBackSend);
        showParameter.setCustomParam("formId", lsp.getBillFormId());
        view.showForm(showParameter);
    }

    /**
     * 列表人才库分级判断处理及其脱敏处理
     *
     * @param objects 人才库条件高级查询列表
     */
    public DynamicObject[] judgeSecurityAndDese(DynamicObject[] objects)
    {
        // The user's security level for the talent pool management page. When it is null or the
        // user is a superuser, every object is returned unchanged.
        DynamicObject secrecyDynObj = SecuserHelper.queryUserSecurityLevel(TSCRequestContext.getUserId(),
                SecConfPageEnum.getPkIdByName("tsirm_talentpoolmgt"));
        boolean flag = TalentPoolMgtPermHelper.isSuperUser();
        List<DynamicObject> talentDynObj = new ArrayList<>(objects.length);
        if(secrecyDynObj != null && !flag) {
            int objSize = objects.length;
            for (int i = 0; i < objSize; i++) {
                // Objects without a level, or with index 0, are kept. Otherwise, a user index
                // greater than the object's index masks the name and leaves the object out of the
                // result. E.g. with user index 3, an object of index 2 is masked and dropped,
                // while one of index 3 or higher is kept unchanged.
                if(objects[i].get("seclevel.index") != null
                        && objects[i].getInt("seclevel.index")!= 0) {
                    if(secrecyDynObj.getInt("index") > objects[i].getInt("seclevel.index")) {
                        String desName = TalentPoolDeseUtil.replaceFixedName();
                        // The mask is written into the caller's array element, so it stays visible
                        // through the original array even though the object is not returned.
                        objects[i].set("name",desName);
                    }else {
                        talentDynObj.add(objects[i]);
                    }
                }else {
                    talentDynObj.add(objects[i]);
                }
            }
        }else {
            for (DynamicObject dynObj :objects) {
                talentDynObj.add(dynObj);
            }
        }
        DynamicObject[] talentPool =  talentDynObj.toArray(new DynamicObject[talentDynObj.size()]);
        return talentPool;
    }

    /**
     * 获取储备RE单据信息
     * @param stdId 标准简历id
     * @return resDynObj
     */
    public  DynamicObject[]  getReserveReListInfo(Long stdId){
        // 排除人才库1040、1050下的储备RE单据
        QFilter talentPoolFilter = new QFilter("talentpool.id", "not in",
                ImmutableList.of(1040L, 1050L));
        // stdId is appended to the returned list, so getMergeStdIds must return a modifiable list.
        // The query then covers the resume and every resume merged with it.
        List<Long> idList = StandardResumeDataHelper.getMergeStdIds(Collections.singletonList(stdId));
        idList.add(stdId);
        QFilter mainResFilter = new QFilter("stdrsm","in",idList);
        mainResFilter.and(talentPoolFilter);
        HRBaseServiceHelper hrBaseServiceHelper = new HRBaseServiceHelper("tsirm_reservere");
        String selectFields = "id,reservetime,talentpool,talentpool.name," +
                "talentpool.seclevel.number,reserveper,stdrsm.id";
        // Newest reservation first.
        String orderBys = "reservetime desc";
        DynamicObject resDynObj[] = hrBaseServiceHelper.queryOriginalArray(selectFields,new QFilter[]{mainResFilter},orderBys);
        return resDynObj;
    }

    /**
     * 获取储备RE单据中的人才池信息进行分级脱敏处理
     *
     * @param objects 人才库条件高级查询列表
     */
    public  void  judgeReserveReTalentDese(DynamicObject[] objects){
        Map<String,Integer> secMap;
        DynamicObject secrecyDynObj = SecuserHelper.queryUserSecurityLevel(TSCRequestContext.getUserId(),
                SecConfPageEnum.getPkIdByName("tsirm_talentpoolmgt"));
        boolean flag = TalentPoolMgtPermHelper.isSuperUser();
        if(secrecyDynObj != null && !flag) {
            int objSize = objects.length;
            // The level map is loaded once per call, before the loop.
            secMap = getSecurityLevelMap();
            for (int i = 0; i < objSize; i++) {
                // A pool is masked only when it has a level number whose index in secMap is
                // non-zero and the user's index exceeds that index. Unlike in
                // judgeSecurityAndDese, the row stays in the array and only talentpool.name is
                // replaced.
                if(objects[i].get("talentpool.seclevel.number") != null
                        && secMap.get(objects[i].get("talentpool.seclevel.number")) != 0
                        && secrecyDynObj.getInt("index") >
                        secMap.get(objects[i].get("talentpool.seclevel.number"))) {
                    String desName = TalentPoolDeseUtil.replaceFixedName();
                    objects[i].set("talentpool.name", desName);
                }
            }
        }
    }

    /**
     * 获取最新的密级Map
     */
    public Map<String,Integer> getSecurityLevelMap(){
        HRBaseServiceHelper serviceHelper = new HRBaseServiceHelper("tsrbd_securitylevel");
        // 1 = 1 matches every row, so all security levels are loaded; a repeated number keeps the
        // last index read.
        QFilter qFilter = new QFilter("1","=",1);
        DynamicObject[] dynamicObjects = serviceHelper.loadDynamicObjectArray(new QFilter[]{qFilter});
        Map<String,Integer> serMap = new HashMap<>(dynamicObjects.length);
        for (DynamicObject dynObj :dynamicObjects) {
            serMap.put(dynObj.getString("number"), dynObj.getInt("index"));
        }
        return serMap;
    }

    /**
     * 设置在招职位数量
     * @param updateMaps MAP
     * @param list 人才库Id
     */
    public void setPositionNumData(Map<Long, Map<String, Object>> updateMaps, List<Long> list) {
        // The caller's list is extended in place with merged resume ids, so counts are also
        // produced for those ids and the caller sees the longer list.
        list.addAll(StandardResumeDataHelper.getMergeStdIds(list));
        DynamicObjectCollection collections =
                TalentListDaoHelper.getInstance().getStdAppFile(list);
        int collSize = list.size();
        int collectSize = collections.size();
        // Counts application rows whose stdrsm equals the id, e.g. stdrsm values 10, 10 and 11
        // give id 10 a count of 2 and id 11 a count of 1.
        for (int i =0;i<collSize;i++) {
            int positionNum = 0;
            for (int j =0;j<collectSize;j++) {
                if(Objects.equals(list.get(i), collections.get(j).get("stdrsm"))) {
                    positionNum++;
                }
            }
            // Ids with zero matches get no entry. A counted id gets a new inner map holding only
            // positionnum, which replaces any map already stored for it.
            if (positionNum != 0) {
                Map<String, Object> positionMap = new HashMap<>(1);
                positionMap.put("positionnum", positionNum);
                updateMaps.put(list.get(i), positionMap);
            }
        }

    }

    /**
     * 设置储备人才池数量
     * @param updateMaps MAP
     * @param list 人才库Id
     */
    public void setTalentPoolNumData(Map<Long, Map<String, Object>> updateMaps, List<Long> list) {
        // Try-with-resources closes the data set even if grouping fails.
        try(DataSet reserveData = TalentListDaoHelper.getInstance().getStdReserveDataSet(list)){
            Map<Long, Set<Long>> result = getTalentPoolList(reserveData);
            int collSize = list.size();
            for (int i = 0; i < collSize; i++) {
                Map<String, Object> talPoolNumMap;
                // Merges into the id's existing inner map if there is one. Every id in list gets
                // talentpoolnum, set to 0 when it has no reserve rows.
                if(updateMaps.get(list.get(i)) != null) {
                    talPoolNumMap = updateMaps.get(list.get(i));
                }else {
                    talPoolNumMap = new HashMap<>(1);
                }
                if(result.get(list.get(i)) != null) {
                    talPoolNumMap.put("talentpoolnum", result.get(list.get(i)).size());
                    updateMaps.put(list.get(i), talPoolNumMap);
                } else {
                    talPoolNumMap.put("talentpoolnum", 0);
                    updateMaps.put(list.get(i),talPoolNumMap);
                }
            }
        }
    }

    private Map<Long,Set<Long>> getTalentPoolList(DataSet reserveData) {
        Map<Long,Set<Long>> result = Maps.newHashMapWithExpectedSize(16);
        while (reserveData.hasNext()) {
            Row row = reserveData.next();
            // Rows are grouped by resume id into a set of distinct pool ids, e.g. rows (5,100),
            // (5,100) and (5,200) give 5 -> {100, 200}, a count of 2. A row with a null pool still
            // creates an empty set for its resume, which counts as 0.
            Long stdId = row.getLong("id");
            Long toolPoolId = row.getLong("talentpool");
            Set<Long> toolPools = result.get(stdId);
            if (null == toolPools) {
                toolPools = Sets.newHashSetWithExpectedSize(16);
            }
            if (toolPoolId != null) {
                toolPools.add(toolPoolId);
            }
            result.put(stdId, toolPools);
        }
        reserveData.close();
        return result;
    }

    /**
     * 设置招聘阶段和招聘状态
     * @param updateMaps MAP
     * @param list 人才库Id
     */
    public void setRecStatus(Map<Long, Map<String, Object>> updateMaps, List<Long> list) {
        // Only the first matching row for each id is used, because of the break below, so the
        // order of the collection from getStdSortAppFile decides which application supplies stage
        // and status.
        DynamicObjectCollection collections =
                TalentListDaoHelper.getInstance().getStdSortAppFile(list);
        // Every id gets recrustg and recrustat entries, null when no application matched; rows
        // with a null stdrsm are skipped.
        list.stream().forEach(collect -> {
            String recruitStg = null;
            String recruitSta = null;
            Iterator<DynamicObject> iterator = collections.iterator();
            while (iterator.hasNext()) {
                DynamicObject dynObj = iterator.next();
                if(dynObj.get("stdrsm") == null) {
                    continue;
                }
                if(Objects.equals(collect, dynObj.get("stdrsm"))) {
                    if(dynObj.get("recrustg.id") != null) {
                        recruitStg = dynObj.get("recrustg.id").toString();
                    }
                    if(dynObj.get("recrustat.id") != null) {
                        recruitSta = dynObj.get("recrustat.id").toString();
                    }
                    break;
                }
            }
            Map<String, Object> recruitMap = updateMaps.get(collect);
            if (null == recruitMap) {
                recruitMap = new HashMap<>(1);
            }
            recruitMap.put("recrustg", recruitStg);
            recruitMap.put("recrustat", recruitSta);
            updateMaps.put(collect,recruitMap);
       });
    }

    /**
     * 设置招聘渠道
     * @param updateMaps MAP
     * @param list 人才库Id
     */
    public void setRecChannels(Map<Long, Map<String, Object>> updateMaps, List<Long> list) {
        DynamicObject[] resumeDynObj = TalentListDaoHelper.getInstance().getStdRsm(list);
        Map<Long,String> result = Maps.newHashMapWithExpectedSize(16);
        // When several rows share a resume id, the later row's channel name overwrites the earlier
        // one.
        for (DynamicObject dynObj :resumeDynObj) {
            if (dynObj.get("stdrsm") != null &&
                    dynObj.get("delivery.recruchnlnm.name") != null)
            {
                result.put(dynObj.getLong("stdrsm"), dynObj.get("delivery.recruchnlnm.name").toString());
            }
        }
        int collSize = list.size();
        // Only ids that have a channel name receive recruchnlnm; the maps of other ids are not
        // touched.
        for (int i= 0; i<collSize; i++) {
            if(result.get(list.get(i)) != null) {
                Map<String, Object> recruitMap = updateMaps.get(list.get(i));
                if (null == recruitMap) {
                    recruitMap = new HashMap<>(1);
                }
                recruitMap.put("recruchnlnm", result.get(list.get(i)));
                updateMaps.put(list.get(i), recruitMap);
            }
        }
    }

    /**
     * 人才库左侧树
     */
    public TreeNode createTalentTree(String formId) {
        // The unrendered root from TscTreeUtils becomes the parent of the top-level pools.
        TreeNode root = TscTreeUtils.unRenderRoot();
        TreeNode renderRoot = createTalentTree(root, formId);
        return renderRoot;
    }

    /**
     * 人才库左侧树
     *
     * @param rootNode 父树
     */
    public TreeNode createTalentTree(TreeNode rootNode, String formId) {
        DynamicObject[] objects =  CheckPermissionHelper.getInstance().selectComPerTalentPool(
                "tsirm_stdrsm", "47150e89000000ac", formId);
        boolean flag = TalentPoolMgtPermHelper.isSuperUser();
        if(!flag) {
            // The returned filtered array is discarded and only the in-place name masking takes
            // effect, so every loaded pool still appears in the tree.
            judgeSecurityAndDese(objects);
        }
        int objSize = objects.length;
        for (int i = 0; i < objSize; i++) {
            DynamicObject dy = objects[i];
            // The root id must be a numeric string. Rows whose parent equals it become top-level
            // nodes, and getChildrenList builds their subtrees.
            if (dy.getLong("parent") == Long.parseLong(rootNode.getId())) {
                long id = dy.getLong("id");
                TreeNode treeNode = TscTreeUtils.getTreeNode(dy, rootNode.getId(), 3);
                List<TreeNode> children = getChildrenList(objects, id);
                if (!children.isEmpty()) {
                    treeNode.setChildren(children);
                }
                rootNode.addChild(treeNode);
            }
        }
        return rootNode;
    }
}
