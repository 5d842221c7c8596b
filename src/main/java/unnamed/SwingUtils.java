/*
 * Static Swing helpers for tree paths, combo box history, hex field filtering, format checks and
 * dialog lookup. Each works only on its arguments, and the shared logger records skipped filters
 * and the containers findDialog visits.
 */
package unnamed;

import ab3.constants.AllButtonsEnums.TextFormat;
import ab3.exception.AllButtonsWarning;
import ab3.view.tree.DnDTreeNode;

import java.awt.Container;
import java.awt.Dialog;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.border.EmptyBorder;
import javax.swing.text.AbstractDocument;
import javax.swing.text.Document;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.math.NumberUtils;
import org.apache.log4j.Logger;

public class SwingUtils {

    private static Logger logger = Logger.getLogger(SwingUtils.class
            .getName());

    /**
     * Recurses depth first into every child before acting on the node itself, so a collapse closes
     * children before their parent. Every node reached must be a DnDTreeNode, or the casts fail.
     */
    public static void expandOrCollapseAll(JTree jtree, TreePath treepath,
            boolean expand) {
        DnDTreeNode treeNode = (DnDTreeNode) treepath
                .getLastPathComponent();

        if (treeNode.getChildCount() >= 0)
            for (Enumeration enumeration = treeNode.children(); enumeration
                    .hasMoreElements(); expandOrCollapseAll(jtree, treepath
                    .pathByAddingChild((DnDTreeNode) enumeration
                            .nextElement()), expand))
                ;

        if (expand)
            jtree.expandPath(treepath);
        else
            jtree.collapsePath(treepath);
    }

    /**
     * Walks parent links up to the root, then reverses the list so the path runs root first; a
     * node two levels below the root gives a three-node path.
     */
    public static TreePath getTreePath(TreeNode treeNode) {
        assert treeNode != null;

        List treeNodes = new ArrayList();
        TreeNode ancestor = null;
        treeNodes.add(treeNode);
        TreeNode parent = treeNode.getParent();

        ancestor = parent;

        if (ancestor != null)
            for (; ancestor != null; ancestor = ancestor.getParent())
                treeNodes.add(ancestor);

        Collections.reverse(treeNodes);
        TreeNode[] pathNodes = (TreeNode[]) treeNodes
                .toArray(new TreeNode[treeNodes.size()]);
        return new TreePath(pathNodes);
    }

    /**
     * True only for the root and its direct children, whose paths hold at most two nodes.
     */
    public static boolean isShallow(TreeNode treeNode) {
        if (getTreePath(treeNode).getPathCount() > 2)
            return false;
        return true;
    }

    /**
     * The index is looked up before slot 0 changes. An unknown value replaces the slot 0 entry,
     * while a known value blanks slot 0 unless it is already empty; an empty model is left as is.
     */
    public static void addToHistory(String textFieldValue, JComboBox comboBox) {
        DefaultComboBoxModel model = (DefaultComboBoxModel) comboBox
                .getModel();
        int elementIndex = model.getIndexOf(textFieldValue);

        if (model.getSize() == 0)
            return;

        if (elementIndex < 0) {
            model.removeElementAt(0);
            model.insertElementAt(textFieldValue, 0);
        } else if (StringUtils.isNotEmpty((String) model
                .getElementAt(0))) {
            model.removeElementAt(0);
            model.insertElementAt("", 0);
        }

        model.setSelectedItem(textFieldValue);
    }

    /**
     * Draws onto a new 2x2 premultiplied ABGR image that no caller can reach.
     */
    public static Graphics2D createScratchGraphics() {
        BufferedImage image = new BufferedImage(2, 2,
                BufferedImage.TYPE_4BYTE_ABGR_PRE);
        Graphics2D graphics = image.createGraphics();

        return graphics;
    }

    public static EmptyBorder createEmptyBorder() {
        return new EmptyBorder(0, 0, 0, 0);
    }

    /**
     * Only an AbstractDocument takes a document filter; any other document is logged at debug
     * level and left unfiltered.
     */
    public static void applyHexFilter(JTextField textField) {
        AbstractDocument abstractDocument = null;
        Document document = textField.getDocument();

        if (document instanceof AbstractDocument)
            abstractDocument = (AbstractDocument) document;
        else
            logger.debug("Cannot apply hex filter to textField = "
                    + textField.getName());

        if (abstractDocument == null)
            return;

        abstractDocument.setDocumentFilter(new HexColourDocumentFilter());
    }

    /**
     * Returns only for INTEGER with an all-digit value. Any other format throws with the default
     * key, and a null, empty or non-digit integer throws with the number key.
     */
    public static void validateFormat(TextFormat textFormat, String value) {
        boolean isValid = false;
        String messageString = "warning.format.default";

        if (textFormat == TextFormat.INTEGER) {
            isValid = NumberUtils.isDigits(value);
            messageString = "warning.format.number";
        }

        if (isValid)
            return;

        throw new AllButtonsWarning(messageString);
    }

    /**
     * Climbs parent links from the container itself until a Dialog appears, returning null past
     * the top; each visited class name is logged.
     */
    public static Dialog findDialog(Container container) {
        logger.info(container.getClass().getCanonicalName());

        if (container instanceof Dialog) {
            return (Dialog) container;
        }

        Container parent;
        if ((parent = container.getParent()) == null)
            return null;

        return findDialog(parent);
    }
}
