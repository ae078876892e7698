/*
 * The framework calls initZygote once to record the module path, then the resource and load
 * callbacks for each package. Only host packages get past the checks. The load callback stores the
 * package and class loader, then hooks Instrumentation.callApplicationOnCreate so that start runs
 * with a live Application. start opens the settings and loads HookSettings. On failure it keeps
 * the stack trace and enables only the launch hook. On success it enables a fixed list of hooks
 * and then the key-switched ones. buildRecord and Settings serve the features.
 */
package com.valderex.th;

import android.app.Application;
import android.app.Instrumentation;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.XModuleResources;
import android.util.Log;

import app.hook.ActivityTracker;
import app.hook.HookUtils;
import app.hook.SafeHook;
import app.hook.XposedReflect;
import app.hook2.HookSettings;
import app.storage.AbnormalStore;

import com.valderex.th.bean.AbnormalBean;
import com.valderex.th.function.ChatActivityEnterViewMaxLines;
import com.valderex.th.function.CustomRecentStickersNumber;
import com.valderex.th.function.core.AboutLinkCellHook;
import com.valderex.th.function.core.CellsCompatHook;
import com.valderex.th.function.core.ChatActivityEnterViewHook;
import com.valderex.th.function.core.CommandListHook;
import com.valderex.th.function.core.DrawerLayoutAdapterHook;
import com.valderex.th.function.core.FastLink;
import com.valderex.th.function.core.LanguageChangeHook;
import com.valderex.th.function.core.LaunchActivityHook;
import com.valderex.th.function.core.SendMessageHook;
import com.valderex.th.function.core.StatusStatisticsHook;
import com.valderex.th.function.messages.DisableMarkMessageAsRead;
import com.valderex.th.function.messages.DisableMarkStoriesAsRead;


import de.robv.android.xposed.IXposedHookInitPackageResources;
import de.robv.android.xposed.IXposedHookLoadPackage;
import de.robv.android.xposed.IXposedHookZygoteInit;
import de.robv.android.xposed.XposedHelpers;
import de.robv.android.xposed.callbacks.XC_InitPackageResources;
import de.robv.android.xposed.callbacks.XC_LoadPackage;

import feature.HookFeature;

import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import text.StringDecoder;

import xrg.base.BaseHookInit;

/**
 * The framework's entry (src/main/assets/xposed_init). In a host package it sets up BaseHookInit
 * and, when the host's application is created, loads the settings and enables LaunchActivityHook,
 * the core hooks and each feature whose key is on.
 */
public class MainHook implements IXposedHookZygoteInit, IXposedHookInitPackageResources, IXposedHookLoadPackage {

    /** The host packages; the first is the target app itself, the others are its builds under other names. */
    private static final String[] HOST_PACKAGES = {
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{})
    };

    /**
     * Set in start; it stays null when opening the preferences threw.
     */
    public static Settings settings;
    /**
     * True only for the first entry of HOST_PACKAGES.
     */
    public static boolean isTargetPackage;
    public static SimpleDateFormat dateFormat;
    /** Why the module could not start, shown to the user; null when it started. */
    public static String initError;
    /**
     * Kept from initZygote, which runs before any per-package callback, so
     * handleInitPackageResources can build the module's resources from it.
     */
    private static String modulePath;

    @Override
    public void initZygote(StartupParam startupParam) {
        modulePath = startupParam.modulePath;
    }

    @Override
    public void handleInitPackageResources(XC_InitPackageResources.InitPackageResourcesParam resparam) {
        // XModuleResources.createInstance reads the module's own resources from its path, wrapped
        // around the host's resources.
        if (Arrays.asList(HOST_PACKAGES).contains(resparam.packageName)) {
            BaseHookInit.setResources(resparam.res, XModuleResources.createInstance(modulePath, resparam.res));
        }
    }

    @Override
    public void handleLoadPackage(XC_LoadPackage.LoadPackageParam lpparam) {
        // Other apps return at once, so none of the hooks is installed in them.
        if (!Arrays.asList(HOST_PACKAGES).contains(lpparam.packageName)) {
            return;
        }
        isTargetPackage = HOST_PACKAGES[0].equals(lpparam.packageName);
        // Stored before the application hook is placed, so code reached from start can load host
        // classes.
        BaseHookInit.setPackage(lpparam.packageName, lpparam.classLoader);
        // Instrumentation calls this with the Application after its base context is attached and
        // before Application.onCreate, the first point where a usable context exists.
        XposedHelpers.findAndHookMethod(Instrumentation.class, "callApplicationOnCreate", Application.class, new SafeHook() {
            @Override
            public void runBefore(MethodHookParam param) {
                start((Application) param.args[0]);
            }
        });
    }

    /** Runs as the host's application is created, before its own onCreate. */
    public static void start(Application application) {
        // Comes first because the settings and every hook reach the application through
        // BaseHookInit.
        BaseHookInit.setApplication(application);
        // Registered before any activity starts, so the tracker sees the host's first activity as
        // well.
        application.registerActivityLifecycleCallbacks(ActivityTracker.INSTANCE);
        try {
            // Opens a private preferences file of the host, named by the decoded string.
            settings = new Settings(application.getSharedPreferences(StringDecoder.decode(new byte[]{}, new byte[]{}), Context.MODE_PRIVATE));
            HookSettings.load();
            // failed installs go to the crash report once it is loaded
            AbnormalStore.loadAbnormalBean(new Consumer<AbnormalBean>() {
                @Override
                public void accept(AbnormalBean bean) {
                    // Runs only once AbnormalStore has delivered the loaded bean.
                    HookFeature.recordFailures();
                }
            });
        } catch (Throwable t) {
            HookUtils.logThrowable(t);
            // The whole stack trace is kept as text, not just the message.
            initError = Log.getStackTraceString(t);
            // the launch activity shows the error; nothing else is enabled
            LaunchActivityHook.instance.enable();
            // Returning here skips both the fixed hooks below and the key-switched ones.
            return;
        }
        // Hooks that nothing else enables and no key switches (the number settings' hooks read the
        // number; the incognito hooks decide per chat). Their classes load the host's classes.
        for (HookFeature hook : new HookFeature[]{
                LaunchActivityHook.instance,
                DrawerLayoutAdapterHook.instance,
                CommandListHook.instance,
                ChatActivityEnterViewHook.INSTANCE,
                SendMessageHook.INSTANCE,
                StatusStatisticsHook.INSTANCE,
                FastLink.instance,
                LanguageChangeHook.instance,
                CellsCompatHook.INSTANCE,
                AboutLinkCellHook.INSTANCE,
                CustomRecentStickersNumber.INSTANCE,
                ChatActivityEnterViewMaxLines.INSTANCE,
                DisableMarkMessageAsRead.instance,
                DisableMarkStoriesAsRead.instance,
        }) {
            // Enabled in list order, so LaunchActivityHook is installed first.
            hook.enable();
        }
        // Applied last, after the fixed hooks are in place.
        HookSettings.setHooksEnabled(HookSettings.helperHook);
    }

    /** A host bot-info record for the user: its command list, each command with its description. */
    public static Object buildRecord(long userId, HashMap<String, String> commands) {
        // A new host record is made with its no-argument constructor; only the user id and command
        // list are set here.
        Object record = XposedReflect.newInstanceByName(StringDecoder.decode(new byte[]{}, new byte[]{}));
        XposedHelpers.setLongField(record, StringDecoder.decode(new byte[]{}, new byte[]{}), userId);
        @SuppressWarnings("unchecked")
        ArrayList<Object> list = (ArrayList<Object>) XposedHelpers.getObjectField(record, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Commands follow HashMap iteration order, not the order they were put in; an empty map
        // leaves the record with an empty list.
        for (Map.Entry<String, String> entry : commands.entrySet()) {
            Object command = XposedReflect.newInstanceByName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            XposedHelpers.setObjectField(command, StringDecoder.decode(new byte[]{}, new byte[]{}), entry.getKey());
            XposedHelpers.setObjectField(command, StringDecoder.decode(new byte[]{}, new byte[]{}), entry.getValue());
            list.add(command);
        }
        return record;
    }

    /** The module's settings, kept in the host's data as shared preferences. */
    public static final class Settings {
        private final SharedPreferences preferences;

        public Settings(SharedPreferences preferences) {
            this.preferences = preferences;
        }

        /** The stored value, or defaultValue when none of its type is stored. */
        public Object get(String key, Object defaultValue) {
            // Reads the whole stored map on every call, so a value set by apply is seen at once.
            Object value = preferences.getAll().get(key);
            // A stored value counts only if it has the default's type. For example, a stored
            // Integer 5 with default false is ignored and false is returned. A null default
            // accepts whatever is stored.
            return value != null && (defaultValue == null || defaultValue.getClass().isInstance(value)) ? value : defaultValue;
        }

        /** Stored on, or with nothing stored, on by its default in HookSettings.DEFAULTS. */
        public boolean isEnabled(String key) {
            // Boolean.TRUE.equals also covers null, so a key with nothing stored and no entry in
            // DEFAULTS is off.
            return Boolean.TRUE.equals(get(key, HookSettings.DEFAULTS.get(key)));
        }

        public void setEnabled(String key, boolean enabled) {
            // apply updates the in-memory copy at once and writes to disk in the background.
            preferences.edit().putBoolean(key, enabled).apply();
        }

        /**
         * The value comes before the key here, the reverse of the editor's order, so callers must
         * not swap them.
         */
        public void putInt(int value, String key) {
            preferences.edit().putInt(key, value).apply();
        }

        /**
         * Takes the same value-then-key order as putInt.
         */
        public void putString(String value, String key) {
            preferences.edit().putString(key, value).apply();
        }

        /**
         * After removal, get returns the caller's default and isEnabled falls back to DEFAULTS.
         */
        public void remove(String key) {
            preferences.edit().remove(key).apply();
        }
    }
}
