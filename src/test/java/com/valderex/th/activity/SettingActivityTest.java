/*
 * Takes one switch through the settings screen. Page 3 of the pager adapter is bound to a list,
 * the sendLargePhotos row is tapped, and then that switch is reset through the long-press menu's
 * share dialog. The tap stores the key as on in MainHook.settings and tries to install the
 * feature; the install's failure is published on HookFeature.events. The dialog choice at index 2
 * turns the key off and sets the row's value to FALSE.
 */
package com.valderex.th.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.res.XModuleResources;
import android.util.Log;
import android.view.View;

import app.hook2.HookSettings;

import com.valderex.th.MainHook;
import com.valderex.th.function.messages.SendLargePhotos;

import feature.HookFeature;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import xrg.base.BaseHookInit;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    @Test
    public void aSwitchTappedOnItsPageIsStoredAndTheLongPressMenuResetsIt() {
        Application app = RuntimeEnvironment.getApplication();
        MainHook.settings = new MainHook.Settings(app.getSharedPreferences("settings", 0));
        BaseHookInit.setPackage("host", getClass().getClassLoader());
        BaseHookInit.setResources(null, XModuleResources.createInstance("target/module.apk", null));
        // The activity is made for the key sendLargePhotos, and bound page 3 is expected to hold
        // that key's row at position 1.
        SettingActivity activity = new SettingActivity("sendLargePhotos");
        SettingActivity.SettingListView list = activity.new SettingListView(app);
        activity.new SettingPagerAdapter().bindPage(list, 3);
        HookSettings.SettingItem item = (HookSettings.SettingItem) list.items.get(1);
        assertEquals("sendLargePhotos", item.key);

        // Taps row 1. The tap coordinates are passed as 0f and are not needed to pick the row.
        list.itemClickListener.onItemClick(new View(app), 1, 0f, 0f);
        assertTrue(MainHook.settings.isEnabled("sendLargePhotos"));
        // its feature's install was tried (and failed: the host is not here)
        assertTrue(Log.getStackTraceString(HookFeature.events.getValue()).contains(SendLargePhotos.class.getName() + ".installHooks"));

        // Choice 2 of the long-press menu is applied to the item at position 1 through the
        // long-click listener. No DialogInterface is passed, so the choice needs none.
        new ShareDialogClickListener(new SettingItemLongClickListener(list, activity), item, 1).onClick(null, 2);
        assertFalse(MainHook.settings.isEnabled("sendLargePhotos"));
        assertEquals(Boolean.FALSE, item.value);
    }
}
