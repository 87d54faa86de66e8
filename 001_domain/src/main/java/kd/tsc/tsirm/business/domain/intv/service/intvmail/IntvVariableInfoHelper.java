/*
 * Builds the variable map that message templates use for an interview arrangement, plus the links
 * placed in messages. getVariableInfo reads the title, the position with a fallback to the first
 * candidate's position, the company from that position's createorg, and the arranger with a
 * fallback to the current user. It also sets today's date and the method, time and location of the
 * first round's first group. getInterviewFormatTime turns a date plus start and end seconds into
 * text, while getFormParam and getReplyUrl put an encrypted id or phone into link parameters.
 * Missing values become empty strings through nvl.
 */
package kd.tsc.tsirm.business.domain.intv.service.intvmail;

import com.google.common.collect.Maps;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Date;
import java.util.Map;
import java.util.stream.Collectors;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.servicehelper.user.UserServiceHelper;
import kd.tsc.tsirm.common.util.IntvDateUtil;
import kd.tsc.tsirm.common.util.IntvMailUtils;
import kd.tsc.tsrbs.common.utils.EncryptionDecryptUtil;

/**
 * 面试消息模板变量：变量名即消息模板中的{变量名}
 */
public class IntvVariableInfoHelper {

    private IntvVariableInfoHelper() {
    }

    /**
     * 面试的公共变量(第一轮第一组的时间、地址，面试官与候选人的邮件换成其所在分组的)；缺少的值为空串
     *
     * @param dataEntity 面试安排
     * @return 变量名 -> 值
     */
    public static Map<String, Object> getVariableInfo(DynamicObject dataEntity) {
        // A plain hash map does not keep key order; templates look values up by name.
        Map<String, Object> variables = Maps.newHashMapWithExpectedSize(16);
        variables.put("interviewtitle", nvl(dataEntity.getString("interviewtitle")));
        DynamicObject position = dataEntity.getDynamicObject("position");
        DynamicObjectCollection candidates = dataEntity.getDynamicObjectCollection("intvcandate");
        // The fallback applies only when no position is set and the first candidate row has an
        // fbasedataid object.
        if (position == null && !candidates.isEmpty() && candidates.get(0).getDynamicObject("fbasedataid") != null) {
            // 未指定职位时取候选人应聘的职位
            position = candidates.get(0).getDynamicObject("fbasedataid").getDynamicObject("position");
        }
        variables.put("positionname", position == null ? "" : nvl(position.getString("name")));
        // The company name is the name of the position's createorg, so it is "" whenever no
        // position could be found.
        DynamicObject org = position == null ? null : position.getDynamicObject("createorg");
        variables.put("companyname", org == null ? "" : nvl(org.getString("name")));
        DynamicObject arranger = dataEntity.getDynamicObject("interviewarranger");
        // Falls back to the current user, loading only id, name and phone.
        if (arranger == null) {
            arranger = UserServiceHelper.getCurrentUser("id,name,phone");
        }
        variables.put("hrusername", arranger == null ? "" : nvl(arranger.getString("name")));
        variables.put("hrphone", arranger == null ? "" : nvl(arranger.getString("phone")));
        // ISO_LOCAL_DATE gives the yyyy-MM-dd form.
        variables.put("currdate", LocalDate.now().format(DateTimeFormatter.ISO_LOCAL_DATE));
        // Defaults are put first so these keys exist even when there is no round or group.
        variables.put("interviewmethod", "");
        variables.put("interviewtime", "");
        variables.put("interviewlocation", "");
        DynamicObjectCollection rounds = dataEntity.getDynamicObjectCollection("tsirm_intvroundentry");
        if (!rounds.isEmpty()) {
            DynamicObject round = rounds.get(0);
            DynamicObject method = round.getDynamicObject("interviewmethod");
            variables.put("interviewmethod", method == null ? "" : nvl(method.getString("name")));
            DynamicObjectCollection groups = round.getDynamicObjectCollection("tsirm_intvgroupentry");
            if (!groups.isEmpty()) {
                DynamicObject group = groups.get(0);
                // The time stays "" when the group has no intvdate, but the location is still
                // filled.
                if (group.getDate("intvdate") != null) {
                    variables.put("interviewtime", getInterviewFormatTime(group.getDate("intvdate"),
                            group.getInt("intvstarttime"), group.getInt("intvendtime")));
                }
                variables.put("interviewlocation", IntvMailCommonHelper.getFormatIntvAddress(group));
            }
        }
        // Candidate names are joined by commas in row order; no rows gives "".
        variables.put("interviewcandiname", candidates.stream()
                .map(candidate -> candidate.getDynamicObject("fbasedataid").getString("name"))
                .collect(Collectors.joining(",")));
        return variables;
    }

    /**
     * 面试时间文本，如 2024-03-05（周二） 14:30-15:30
     *
     * @param intvDate  面试日期
     * @param startTime 开始时间(当天秒数)
     * @param endTime   结束时间(当天秒数)
     * @return 时间文本
     */
    public static String getInterviewFormatTime(Date intvDate, int startTime, int endTime) {
        // startTime is seconds into the day. The second argument is the length in whole minutes,
        // so start 52200 and end 55800 give 3600 / 60 = "60", and a 90-second slot gives "1".
        Date start = IntvDateUtil.getIntvDateTime(intvDate, (long) startTime);
        return IntvDateUtil.msgIntvDate(start, String.valueOf((endTime - startTime) / 60));
    }

    /**
     * 面试官登录人人面试官的链接
     *
     * @param argIntvId 面试安排id
     * @param userId    面试官id(加密后放入链接)
     * @param taskId    面试官任务id
     * @param formId    打开的表单
     * @return 链接
     */
    public static String getFormParam(long argIntvId, long userId, String taskId, String formId) {
        // The LinkedHashMap keeps the insertion order argintvid, interviewerIdSecretStr, taskids
        // when it is handed to getFormDetailUrl.
        Map<String, String> param = Maps.newLinkedHashMapWithExpectedSize(4);
        param.put("argintvid", String.valueOf(argIntvId));
        param.put("interviewerIdSecretStr", EncryptionDecryptUtil.getEncryptStr(userId));
        param.put("taskids", taskId);
        return IntvMailUtils.getFormDetailUrl(formId, param);
    }

    /**
     * 候选人答复面试的链接
     *
     * @param phone  候选人手机(加密后放入链接)
     * @param taskId 候选人面试任务id
     * @return 链接
     */
    public static String getReplyUrl(String phone, String taskId) {
        Map<String, String> param = Maps.newLinkedHashMapWithExpectedSize(4);
        param.put("appfiletaskid", taskId);
        // A null phone is encrypted as the empty string.
        param.put("phoneSecretStr", EncryptionDecryptUtil.getEncryptStr(nvl(phone)));
        return IntvMailUtils.getFormDetailUrl("tsirm_answer", param);
    }

    private static String nvl(String value) {
        return value == null ? "" : value;
    }
}
