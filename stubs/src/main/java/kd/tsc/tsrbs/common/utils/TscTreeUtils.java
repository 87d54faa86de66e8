// Stand-in for the recruitment base product's tree utility: tree nodes from rows (id, name).
package kd.tsc.tsrbs.common.utils;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.entity.tree.TreeNode;

public class TscTreeUtils {
    /** Id of the root that is not shown: top-level rows have parent 0. */
    public static final String ROOT_ID = "0";

    private TscTreeUtils() {
    }

    public static TreeNode unRenderRoot() {
        return new TreeNode("", ROOT_ID, "");
    }

    /** A node for the row under the parent; level is the tree's display depth and is not used here. */
    public static TreeNode getTreeNode(DynamicObject row, String parentId, int level) {
        return new TreeNode(parentId, String.valueOf(row.getLong("id")), row.getString("name"));
    }
}
