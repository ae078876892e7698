/*
 * Stand-in for the Xposed framework's XC_InitPackageResources: only the parameter that the
 * framework hands to IXposedHookInitPackageResources. Built for the tests and the start only.
 */
package de.robv.android.xposed.callbacks;

import android.content.res.XResources;

/**
 * Only holds the param; Xposed's real class is an abstract, subclassable callback.
 */
public final class XC_InitPackageResources {
    private XC_InitPackageResources() {
    }

    public static final class InitPackageResourcesParam {
        public String packageName;
        public XResources res;
    }
}
