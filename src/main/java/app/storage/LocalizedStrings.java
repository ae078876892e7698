package app.storage;

import android.content.res.Resources;

import java.util.Locale;

import xrg.base.BaseHookInit;

/**
 * The module's strings in the host's language, read from the module's resources (which
 * LanguageChangeHook keeps on the host's configuration). A key is the name a string stands under.
 */
public final class LocalizedStrings {
    private static LocalizedStrings instance;
    public Locale currentLocale;

    public static LocalizedStrings getInstance() {
        if (instance == null) {
            instance = new LocalizedStrings();
            instance.selectDefaultLanguage();
        }
        return instance;
    }

    // The language of the module's resources, that is the host's
    public final void selectDefaultLanguage() {
        this.currentLocale = BaseHookInit.requireModuleResources().getConfiguration().locale;
    }

    public static String getString(int id) {
        return BaseHookInit.requireModuleResources().getString(id);
    }

    // A string the module lacks shows its key
    public static String resolveString(int id, String key) {
        try {
            return getString(id);
        } catch (Resources.NotFoundException e) {
            return key;
        }
    }

    public static String formatString(String key, int id, Object... args) {
        return String.format(getInstance().currentLocale, resolveString(id, key), args);
    }
}
