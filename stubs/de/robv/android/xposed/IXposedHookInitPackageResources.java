/*
 * Stand-in for the Xposed framework's IXposedHookInitPackageResources: the framework hands the
 * module each package's resources, which it may replace entries of. Built for the tests and the
 * start only; it is not part of the module.
 */
package de.robv.android.xposed;

import de.robv.android.xposed.callbacks.XC_InitPackageResources;

public interface IXposedHookInitPackageResources {
    void handleInitPackageResources(XC_InitPackageResources.InitPackageResourcesParam resparam) throws Throwable;
}
