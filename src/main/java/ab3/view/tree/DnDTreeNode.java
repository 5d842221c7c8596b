package ab3.view.tree;

import javax.swing.tree.DefaultMutableTreeNode;

import org.apache.log4j.Logger;

/**
 * Tree node wrapping a {@link ab3.view.tree.DnDTreeNodeInfo}, which is the Transferable part.
 */
public class DnDTreeNode extends DefaultMutableTreeNode {

    private Logger logger = Logger.getLogger(getClass());

    /**
     * Constructor. Just create the parent class and delegate.
     *
     * @param userObject the User object to be held be the node, this will be a {@link ab3.view.tree.DnDTreeNodeInfo}
     */
    public DnDTreeNode(DnDTreeNodeInfo userObject) {
        super(userObject);
    }

    /**
     * Add a {@link ab3.view.tree.DnDTreeNode} as a Child. The {@link ab3.view.tree.DnDTreeNodeInfo} for parent and
     * child have to updated as well.
     */
    public void add(DefaultMutableTreeNode newChild) {
        // The Swing link is always made; only the info link below is skipped when it already
        // exists.
        super.add(newChild);

        // update the userObjects as well
        // Both casts require a DnDTreeNode child whose user object is a DnDTreeNodeInfo.
        DnDTreeNodeInfo child = (DnDTreeNodeInfo) ((DnDTreeNode) newChild).getUserObject();
        DnDTreeNodeInfo parent = (DnDTreeNodeInfo) getUserObject();

        // Keeps the info's children free of repeats, e.g. when DnDTreeNodeBuilder rebuilds nodes
        // for infos that are already linked.
        if (parent.getChildren().contains(child)) {
            logger.debug("Tree Node already contains child.");
            return;
        }
        parent.add(child);
    }

    /**
     * Remove a {@link ab3.view.tree.DnDTreeNode} as a child. The {@link ab3.view.tree.DnDTreeNodeInfo} for parent and
     * child have to updated as well.
     */
    public void remove(DefaultMutableTreeNode oldChild) {
        super.remove(oldChild);

        DnDTreeNodeInfo child = (DnDTreeNodeInfo) ((DnDTreeNode) oldChild).getUserObject();
        DnDTreeNodeInfo parent = (DnDTreeNodeInfo) getUserObject();
        // parent is this node's info, not the Swing parent field, so the root's info drops the
        // child as well.
        if (parent != null) {
            parent.remove(child);
        }
    }
}
