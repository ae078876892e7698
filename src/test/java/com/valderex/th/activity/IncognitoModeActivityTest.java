/*
 * Checks that tapping the messages row of the incognito mode list switches its setting off and
 * clears the read marks DisableMarkMessageAsRead kept. The test backs MainHook.settings with
 * Robolectric SharedPreferences, sets the host package and module resources, and seeds one
 * read-mark entry before building the list in mode 0.
 */
package com.valderex.th.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.res.XModuleResources;
import android.view.View;

import androidx.collection.LongSparseArray;
import androidx.collection.SparseArrayCompat;

import com.valderex.th.MainHook;
import com.valderex.th.function.messages.DisableMarkMessageAsRead;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import xrg.base.BaseHookInit;

@RunWith(RobolectricTestRunner.class)
public class IncognitoModeActivityTest {
    @Test
    public void switchingTheMessagesRowDropsTheReadMarksKeptSoFar() {
        Application app = RuntimeEnvironment.getApplication();
        MainHook.settings = new MainHook.Settings(app.getSharedPreferences("settings", 0));
        BaseHookInit.setPackage("host", getClass().getClassLoader());
        BaseHookInit.setResources(null, XModuleResources.createInstance("target/module.apk", null));
        // One entry under key 1, holding an empty LongSparseArray, makes readMarks non-empty, so
        // the isEmpty check afterward shows that the tap cleared it.
        DisableMarkMessageAsRead.instance.readMarks = new SparseArrayCompat<>();
        DisableMarkMessageAsRead.instance.readMarks.put(1, new LongSparseArray<Integer>());
        IncognitoModeActivity.ModeListView list = new IncognitoModeActivity().new ModeListView(app);
        list.setMode(0);

        // Position 1 is taken as the messages row. After this one tap its SettingItem holds FALSE.
        list.itemClickCallback.onItemClick(new View(app), 1);
        assertEquals(Boolean.FALSE, ((app.hook2.HookSettings.SettingItem) list.items.get(1)).value);
        assertTrue(DisableMarkMessageAsRead.instance.readMarks.isEmpty());
    }
}
