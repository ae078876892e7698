/*
 * Checks ObjectDumper.dumpObject on two shapes. The first is a chain of Box objects whose deepest
 * link has two children, to show that siblings at the same depth are both expanded. The second is
 * a holder whose Map and SharedPreferences entries must each appear as items with a key and a
 * value.
 */
package app.reflect2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import dump.DumpList;
import dump.DumpNode;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ObjectDumperTest {
    static class Box {
        /**
         * Two Object fields let each Box link to a left and a right child.
         */
        Object left;
        Object right;
    }

    static class Holder {
        /**
         * A Map field and a SharedPreferences field: the two kinds of field whose entries the
         * second test expects as list items.
         */
        Map<String, Integer> counts;
        SharedPreferences prefs;
    }

    private static DumpNode child(DumpNode node, String name) {
        // Children are kept in values under their field names; the cast fails if that entry is a
        // DumpList or a plain value rather than a node.
        return (DumpNode) node.values.get(name);
    }

    @Test
    public void siblingObjectsAreBothDumpedAtTheSameDepth() throws Exception {
        Box root = new Box();
        Box box = root;
        // The root plus nine links gives ten boxes; the last one, at depth nine, then gets both a
        // left and a right child at depth ten.
        for (int i = 0; i < 9; i++) {
            box.left = new Box();
            box = (Box) box.left;
        }
        box.left = new Box();
        box.right = new Box();

        DumpNode node = ObjectDumper.dumpObject(root);
        // Nine steps left reach the node for the box at depth nine, the one with two children.
        for (int i = 0; i < 9; i++) {
            node = child(node, "left");
        }
        // Both children at depth ten still list their own null left field, so expanding one
        // sibling did not stop the other from being expanded.
        assertTrue(child(node, "left").values.containsKey("left"));
        assertTrue(child(node, "right").values.containsKey("left"));
    }

    @Test
    public void everyEntryOfAMapAndOfSharedPreferencesIsDumped() throws Exception {
        Holder holder = new Holder();
        holder.counts = new LinkedHashMap<>();
        holder.counts.put("a", 1);
        holder.counts.put("b", 2);
        holder.prefs = RuntimeEnvironment.getApplication().getSharedPreferences("dumped", 0);
        // commit writes synchronously, so both entries are in the preferences before the dump.
        holder.prefs.edit().putInt("x", 3).putInt("y", 4).commit();

        DumpNode node = ObjectDumper.dumpObject(holder);
        // A Map field becomes a node that holds a DumpList under the field's own name, with one
        // item per entry holding "key" and "value". LinkedHashMap keeps "a" before "b".
        DumpList counts = (DumpList) child(node, "counts").values.get("counts");
        assertEquals(2, counts.items.size());
        assertEquals("a", counts.items.get(0).values.get("key"));
        assertEquals(2, counts.items.get(1).values.get("value"));
        // The preferences are reached through their mMap field, and the two ints stored above must
        // appear as two items.
        DumpList prefs = (DumpList) child(child(node, "prefs"), "mMap").values.get("mMap");
        assertEquals(2, prefs.items.size());
    }
}
