// Stand-in for the recruitment base service's bridge between an enum constant and its translatable text.
package kd.tsc.tsrbs.common.utils;

import java.io.Serializable;

import kd.bos.dataentity.resource.ResManager;

public class MultiLangEnumBridgeUtil implements Serializable {
    private static final long serialVersionUID = 1L;

    private final String description;
    private final String resourceID;
    private final String systemType;

    public MultiLangEnumBridgeUtil(String description, String resourceID, String systemType) {
        this.description = description;
        this.resourceID = resourceID;
        this.systemType = systemType;
    }

    /** The untranslated text given to the constructor. */
    public String getDescription() {
        return description;
    }

    /** The text in the current language, through ResManager. */
    public String loadKDString() {
        return ResManager.loadKDString(description, resourceID, systemType, new Object[0]);
    }
}
