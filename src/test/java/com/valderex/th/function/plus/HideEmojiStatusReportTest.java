package com.valderex.th.function.plus;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import de.robv.android.xposed.XposedHelpers;

import feature.HookFeature;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import xrg.base.BaseHookInit;

@RunWith(RobolectricTestRunner.class)
public class HideEmojiStatusReportTest {
    @Test
    public void installLooksUpTheHostClassThroughTheLoaderAndReportsTheStandInsError() {
        BaseHookInit.setPackage("host", getClass().getClassLoader());
        HideEmojiStatusReport.instance.enable();

        assertFalse(HideEmojiStatusReport.instance.isEnabled());
        List<Throwable> events = HookFeature.events.test().values();
        Throwable failure = events.get(events.size() - 1);
        Throwable cause = failure;
        while (cause != null && !(cause instanceof XposedHelpers.ClassNotFoundError)) {
            cause = cause.getCause();
        }
        // the hidden class name reaches the stand-in, which cannot find it in the host's loader
        assertTrue(failure.toString(), cause != null);
    }
}
