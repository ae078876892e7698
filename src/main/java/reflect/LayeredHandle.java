/*
 * Builds host objects for a subclass that names a host class. Each getHandle call makes a new
 * instance of that class and sets one field, named by decode, to this object's fieldName. Callers
 * set fieldName before calling getHandle.
 */
package reflect;

import app.hook.XposedReflect;

import decode.StringDecoder;

import de.robv.android.xposed.XposedHelpers;

/**
 * A host object of the class the subclass names, with one string field; getHandle builds it.
 */
public abstract class LayeredHandle {
    private final String className;
    /**
     * Public and mutable; its value is read at each getHandle, and it stays null until set.
     */
    public String fieldName;

    protected LayeredHandle(String className) {
        this.className = className;
    }

    public Object getHandle() {
        // A fresh object is made on every call, so two calls never return the same handle.
        Object handle = XposedReflect.newInstanceByName(this.className);
        // The current fieldName is copied into the handle, including null when fieldName was never
        // set.
        XposedHelpers.setObjectField(handle, StringDecoder.decode(new byte[]{}, new byte[]{}), this.fieldName);
        return handle;
    }
}
