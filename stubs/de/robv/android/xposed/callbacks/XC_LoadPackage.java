/*
 * Stand-in for the Xposed framework's XC_LoadPackage: only the parameter that the framework
 * hands to IXposedHookLoadPackage. Built for the tests and the start only.
 */
package de.robv.android.xposed.callbacks;

import android.content.pm.ApplicationInfo;

/**
 * Only holds the param; Xposed's real XC_LoadPackage is an abstract, subclassable callback.
 */
public final class XC_LoadPackage {
    private XC_LoadPackage() {
    }

    public static final class LoadPackageParam {
        public String packageName;
        public String processName;
        public ClassLoader classLoader;
        public ApplicationInfo appInfo;
        public boolean isFirstApplication;
    }
}
