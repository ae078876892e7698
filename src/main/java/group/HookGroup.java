/*
 * An ArrayList of Xposed unhook handles that takes every hook off at once.
 */
package group;

import de.robv.android.xposed.XC_MethodHook;

import java.util.ArrayList;

/** The hooks that one owner installs together and takes off together. */
public final class HookGroup extends ArrayList<XC_MethodHook.Unhook> {

    /**
     * The capacity is only a sizing hint; the group grows like any ArrayList.
     */
    public HookGroup(int initialCapacity) {
        super(initialCapacity);
    }

    public void unhookAll() {
        for (XC_MethodHook.Unhook unhook : this) {
            unhook.unhook();
        }
        // Emptying the group after unhooking means a second call does nothing and the handles are
        // released.
        clear();
    }
}
