package reflect;

import decode.StringDecoder;

import de.robv.android.xposed.XposedHelpers;

import xrg.base.BaseHookInit;

/**
 * A host object of the class the subclass names, with one string field; getHandle builds it.
 */
public abstract class LayeredHandle {
    private final String className;
    public String fieldName;

    protected LayeredHandle(String className) {
        this.className = className;
    }

    public Object getHandle() {
        Object handle = XposedHelpers.newInstance(XposedHelpers.findClass(this.className, BaseHookInit.requireClassLoader()));
        XposedHelpers.setObjectField(handle, StringDecoder.decode(new byte[]{}, new byte[]{}), this.fieldName);
        return handle;
    }
}
