// Stand-in for the recruitment base product's shared user texts.
package kd.tsc.tsrbd.common.kdstring;

import kd.bos.dataentity.resource.ResManager;

public class TSCBaseKDString {
    private TSCBaseKDString() {
    }

    public static String dataChangedTip() {
        return ResManager.loadKDString("数据已变更，请刷新后重试。", "TSCBaseKDString_0", "tsc-tsrbd-common");
    }
}
