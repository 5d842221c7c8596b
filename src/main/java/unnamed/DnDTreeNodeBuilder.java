package unnamed;

import ab3.view.tree.DnDTreeNode;
import ab3.view.tree.DnDTreeNodeInfo;

import java.util.Iterator;
import java.util.Vector;

import javax.swing.tree.TreeNode;

import org.apache.log4j.Logger;

/**
 * Builder object for {@link ab3.view.tree.DnDTreeNode}.
 */
public class DnDTreeNodeBuilder {

    private static Logger logger = Logger.getLogger(DnDTreeNodeBuilder.class.getName());

    /**
     * Create a {@link ab3.view.tree.DnDTreeNode} from the {@link ab3.view.tree.DnDTreeNodeInfo} of an
     * existing {@link ab3.view.tree.DnDTreeNodeInfo} found in the DataTransfer process. The purpose of this function
     * is recursively creating all the descending {@link ab3.view.tree.DnDTreeNodeInfo} for the childs.
     *
     * @param treeNodeInfo the base info to be wrapped around a {@link ab3.view.tree.DnDTreeNode}
     * @return a new {@link ab3.view.tree.DnDTreeNode} with all its children attached
     */
    public static DnDTreeNode createTreeNode(DnDTreeNodeInfo treeNodeInfo) {
        // Null input is only logged and returns null, so callers must check the result.
        if (treeNodeInfo == null) {
            logger.error("Unable to add children TreeNode is null");
            return null;
        }

        // toString reaches the user object, so a null user object fails here.
        logger.debug("Dislocating treeNodeInfo: " + treeNodeInfo.toString());
        return buildNode(treeNodeInfo);
    }

    public static TreeNode firstChild(TreeNode node) {
        // A leaf gives null, not an exception.
        if (node.getChildCount() == 0) {
            return null;
        }
        return node.getChildAt(0);
    }

    /**
     * Private factory method.
     *
     * @param treeNodeInfo the base for creating the node
     * @return the generated {@link ab3.view.tree.DnDTreeNode}.
     */
    private static DnDTreeNode buildNode(DnDTreeNodeInfo treeNodeInfo) {
        // Recursion depth equals the depth of the info tree.
        DnDTreeNode tn = new DnDTreeNode(treeNodeInfo);
        Vector children = treeNodeInfo.getChildren();
        // The loop below runs over a copy, so a change to the info's children during the adds
        // cannot break iteration.
        Vector childClone = new Vector();

        for (Iterator iterator = children.iterator(); iterator.hasNext();) {
            DnDTreeNodeInfo nodeInfo = (DnDTreeNodeInfo) iterator.next();
            childClone.add(nodeInfo);
        }

        for (Iterator iterator = childClone.iterator(); iterator.hasNext();) {
            DnDTreeNodeInfo nodeInfo = (DnDTreeNodeInfo) iterator.next();
            // Each child info is already in treeNodeInfo's list, so DnDTreeNode.add links only the
            // Swing nodes and leaves the info tree unchanged.
            tn.add(buildNode(nodeInfo));
        }

        return tn;
    }
}
