/*
 * Creates a child node or list, stores it in the parent under a name, and returns it so the caller
 * can fill it in afterwards.
 */
package dump;

public final class DumpNodes {

    public static DumpList childList(DumpNode parent, String name) throws DumpException {
        DumpList list = new DumpList();
        // put is called before the caller fills the child, so a null name throws DumpException
        // before any work is done on a child nobody keeps.
        parent.put(list, name);
        return list;
    }

    public static DumpNode childNode(DumpNode parent, String name) throws DumpException {
        DumpNode node = new DumpNode();
        parent.put(node, name);
        return node;
    }
}
