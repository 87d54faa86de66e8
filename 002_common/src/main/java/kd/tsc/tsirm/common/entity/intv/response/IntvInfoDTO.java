/*
 * Holds one interviewer's shared interview record for display: avatar, name, the list of round
 * names, theme, time and free-text content. It is a plain serializable bean whose setters store
 * values without checks, so any field stays null until it is set. The list and date are kept and
 * returned as the very references passed in, so a caller that changes them after setting also
 * changes what the bean holds.
 */
package kd.tsc.tsirm.common.entity.intv.response;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * 面试锦囊实体返回类
 *
 */
public class IntvInfoDTO implements Serializable {

    /**
     * A fixed serial version keeps serialized instances readable as long as the field layout stays
     * compatible.
     */
    private static final long serialVersionUID = 2509151365490536201L;

    private String intverHeadPicture; // 面试官头像
    private String intverName; // 面试官名字
    private List<String> intverTypeNameList; // 面试官轮次
    private String intvTheme; // 面试主题
    private Date intverTime;// 面试时间
    private String intvContent;// 面试分享

    public String getIntverHeadPicture() {
        return intverHeadPicture;
    }

    public void setIntverHeadPicture(String intverHeadPicture) {
        this.intverHeadPicture = intverHeadPicture;
    }

    public String getIntverName() {
        return intverName;
    }

    public void setIntverName(String intverName) {
        this.intverName = intverName;
    }

    public List<String> getIntverTypeNameList() {
        return intverTypeNameList;
    }

    public void setIntverTypeNameList(List<String> intverTypeNameList) {
        this.intverTypeNameList = intverTypeNameList;
    }

    public String getIntvTheme() {
        return intvTheme;
    }

    public void setIntvTheme(String intvTheme) {
        this.intvTheme = intvTheme;
    }

    public Date getIntverTime() {
        return intverTime;
    }

    public void setIntverTime(Date intverTime) {
        this.intverTime = intverTime;
    }

    public String getIntvContent() {
        return intvContent;
    }

    public void setIntvContent(String intvContent) {
        this.intvContent = intvContent;
    }

}
