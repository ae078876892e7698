/*
 * Stand-in for the Xposed framework's IXposedHookZygoteInit: the framework hands the module
 * the path of its own APK before any package loads. Built for the tests and the start only.
 */
package de.robv.android.xposed;

public interface IXposedHookZygoteInit {
    void initZygote(StartupParam startupParam) throws Throwable;

    final class StartupParam {
        public String modulePath;
    }
}
