/*
 * Keeps the module's strings, date formats and replaced host strings in step with the host app's
 * current language. One after-hook is attached to all methods of a given name in a class, both
 * names being decoded at runtime. Each time one of those methods returns, it does four things in
 * order. It points the module's resources at the application's current configuration, rebuilds the
 * shared date formats in MainHook and AddSecondsToTimeInChat for Locale.getDefault(), and
 * reselects the language in LocalizedStrings. In the target package only, it then either installs
 * a set of string replacements or clears them, depending on the default language.
 */
package com.valderex.th.function.core;

import android.content.res.XModuleResources;
import android.content.res.XResources;

import com.valderex.th.MainHook;
import com.valderex.th.R;
import com.valderex.th.function.plus.AddSecondsToTimeInChat;

import de.robv.android.xposed.XC_MethodHook;

import feature.HookFeature;

import app.hook.HookUtils;
import app.hook.ModuleResources;
import app.hook.SafeHook;

import java.text.SimpleDateFormat;
import java.util.Locale;

import app.storage.LocalizedStrings;

import strings.StringDecoder;

import xrg.base.BaseHookInit;

/**
 * Has no fields of its own; everything it changes lives in other classes (MainHook,
 * AddSecondsToTimeInChat, LocalizedStrings) or in the XResources replacement table.
 */
public class LanguageChangeHook extends HookFeature {

    /**
     * Shared instance through which the hook is installed; the class keeps no per-instance state,
     * so every instance would install the same hook.
     */
    public static final LanguageChangeHook instance = new LanguageChangeHook();

    /**
     * Registers exactly one hook and hands whatever hookAllMethodsByName returns to addUnhooks
     * from HookFeature. The class loader is read from BaseHookInit here, when installHooks runs,
     * not later when the hooked methods fire.
     */
    @Override
    public final void installHooks() {
        // Class name and method name both come from StringDecoder at runtime; hookAllMethodsByName
        // is given the class loader as well, so the lookup depends on what that loader can see at
        // install time.
        addUnhooks(HookUtils.hookAllMethodsByName(StringDecoder.decode(new byte[]{}, new byte[]{}), BaseHookInit.requireClassLoader(), StringDecoder.decode(new byte[]{}, new byte[]{}), new SafeHook() {
            // Runs after the hooked method has returned, so any change that method made to the
            // application's configuration is already in place when getConfiguration() is read
            // below.
            @Override
            public final void runAfter(XC_MethodHook.MethodHookParam methodHookParam) throws Throwable {
                // The module's own resources; the same object serves as the source for every
                // res.fwd(...) replacement further down.
                XModuleResources res = BaseHookInit.requireModuleResources();
                // Copies the application's current configuration and display metrics onto the
                // module resources. This has to come before the replacements below, because they
                // read module strings and would otherwise resolve them in the language that was
                // active before the switch.
                res.updateConfiguration(BaseHookInit.requireApplication().getResources().getConfiguration(), BaseHookInit.requireApplication().getResources().getDisplayMetrics());
                // A new SimpleDateFormat is built from a decoded pattern and the default locale as
                // it stands right now, then replaces the shared field. Any code that already holds
                // the old instance keeps formatting with the old locale.
                MainHook.dateFormat = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}), Locale.getDefault());
                // A null field is left as it is, so this hook never creates this format; it only
                // rebuilds one that something else has already set.
                if (AddSecondsToTimeInChat.dateFormat != null) {
                    // Uses its own decoded pattern and the same Locale.getDefault() value as the
                    // MainHook format, so both formats change language together.
                    AddSecondsToTimeInChat.dateFormat = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}), Locale.getDefault());
                }
                // Runs after the module resources have been updated. Any strings LocalizedStrings
                // takes from the module therefore come from the new configuration.
                LocalizedStrings.getInstance().selectDefaultLanguage();
                // Outside the target package the hook stops here: date formats and
                // LocalizedStrings are refreshed, but no XResources replacement is installed or
                // cleared.
                if (MainHook.isTargetPackage) {
                    // Both the package name and the XResources object come from BaseHookInit and
                    // are passed unchanged to every setReplacement call in both branches.
                    String packageTarget = BaseHookInit.requirePackageName();
                    XResources xResources = BaseHookInit.requireResources();
                    // getLanguage() returns only the language part of the locale, so the region
                    // never affects the branch taken. For example, Locale("pt",
                    // "BR").getLanguage() is "pt". The comparison also ignores case. A match
                    // installs the replacements; anything else clears them.
                    if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(Locale.getDefault().getLanguage())) {
                        // Replace the target app's strings with the module's translations
                        xResources.setReplacement(packageTarget, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), res.fwd(R.string.force_show_downloads_button));
                        // Each call names a resource by package, type and name. Here the
                        // replacement is a fixed decoded string, so its text stays the same
                        // whatever the configuration until this hook runs again.
                        xResources.setReplacement(packageTarget, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        xResources.setReplacement(packageTarget, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        xResources.setReplacement(packageTarget, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        xResources.setReplacement(packageTarget, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        xResources.setReplacement(packageTarget, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        xResources.setReplacement(packageTarget, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        xResources.setReplacement(packageTarget, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        xResources.setReplacement(packageTarget, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        xResources.setReplacement(packageTarget, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // Unlike the res.fwd(...) entries, this passes the value
                        // ModuleResources.getStringById returns at this moment. The string is
                        // therefore taken after the configuration update above, while the hook is
                        // running.
                        xResources.setReplacement(packageTarget, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), ModuleResources.getStringById(R.string.disable_mark_stories_as_read));
                        xResources.setReplacement(packageTarget, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        xResources.setReplacement(packageTarget, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        xResources.setReplacement(packageTarget, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        xResources.setReplacement(packageTarget, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        xResources.setReplacement(packageTarget, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        xResources.setReplacement(packageTarget, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        xResources.setReplacement(packageTarget, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // res.fwd builds an XResForwarder from the module resources and a module
                        // resource id. The host's lookup of this entry is then answered from the
                        // module resources, whose configuration was refreshed at the start of
                        // runAfter.
                        xResources.setReplacement(packageTarget, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), res.fwd(R.string.disable_premium_stickers_animation));
                        xResources.setReplacement(packageTarget, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        xResources.setReplacement(packageTarget, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        xResources.setReplacement(packageTarget, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // Two neighbouring forwarders, each with its own type and name. Calls for
                        // different resources are independent of one another; if two calls named
                        // the same resource, the later call would be the one left in place.
                        xResources.setReplacement(packageTarget, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), res.fwd(R.string.hide_premium_emojis_tabs));
                        xResources.setReplacement(packageTarget, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), res.fwd(R.string.hide_premium_stickers));
                        xResources.setReplacement(packageTarget, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        xResources.setReplacement(packageTarget, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        xResources.setReplacement(packageTarget, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // Nothing records whether the replacements are already installed. Every
                        // time a hooked method returns with a matching language, the whole set is
                        // registered again.
                        xResources.setReplacement(packageTarget, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), res.fwd(R.string.always_show_media_spoilers));
                        xResources.setReplacement(packageTarget, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        xResources.setReplacement(packageTarget, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        xResources.setReplacement(packageTarget, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        xResources.setReplacement(packageTarget, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        xResources.setReplacement(packageTarget, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        xResources.setReplacement(packageTarget, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // Decoded literals and forwarders alternate freely in this block; the
                        // choice for each entry only decides whether its text is fixed here or
                        // looked up in the module resources.
                        xResources.setReplacement(packageTarget, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), res.fwd(R.string.view_all_topics_as_messages));
                        xResources.setReplacement(packageTarget, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        xResources.setReplacement(packageTarget, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // To add a translated entry, add one more call of this shape with the
                        // host's type and name and a module string id passed through res.fwd. The
                        // else branch lists the resources it clears separately, so a new entry
                        // also needs its own clearing call there.
                        xResources.setReplacement(packageTarget, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), res.fwd(R.string.open_topics_as_normal_groups));
                        xResources.setReplacement(packageTarget, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        xResources.setReplacement(packageTarget, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        xResources.setReplacement(packageTarget, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        xResources.setReplacement(packageTarget, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        xResources.setReplacement(packageTarget, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // These calls have no try around them. If any call throws, every later
                        // replacement in this branch is skipped and the throwable leaves runAfter,
                        // where SafeHook receives it.
                        xResources.setReplacement(packageTarget, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), res.fwd(R.string.show_id_in_profile));
                        xResources.setReplacement(packageTarget, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        xResources.setReplacement(packageTarget, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // The next five entries all forward to module string ids, so each of them
                        // follows the module configuration set at the start of this callback.
                        xResources.setReplacement(packageTarget, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), res.fwd(R.string.download_speed));
                        xResources.setReplacement(packageTarget, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), res.fwd(R.string.download_speed_extreme));
                        xResources.setReplacement(packageTarget, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), res.fwd(R.string.download_speed_fast));
                        xResources.setReplacement(packageTarget, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), res.fwd(R.string.download_speed_normal));
                        // Same pattern as the calls above; the type and name are decoded, and the
                        // value comes from the module resources through a forwarder.
                        xResources.setReplacement(packageTarget, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), res.fwd(R.string.upload_fast));
                        xResources.setReplacement(packageTarget, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        xResources.setReplacement(packageTarget, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // Last replacement in this branch. After it, runAfter returns with the
                        // date formats, LocalizedStrings and the replacements all updated for the
                        // current language.
                        xResources.setReplacement(packageTarget, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    } else {
                        // Drop the replacements again; failures are ignored
                        try {
                            // Each call passes null as the replacement for a decoded type and
                            // name, and all of them share one try. If one call throws, every call
                            // after it in the block is skipped, and the calls before it have
                            // already been applied.
                            xResources.setReplacement(packageTarget, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), null);
                            xResources.setReplacement(packageTarget, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), null);
                            xResources.setReplacement(packageTarget, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), null);
                            xResources.setReplacement(packageTarget, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), null);
                            xResources.setReplacement(packageTarget, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), null);
                            xResources.setReplacement(packageTarget, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), null);
                            xResources.setReplacement(packageTarget, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), null);
                            xResources.setReplacement(packageTarget, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), null);
                            xResources.setReplacement(packageTarget, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), null);
                            xResources.setReplacement(packageTarget, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), null);
                            xResources.setReplacement(packageTarget, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), null);
                            xResources.setReplacement(packageTarget, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), null);
                            xResources.setReplacement(packageTarget, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), null);
                            xResources.setReplacement(packageTarget, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), null);
                            // The order of these calls matters only through that shared try: an
                            // entry placed after a failing one is not processed on that run. It
                            // gets another chance the next time the hook fires with a non-matching
                            // language.
                            xResources.setReplacement(packageTarget, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), null);
                            xResources.setReplacement(packageTarget, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), null);
                            xResources.setReplacement(packageTarget, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), null);
                            xResources.setReplacement(packageTarget, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), null);
                            xResources.setReplacement(packageTarget, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), null);
                            xResources.setReplacement(packageTarget, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), null);
                            xResources.setReplacement(packageTarget, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), null);
                            xResources.setReplacement(packageTarget, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), null);
                            xResources.setReplacement(packageTarget, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), null);
                            xResources.setReplacement(packageTarget, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), null);
                            xResources.setReplacement(packageTarget, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), null);
                            xResources.setReplacement(packageTarget, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), null);
                            xResources.setReplacement(packageTarget, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), null);
                            xResources.setReplacement(packageTarget, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), null);
                            xResources.setReplacement(packageTarget, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), null);
                            xResources.setReplacement(packageTarget, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), null);
                            xResources.setReplacement(packageTarget, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), null);
                            xResources.setReplacement(packageTarget, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), null);
                            xResources.setReplacement(packageTarget, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), null);
                            xResources.setReplacement(packageTarget, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), null);
                            // This branch runs on every hooked call with a non-matching language,
                            // including when nothing was ever installed, so these calls must cope
                            // with resources that have no current replacement.
                            xResources.setReplacement(packageTarget, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), null);
                            xResources.setReplacement(packageTarget, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), null);
                            xResources.setReplacement(packageTarget, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), null);
                            xResources.setReplacement(packageTarget, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), null);
                            xResources.setReplacement(packageTarget, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), null);
                            xResources.setReplacement(packageTarget, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), null);
                            xResources.setReplacement(packageTarget, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), null);
                            xResources.setReplacement(packageTarget, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), null);
                            xResources.setReplacement(packageTarget, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), null);
                            xResources.setReplacement(packageTarget, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), null);
                            xResources.setReplacement(packageTarget, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), null);
                            xResources.setReplacement(packageTarget, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), null);
                            xResources.setReplacement(packageTarget, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), null);
                            xResources.setReplacement(packageTarget, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), null);
                            xResources.setReplacement(packageTarget, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), null);
                            xResources.setReplacement(packageTarget, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), null);
                            xResources.setReplacement(packageTarget, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), null);
                            xResources.setReplacement(packageTarget, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), null);
                            xResources.setReplacement(packageTarget, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), null);
                            // Last clearing call. The catch below takes any Throwable, errors
                            // included, records nothing, and lets runAfter return normally. A
                            // failure here never reaches SafeHook and leaves no trace.
                            xResources.setReplacement(packageTarget, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), null);
                        } catch (Throwable e) {
                        }
                    }
                }
            }
        }));
    }
}
