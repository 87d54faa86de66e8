/*
 * Keys for the personal center page: the favorite-advert panel and tab, the resume tab, the tab
 * container, and the parameter naming which tab to activate.
 */
package kd.tsc.tsirm.common.constants.pc;

/**
 * @Description 个人中心
 */
public interface PersonalCenterConstants {

    public static final String PANEL_FAVORITE_ADVERT = "favoriteadvertpanel";
    public static final String TAB_FAVORITE_ADVERT = "tab_favoriteadvert";
    public static final String TAB_RESUME = "tab_resume";
    public static final String PARM_KEY_ACTIVETAB = "activetab";
    
    public static final String TAB = "tabap";
}
