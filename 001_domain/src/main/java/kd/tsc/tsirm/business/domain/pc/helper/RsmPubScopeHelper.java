/*
 * Static data helpers for a resume's publication scope. They list a few recommended adverts,
 * create, insert, read and delete scope rows tied to a resume, and read the resume and its primary
 * position-org relation. Most methods go through BaseHelper with an entity number. getAdvertList
 * instead uses one shared HRBaseServiceHelper and sets that helper's entity name before each
 * query.
 */
package kd.tsc.tsirm.business.domain.pc.helper;

import com.alibaba.dubbo.common.utils.StringUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.orm.query.QFilter;
import kd.bos.service.business.datamodel.DynamicFormModelProxy;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.tsc.tsrbd.common.constants.ChannelConstants;
import kd.tsc.tsrbs.business.domain.base.BaseHelper;

import org.apache.commons.collections4.CollectionUtils;

/**
 * @description 业务辅助类
 */
public class RsmPubScopeHelper {

    /**
     * Built with an empty entity name; getAdvertList sets the name before it queries.
     */
    private static HRBaseServiceHelper hrBaseServiceHelper = new HRBaseServiceHelper("");

    public static List<Map<String,String>> getAdvertList(){
        hrBaseServiceHelper.setEntityName("tsirm_advertdetailex");
        // Keeps adverts with enable "1", status "S" and the internal-recommendation channel.
        QFilter qFilter = new QFilter("enable", "=", "1")
                .and("status", "=", "S")
                .and("channel", "=", ChannelConstants.INTRECO_CHANNEL_ID);
        // Ordered by top flag, then urgent flag, then latest refresh, and limited to three rows.
        DynamicObject[] adverts = hrBaseServiceHelper.query("id, fullname, adminorgsdpt", qFilter.toArray(), "istop desc,isurgent desc,refreshtime desc", 3);

        // Each advert becomes a map with its id as a string, its full name and its department
        // names. For example, departments "A" and "B" give org "A;B".
        return Arrays.stream(adverts).map(advert -> {
            Map<String,String> map = new HashMap<>(16);
            DynamicObjectCollection orgList = advert.getDynamicObjectCollection("adminorgsdpt");
            List<String> orgNameList = orgList.stream().map(org -> org.getString("fbasedataid.name")).collect(Collectors.toList());
            map.put("id",String.valueOf(advert.getLong("id")));
            map.put("name",advert.getString("fullname"));
            map.put("org", StringUtils.join(orgNameList, ";"));
            return map;
        }).collect(Collectors.toList());
    }

    public static void insertRsmPubScope(DynamicObject[] rsmPubScopes) {
        BaseHelper.insert(rsmPubScopes, "tsirm_rsmpubscopetpl");
    }

    public static void updateEmpCv(DynamicObject empCv) {
        BaseHelper.update(empCv, "tsirm_empcv");
    }

    public static DynamicObject selectEmpCvPosOrgRel(Long empCvId) {
        QFilter qFilter = new QFilter("rsm", "=", empCvId)
                .and("isprimary", "=", Boolean.TRUE);
        List<DynamicObject> posOrgRelList = BaseHelper.selectByFilter(qFilter.toArray(), "tsirm_rsmposorgreltpl");
        // Returns null when the resume has no primary relation, and the first row when several
        // match.
        return CollectionUtils.isEmpty(posOrgRelList) ? null : posOrgRelList.get(0);
    }

    public static DynamicObject selectEmpCvById(Long empCvId) {
        return BaseHelper.selectById(empCvId, "tsirm_empcv");
    }

    /**
     * Creates a blank scope object through a form model with a random page id. It is stored only
     * when passed to insertRsmPubScope.
     */
    public static DynamicObject generateRsmPubScope() {
        DynamicFormModelProxy modelProxy = new DynamicFormModelProxy("tsirm_rsmpubscopetpl",
                UUID.randomUUID().toString(), new HashMap<>());
        return (DynamicObject) modelProxy.createNewData();
    }

    public static List<DynamicObject> selectRsmPubScopeListByEmpCvId(Long empCvId) {
        QFilter qFilter = new QFilter("rsm", "=", empCvId);
        // Only the "org" field of each scope row is loaded.
        return BaseHelper.selectByFilter("org", qFilter.toArray(), "tsirm_rsmpubscopetpl");
    }

    public static void deleteRsmPubScopeByEmpCvId(Long empCvId) {
        QFilter qFilter = new QFilter("rsm", "=", empCvId);
        BaseHelper.deleteByFilter(qFilter.toArray(), "tsirm_rsmpubscopetpl");
    }
}
