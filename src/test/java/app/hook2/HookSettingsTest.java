package app.hook2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.SharedPreferences;
import android.content.res.XModuleResources;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.valderex.th.MainHook;
import com.valderex.th.function.plus.DisableShortNumberFormat;

import feature.HookFeature;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import xrg.base.BaseHookInit;

@RunWith(RobolectricTestRunner.class)
public class HookSettingsTest {
    private final Application application = RuntimeEnvironment.getApplication();
    private final SharedPreferences preferences = application.getSharedPreferences("settings", 0);

    @Test
    public void settingsAreStoredAndReadBackWithTheirDefaults() {
        MainHook.settings = new MainHook.Settings(preferences);
        HookSettings.setIntSetting(7, "customRecentStickersNumber");
        MainHook.settings.putString("hint", "chatEnterViewHint");
        MainHook.settings.setEnabled("historyRecord", true);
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
        assertEquals(20, HookSettings.customRecentStickersNumber);
    }

    @Test
    public void aSwitchOnTheSettingsScreenIsStoredAndSwitchesItsFeature() {
        MainHook.settings = new MainHook.Settings(preferences);
        BaseHookInit.setResources(null, XModuleResources.createInstance("target/module.apk", null));
        List<Throwable> events = new ArrayList<>();
        HookFeature.events.subscribe(events::add);
        int before = events.size();
        HookSettings.SettingItem item = HookSettings.SettingItem.createToggleWithResIds("disableShortNumberFormat", 2131493020, 2131493021, Boolean.FALSE);
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return null;
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 1;
            }
        };

        assertTrue(item.onItemClick(new View(application), adapter, 0, 0f));
        assertTrue(MainHook.settings.isEnabled("disableShortNumberFormat"));
        // the feature's install was tried (and failed: the host is not here)
        assertEquals(DisableShortNumberFormat.class.getName(), installer(events.get(before)));

        item.resetValue(adapter, 0);
        assertEquals(Boolean.FALSE, item.value);
        assertFalse(MainHook.settings.isEnabled("disableShortNumberFormat"));
    }

    private static String installer(Throwable failure) {
        for (StackTraceElement frame : failure.getStackTrace()) {
            if (frame.getMethodName().equals("installHooks")) {
                return frame.getClassName();
            }
        }
        return null;
    }
}
