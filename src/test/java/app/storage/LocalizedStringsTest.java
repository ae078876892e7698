/*
 * Checks LocalizedStrings against the module's resource package. A string must resolve by its
 * resource number, an unknown number must yield the key passed with it, and formatting must follow
 * the locale set on the resources once selectDefaultLanguage runs again.
 */
package app.storage;

import static org.junit.Assert.assertEquals;

import android.content.res.Configuration;
import android.content.res.XModuleResources;

import com.valderex.th.R;

import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import xrg.base.BaseHookInit;

@RunWith(RobolectricTestRunner.class)
public class LocalizedStringsTest {
    private XModuleResources res;

    @Before
    public void setUp() {
        // as MainHook does: the module's own resource package, read by the framework
        res = XModuleResources.createInstance("target/module.apk", null);
        // Only the module resources are set; the host resources stay null, which these lookups do
        // not need.
        BaseHookInit.setResources(null, res);
        // The language is chosen after the resources are in place, so that it reflects their
        // current configuration.
        LocalizedStrings.getInstance().selectDefaultLanguage();
    }

    @Test
    public void readsTheModulesStringsByTheNumbersTheCodeUses() {
        assertEquals("Crash report", LocalizedStrings.resolveString(2131492864, "AbnormalAnalysis"));
        assertEquals("Show text hidden under spoilers without tapping.",
                LocalizedStrings.getString(R.string.always_show_spoilers_des));
    }

    @Test
    public void aStringTheModuleLacksShowsItsKey() {
        // The module has no string at this number, so the key passed with it, "copy_success",
        // comes back as the text.
        assertEquals("copy_success", LocalizedStrings.resolveString(0x7f0c0fff, "copy_success"));
    }

    @Test
    public void formatsInTheLanguageTheHostSwitchedTo() {
        assertEquals("ID 42 copied", LocalizedStrings.formatString("", 2131492960, 42L));
        Configuration config = new Configuration(res.getConfiguration());
        config.setLocale(new Locale("ar"));
        res.updateConfiguration(config, res.getDisplayMetrics());
        // Changing the locale alone is not enough: selectDefaultLanguage must run again before
        // formatting shows the change. After it runs, 42 prints with Arabic-Indic digits.
        LocalizedStrings.getInstance().selectDefaultLanguage();
        assertEquals("ID \u0664\u0662 copied", LocalizedStrings.formatString("", 2131492960, 42L));
    }
}
