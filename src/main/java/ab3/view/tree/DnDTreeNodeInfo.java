package ab3.view.tree;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Vector;

/**
 * The user object used for {@link ab3.view.tree.DnDTreeNode}.
 * This class is Transferable.
 */
public class DnDTreeNodeInfo implements Transferable, Serializable {

    /**
     * The DataFlavor used for this object in a Transferable.
     */
    public static final DataFlavor INFO_FLAVOR;
    /**
     * Shared array handed out by getTransferDataFlavors; it lists INFO_FLAVOR only.
     */
    static DataFlavor flavors[];

    static {
        // Built from the class, so flavours match by representation class and MIME type rather
        // than by identity.
        INFO_FLAVOR = new DataFlavor(DnDTreeNodeInfo.class, "Tree Node Details");
        flavors = (new DataFlavor[]{
                INFO_FLAVOR}
        );
    }

    /**
     * The actual User Object.
     */
    private Object userObject;

    /**
     * The parent of this object.
     */
    private DnDTreeNodeInfo parent = null;

    /**
     * List of children, whereas a {@link ab3.view.tree.DnDTreeNodeInfo} can have multiple children.
     */
    private Vector children = null;

    /**
     * Constructor. Store the Object itself.
     *
     * @param userObject the object to store into this "User Object"
     */
    public DnDTreeNodeInfo(Object userObject) {
        // Children start empty, never null, so callers of getChildren can iterate without a check.
        children = new Vector();
        this.userObject = userObject;
    }

    /**
     * Get the "User Object" of this node.
     *
     * @return the "User Object" for {@link ab3.view.tree.DnDTreeNode}.
     */
    public Object getUserObject() {
        return userObject;
    }

    /**
     * Set the "User Object" of this node.
     *
     * @param obj the "User Object" that should be stored
     */
    public void setUserObject(Object obj) {
        this.userObject = obj;
    }

    /**
     * Add a child to this object and set this object as the child's parent.
     *
     * @param treeInfo the child to add
     */
    public void add(DnDTreeNodeInfo treeInfo) {
        // Only this side is updated: a previous parent keeps the child in its list, and adding the
        // same child twice lists it twice.
        treeInfo.setParent(this);
        children.add(treeInfo);
    }

    /**
     * Remove a child from this object.
     *
     * @param treeInfo the child to remove
     */
    public void remove(DnDTreeNodeInfo treeInfo) {
        // The parent is cleared even if the child was not in this list.
        treeInfo.setParent(null);
        children.remove(treeInfo);
    }

    /**
     * Get the parent treeInfo of this node. This will be null of this is the top node.
     *
     * @return the parent {@link ab3.view.tree.DnDTreeNodeInfo}
     */
    public DnDTreeNodeInfo getParent() {
        return this.parent;
    }

    /**
     * Set this parent reference to a new parent.
     *
     * @param treeInfo the new {@link ab3.view.tree.DnDTreeNodeInfo} parent
     */
    public void setParent(DnDTreeNodeInfo treeInfo) {
        this.parent = treeInfo;
    }

    /**
     * Get the list of children for this object. This list will be a list
     * of {@link ab3.view.tree.DnDTreeNodeInfo} objects.
     *
     * @return {@link java.util.Vector} of {@link ab3.view.tree.DnDTreeNodeInfo} objects
     */
    public Vector getChildren() {
        // Returns the live Vector; changes made through it bypass add and remove and leave parent
        // links untouched.
        return children;
    }

    /**
     * Clone this object. This will crete a new {@link ab3.view.tree.DnDTreeNodeInfo} object holding
     * the same "User Object" as this object does.
     *
     * @return a new {@link ab3.view.tree.DnDTreeNodeInfo} that has no reference to a parent nor children
     */
    @Override
    public Object clone() {
        // The user object is shared; the copy starts with no parent and an empty child list.
        return new DnDTreeNodeInfo(userObject);
    }

    /**
     * Convert this object to a displayable String, this will be the display name in a {@link javax.swing.JTree} for example.
     *
     * @return a String representation of this object.
     */
    @Override
    public String toString() {
        // A null user object makes this throw a NullPointerException.
        return getUserObject().toString();
    }

    /**
     * Check if a certain DataFlavor is supported to get this object as a Transferable. For
     * our implementation this will be {@link ab3.view.tree.DnDTreeNodeInfo#INFO_FLAVOR}.
     */
    public boolean isDataFlavorSupported(DataFlavor f) {
        // DataFlavor equality compares MIME type and representation class, so an equal flavour
        // built elsewhere also matches.
        return f.equals(INFO_FLAVOR);
    }

    /**
     * Get the TransferData in given DataFlavor. For our implementation this will be {@link ab3.view.tree.DnDTreeNodeInfo#INFO_FLAVOR}.
     */
    public Object getTransferData(DataFlavor f) throws UnsupportedFlavorException {
        if (f.equals(INFO_FLAVOR)) {
            // The instance itself is handed over, with its parent and children links.
            return this;
        } else {
            throw new UnsupportedFlavorException(f);
        }
    }

    /**
     * Get the supported DataFlavors. For our implementation this will be {@link ab3.view.tree.DnDTreeNodeInfo#INFO_FLAVOR}.
     */
    public DataFlavor[] getTransferDataFlavors() {
        return flavors;
    }

    private void writeObject(ObjectOutputStream oos) throws IOException {
        // Default serialisation writes the user object, the parent and the child Vector, so the
        // user object must be Serializable as well.
        oos.defaultWriteObject();
    }

    private void readObject(ObjectInputStream ois) throws IOException, ClassNotFoundException {
        ois.defaultReadObject();
    }
}
