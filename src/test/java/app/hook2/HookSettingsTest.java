/*
 * Checks that settings written through MainHook.Settings survive a new Settings over the same
 * SharedPreferences, that HookSettings.load reads a value only when it has the expected type, and
 * that a removed key falls back to its default.
 */
package app.hook2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.SharedPreferences;

import com.valderex.th.MainHook;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HookSettingsTest {
    private final Application application = RuntimeEnvironment.getApplication();
    /**
     * Robolectric supplies a real preferences file named "settings"; mode 0 is
     * Context.MODE_PRIVATE.
     */
    private final SharedPreferences preferences = application.getSharedPreferences("settings", 0);

    @Test
    public void settingsAreStoredAndReadBackWithTheirDefaults() {
        MainHook.settings = new MainHook.Settings(preferences);
        // setIntSetting, putString and putInt take the value first and the key second, while
        // setEnabled takes the key first.
        HookSettings.setIntSetting(7, "customRecentStickersNumber");
        MainHook.settings.putString("hint", "chatEnterViewHint");
        MainHook.settings.setEnabled("historyRecord", true);
        // forceShowProxyButton is stored as an int, but HookSettings reads it as a boolean, so
        // load must leave it false.
        MainHook.settings.putInt(1, "forceShowProxyButton");

        // the next run reads what this one stored
        MainHook.settings = new MainHook.Settings(preferences);
        HookSettings.load();
        assertEquals(7, HookSettings.customRecentStickersNumber);
        assertEquals("hint", HookSettings.chatEnterViewHint);
        assertTrue(HookSettings.historyRecord);
        assertFalse("a value of another type is not read", HookSettings.forceShowProxyButton);

        MainHook.settings.remove("customRecentStickersNumber");
        HookSettings.load();
        // With the key removed, load returns customRecentStickersNumber to its default of 20
        // instead of keeping the 7 read before.
        assertEquals(20, HookSettings.customRecentStickersNumber);
    }
}
