/*
 * Stand-in for the Xposed framework's IXposedHookLoadPackage, which no registry serves.
 * Built for the tests and the start only; it is not part of the module.
 */
package de.robv.android.xposed;

import de.robv.android.xposed.callbacks.XC_LoadPackage;

public interface IXposedHookLoadPackage {
    void handleLoadPackage(XC_LoadPackage.LoadPackageParam lpparam) throws Throwable;
}
