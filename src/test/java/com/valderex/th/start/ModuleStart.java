/*
 * The start calls the module in the framework's order: zygote init with the apk path, then
 * resources, then package load for the host package, and finally a hooked callApplicationOnCreate.
 * Failures are collected in a static list that is fed from HookFeature.events from class load
 * onward, so callers note its size before run and read only what was appended after it. Unless
 * init recorded an error, run waits for the crash report save. report() then summarises hooked
 * members, key-switched features, failures and the saved report.
 */
package com.valderex.th.start;

import android.app.Application;
import android.app.Instrumentation;
import android.content.res.XResources;

import android.os.Looper;

import app.hook2.HookSettings;
import app.hook2.LinkUtils;
import app.storage.AbnormalStore;

import com.valderex.th.MainHook;

import de.robv.android.xposed.IXposedHookInitPackageResources;
import de.robv.android.xposed.IXposedHookLoadPackage;
import de.robv.android.xposed.IXposedHookZygoteInit;
import de.robv.android.xposed.XposedBridge;
import de.robv.android.xposed.callbacks.XC_InitPackageResources;
import de.robv.android.xposed.callbacks.XC_LoadPackage;

import feature.HookFeature;

import java.io.File;
import java.lang.reflect.Member;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.robolectric.Shadows;

import text.StringDecoder;

/**
 * The framework's part of a start, and no more: reads the module's entry from xposed_init, creates
 * it, hands it the module's path, the host's resources and the host package, and runs the hooks
 * it set on the Android methods around their calls. The host itself is not here.
 */
public final class ModuleStart {
    /**
     * The module entry is the first line of this file that is not blank and does not start with #,
     * trimmed.
     */
    public static final String XPOSED_INIT = "src/main/assets/xposed_init";
    public static final String MODULE_APK = "target/module.apk";

    /** Every Throwable that a feature's install raised, in order. */
    public static final List<Throwable> failures = new ArrayList<>();

    static {
        // This subscribes once, when the class is initialised. The list is never cleared, so it
        // keeps growing across runs for as long as this class stays loaded.
        HookFeature.events.subscribe(failures::add);
    }

    private ModuleStart() {
    }

    /** The host package that the module is loaded into; its name is hidden as the module hides it. */
    public static String hostPackage() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public static Object run(Application application) throws Throwable {
        // If the file has no such line, entry stays null and Class.forName throws
        // NullPointerException.
        String entry = null;
        for (String line : Files.readAllLines(new File(XPOSED_INIT).toPath(), StandardCharsets.UTF_8)) {
            if (!line.trim().isEmpty() && !line.trim().startsWith("#")) {
                entry = line.trim();
                break;
            }
        }
        // The entry needs a no-arg constructor. Any exception from loading or creating it
        // propagates out of run.
        Object module = Class.forName(entry).getDeclaredConstructor().newInstance();
        // Each callback runs only if the module implements its interface.
        if (module instanceof IXposedHookZygoteInit) {
            IXposedHookZygoteInit.StartupParam startup = new IXposedHookZygoteInit.StartupParam();
            startup.modulePath = new File(MODULE_APK).getAbsolutePath();
            ((IXposedHookZygoteInit) module).initZygote(startup);
        }
        if (module instanceof IXposedHookInitPackageResources) {
            XC_InitPackageResources.InitPackageResourcesParam resources = new XC_InitPackageResources.InitPackageResourcesParam();
            resources.packageName = hostPackage();
            // The host's resources are given to the module as an XResources built on the
            // application's own resources.
            resources.res = new XResources(application.getResources());
            ((IXposedHookInitPackageResources) module).handleInitPackageResources(resources);
        }
        if (module instanceof IXposedHookLoadPackage) {
            XC_LoadPackage.LoadPackageParam load = new XC_LoadPackage.LoadPackageParam();
            load.packageName = hostPackage();
            load.processName = hostPackage();
            load.classLoader = application.getClassLoader();
            load.appInfo = application.getApplicationInfo();
            // Together with processName equal to the package name, this presents the load as the
            // host's main process.
            load.isFirstApplication = true;
            ((IXposedHookLoadPackage) module).handleLoadPackage(load);
        }
        // the host's application is created: the framework runs the module's hooks around it
        XposedBridge.callHooked(Instrumentation.class.getDeclaredMethod("callApplicationOnCreate", Application.class),
                new Instrumentation(), application);
        // When init recorded an error, run returns at once without waiting for a crash report
        // save.
        if (MainHook.initError == null) {
            awaitCrashReport();
        }
        return module;
    }

    /** Lets the main thread run until the crash report that failed installs go to is saved. */
    public static void awaitCrashReport() throws InterruptedException {
        // The loop ends after 10 s, or as soon as abnormal is set, pendingSave is set, and
        // pendingSave is disposed. Each round idles the main looper and then sleeps 10 ms so the
        // save can post back. On timeout the method just returns, without throwing.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end && (AbnormalStore.abnormal == null
                || AbnormalStore.pendingSave == null || !AbnormalStore.pendingSave.isDisposed())) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** The class whose install raised the failure, as its stack shows. */
    public static String failedFeature(Throwable failure) {
        // Frames are scanned from the innermost outward. For example, an error thrown inside
        // XposedHelpers, called from X.installHooks, yields X. A throwable with no installHooks
        // frame gets the fixed text.
        for (StackTraceElement frame : failure.getStackTrace()) {
            if (frame.getMethodName().equals("installHooks")) {
                return frame.getClassName();
            }
        }
        return "(outside an install)";
    }

    public static String report() {
        StringBuilder out = new StringBuilder();
        // hookedMembers() is read twice here, once for the count and once for the lines.
        out.append("Hooks installed (").append(XposedBridge.hookedMembers().size()).append("):\n");
        for (Member member : XposedBridge.hookedMembers()) {
            out.append("  ").append(member).append('\n');
        }
        out.append("Features switched by a key that are in the build (").append(HookSettings.features.size()).append("):\n");
        for (Map.Entry<String, HookFeature> feature : HookSettings.features.entrySet()) {
            // The stored key state and the feature's own isEnabled can differ. A key that is on
            // but whose install failed prints "on, ... not enabled".
            out.append("  ").append(feature.getKey()).append(MainHook.settings.isEnabled(feature.getKey()) ? " on, " : " off, ")
                    .append(feature.getValue().getClass().getSimpleName())
                    .append(feature.getValue().isEnabled() ? " enabled" : " not enabled").append('\n');
        }
        out.append("Hooks that failed (").append(failures.size()).append("):\n");
        for (Throwable failure : failures) {
            // Each failure is listed under the class that failedFeature finds for it.
            out.append("  ").append(failedFeature(failure)).append(": ").append(failure).append('\n');
        }
        out.append("Recorded:\n");
        out.append("  init error: ").append(MainHook.initError).append('\n');
        // the file that AbnormalStore saves the crash report to (its name is hidden too)
        File saved = LinkUtils.getDataFile(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The size is printed only when the file exists; otherwise the line says it was not
        // written.
        out.append("  crash report ").append(saved).append(saved.exists() ? ", " + saved.length() + " bytes" : " (not written)")
                .append(", failed installs:\n");
        // abnormal is null when no report was loaded or recorded, and then this section prints no
        // lines.
        if (AbnormalStore.abnormal != null) {
            // One line is printed per recorded failure, using the keys of each feature's inner
            // map.
            for (Map.Entry<String, HashMap<String, String>> feature : AbnormalStore.abnormal.functionException.entrySet()) {
                for (String failure : feature.getValue().keySet()) {
                    out.append("    ").append(feature.getKey()).append(": ").append(failure).append('\n');
                }
            }
        }
        return out.toString();
    }
}
