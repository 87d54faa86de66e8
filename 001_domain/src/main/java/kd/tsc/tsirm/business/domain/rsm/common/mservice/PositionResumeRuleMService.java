/*
 * Matches an incoming mail resume against the enabled position assignment rules and returns the
 * positions it should go to. It reads the mail title, attachment name, extracted position and
 * extracted cities from the delivery record. It then tests each rule's keyword according to the
 * rule's distribution mode.
 */
package kd.tsc.tsirm.business.domain.rsm.common.mservice;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.hr.hbp.common.util.HRStringUtils;
import kd.tsc.tsrbs.business.domain.rsm.entity.AppResumeBo;
import kd.tsc.tsrbs.common.enums.rsm.RsmAssignTypeEnum;

/**
 * 职位简历分配规则（tsirm_positionrule）：按规则把邮箱简历自动分配到职位
 */
public class PositionResumeRuleMService {

    /**
     * Keywords are split on the ideographic comma, so a subject rule keyword has the position name
     * in part 0 and its cities after it.
     */
    private static final String KEYWORD_SEPARATOR = "\u3001";

    private PositionResumeRuleMService() {
    }

    /**
     * 按启用的分配规则匹配职位：
     * 编码规则（NUMBER）的关键词（职位编码）出现在邮件标题或附件名中即匹配；
     * 主题规则（EMAIL）的关键词为"职位名称、城市..."，邮件中提取的职位包含职位名称，
     * 且规则没有城市或邮件中提取的城市为其中之一时匹配。
     *
     * @return 匹配的职位id，按规则顺序去重
     */
    public static List<Long> rsmAssignPositionAuto(AppResumeBo resumeBo) {
        DynamicObject delivery = resumeBo.getDelivery();
        // Title and attachment name are joined with a space so a code rule can match either one;
        // nulls become empty strings so contains never receives null.
        String mailText = nvl(delivery.getString("emailtitle")) + " " + nvl(delivery.getString("attachname"));
        String postPosition = nvl(delivery.getString("postposition"));
        String titleCity = delivery.getString("titlecity");
        String attachCity = delivery.getString("attachcity");

        DynamicObject[] rules = new HRBaseServiceHelper("tsirm_positionrule").query("positionid,distrimode,keyword",
                new QFilter("enable", "=", "1").toArray());
        // LinkedHashSet keeps rule order and drops a position that several rules match.
        Set<Long> positionIds = new LinkedHashSet<>();
        for (DynamicObject rule : rules) {
            String keyword = rule.getString("keyword");
            if (HRStringUtils.isEmpty(keyword)) {
                continue;
            }
            List<String> parts = Arrays.asList(keyword.split(KEYWORD_SEPARATOR));
            boolean matched;
            if (RsmAssignTypeEnum.NUMBER.getCode().equals(rule.getString("distrimode"))) {
                matched = mailText.contains(parts.get(0));
            } else {
                // Example: keyword A、B、C gives name A and cities [B, C]. A keyword with no
                // separator gives an empty city list, so any city matches.
                List<String> cities = parts.subList(1, parts.size());
                matched = !postPosition.isEmpty() && postPosition.contains(parts.get(0))
                        && (cities.isEmpty() || cities.contains(titleCity) || cities.contains(attachCity));
            }
            if (matched) {
                positionIds.add(rule.getLong("positionid"));
            }
        }
        return new ArrayList<>(positionIds);
    }

    private static String nvl(String text) {
        return text == null ? "" : text;
    }
}
