package ab3.view.tree;

import java.awt.datatransfer.Transferable;

import javax.swing.DropMode;
import javax.swing.JComponent;
import javax.swing.JTree;
import javax.swing.TransferHandler;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import unnamed.MenuItemTreeNotifier;

/**
 * Tree of {@link ab3.view.tree.DnDTreeNode}s. A node can be dragged onto another node of the same
 * tree, and it moves there with its sub tree as that node's last child.
 */
public class DnDJTree extends JTree {

    public DnDJTree() {
        setDragEnabled(true);
        setDropMode(DropMode.ON);
        setTransferHandler(new NodeMoveHandler());
    }

    public void initialise(DnDTreeNode root) {
        setModel(new DefaultTreeModel(root));
    }

    /**
     * @return the selected node, or null when nothing is selected.
     */
    public DnDTreeNode getSelectedNode() {
        TreePath path = getSelectionPath();
        return path == null ? null : (DnDTreeNode) path.getLastPathComponent();
    }

    /**
     * Moves the node with its sub tree to the end of the target's children, selects it and tells
     * the {@link MenuItemTreeNotifier} observers. The root, and a drop onto the node itself or its
     * own sub tree, are refused.
     *
     * @return true if the node was moved.
     */
    public boolean moveNode(DnDTreeNode node, DnDTreeNode target) {
        if (node == null || target == null || node.getParent() == null || node.isNodeDescendant(target)) {
            return false;
        }
        DefaultTreeModel model = (DefaultTreeModel) getModel();
        model.removeNodeFromParent(node);
        model.insertNodeInto(node, target, target.getChildCount());
        TreePath path = new TreePath(node.getPath());
        scrollPathToVisible(path);
        setSelectionPath(path);
        MenuItemTreeNotifier.getInstance().fireUpdated();
        return true;
    }

    /**
     * Hands the selected node's {@link DnDTreeNodeInfo} over as the Transferable and moves the node
     * on a drop inside this tree.
     */
    private final class NodeMoveHandler extends TransferHandler {

        private DnDTreeNode draggedNode;

        public int getSourceActions(JComponent c) {
            return MOVE;
        }

        protected Transferable createTransferable(JComponent c) {
            draggedNode = getSelectedNode();
            return draggedNode == null ? null : (DnDTreeNodeInfo) draggedNode.getUserObject();
        }

        public boolean canImport(TransferSupport support) {
            if (!support.isDrop() || draggedNode == null
                    || !support.isDataFlavorSupported(DnDTreeNodeInfo.INFO_FLAVOR)) {
                return false;
            }
            TreePath path = ((JTree.DropLocation) support.getDropLocation()).getPath();
            return path != null && !draggedNode.isNodeDescendant((DnDTreeNode) path.getLastPathComponent());
        }

        public boolean importData(TransferSupport support) {
            if (!canImport(support)) {
                return false;
            }
            TreePath path = ((JTree.DropLocation) support.getDropLocation()).getPath();
            return moveNode(draggedNode, (DnDTreeNode) path.getLastPathComponent());
        }

        protected void exportDone(JComponent source, Transferable data, int action) {
            draggedNode = null;
        }
    }
}
