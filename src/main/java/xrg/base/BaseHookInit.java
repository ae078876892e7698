/*
 * Keeps the host's class loader, application, package name and both resource sets in static fields
 * that setup code fills and the rest of the module reads. The setters store values as given, and
 * the three setters are independent, so each getter depends only on its own setter. Each require
 * getter throws IllegalStateException while its value is still null, so a read that runs before
 * its setter fails with a message naming the missing value instead of a later
 * NullPointerException.
 */
package xrg.base;

import android.app.Application;
import android.content.res.XModuleResources;
import android.content.res.XResources;

/** What every hook stands on: the host's class loader, application, package and resources. */
public final class BaseHookInit {
    private static ClassLoader classLoader;
    private static Application application;
    private static String packageName;
    private static XModuleResources moduleResources;
    private static XResources resources;

    private BaseHookInit() {
    }

    /**
     * Example: calling requireApplication before setApplication throws "application is not set up
     * yet".
     */
    private static <T> T require(T value, String what) {
        if (value == null) {
            throw new IllegalStateException(what + " is not set up yet");
        }
        return value;
    }

    public static ClassLoader requireClassLoader() {
        return require(classLoader, "class loader");
    }

    public static Application requireApplication() {
        return require(application, "application");
    }

    public static String requirePackageName() {
        return require(packageName, "package name");
    }

    public static XModuleResources requireModuleResources() {
        return require(moduleResources, "module resources");
    }

    public static XResources requireResources() {
        return require(resources, "resources");
    }

    public static void setPackage(String name, ClassLoader loader) {
        packageName = name;
        classLoader = loader;
    }

    public static void setApplication(Application app) {
        application = app;
    }

    /**
     * Either argument may be null. LocalizedStringsTest passes null for hostResources, so
     * afterwards requireResources still throws while requireModuleResources works.
     */
    public static void setResources(XResources hostResources, XModuleResources ownResources) {
        resources = hostResources;
        moduleResources = ownResources;
    }
}
