/*
 * An ordered list of dump entries; DumpNodes.childList creates one and attaches it to a parent
 * node.
 */
package dump;

import java.util.ArrayList;

public final class DumpList {

    public final ArrayList<DumpNode> items = new ArrayList<>();
}
