package com.valderex.th.function.plus;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import de.robv.android.xposed.XposedHelpers;

import feature.HookFeature;

import io.reactivex.observers.TestObserver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import xrg.base.BaseHookInit;

@RunWith(RobolectricTestRunner.class)
public class HideArchivedChatsTest {
    @Test
    public void installStopsAtTheHiddenHostClassAndIsReported() {
        BaseHookInit.setPackage("host.app", getClass().getClassLoader());
        TestObserver<Throwable> events = HookFeature.events.test();
        HideArchivedChats.instance.enable();
        assertFalse(HideArchivedChats.instance.isEnabled());
        // IndexedStore looks up the host's account config by its hidden name; the stand-in finds no such class
        Throwable last = events.values().get(events.values().size() - 1);
        assertTrue(last.toString(), last instanceof XposedHelpers.ClassNotFoundError);
        events.dispose();
    }
}
