/*
 * Two starts through ModuleStart. In the first, disableShortNumberFormat is stored on, and the
 * test checks which features were tried and that the failure is both recorded and saved. In the
 * second, the application's getSharedPreferences throws, and the test checks that the init error
 * is kept and only LaunchActivityHook is tried. ModuleStart.failures is shared and never cleared,
 * so each test takes its size before the run and reads only what was appended.
 */
package com.valderex.th.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.SharedPreferences;

import app.hook2.LinkUtils;
import app.storage.AbnormalStore;

import com.valderex.th.MainHook;
import com.valderex.th.function.core.LaunchActivityHook;
import com.valderex.th.function.dialog.AskToCallVoip;
import com.valderex.th.function.dialog.HideMyStories;
import com.valderex.th.function.plus.DisableShortNumberFormat;

import de.robv.android.xposed.XposedHelpers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void startTriesTheFeaturesWhoseKeyIsOnAndRecordsTheirFailure() throws Throwable {
        Application application = RuntimeEnvironment.getApplication();
        // The key is written to the module's preferences file before the start, so the module
        // reads it as on.
        application.getSharedPreferences(text.StringDecoder.decode(new byte[]{}, new byte[]{}), 0).edit()
                .putBoolean("disableShortNumberFormat", true).commit();
        // Only failures added after this index belong to this run.
        int before = ModuleStart.failures.size();
        // a fresh process: no crash report loaded by an earlier test
        AbnormalStore.abnormal = null;

        ModuleStart.run(application);

        List<String> failed = new ArrayList<>();
        for (Throwable failure : ModuleStart.failures.subList(before, ModuleStart.failures.size())) {
            failed.add(ModuleStart.failedFeature(failure));
            // A failure from this feature must come from the class lookup itself.
            if (ModuleStart.failedFeature(failure).equals(DisableShortNumberFormat.class.getName())) {
                // the install reached the stand-in, which could not find the hidden host class
                assertTrue(failure instanceof XposedHelpers.ClassNotFoundError);
                // The top frame belongs to XposedHelpers, so the lookup threw, not the feature's
                // own code.
                assertEquals(XposedHelpers.class.getName(), failure.getStackTrace()[0].getClassName());
            }
        }
        assertTrue(failed.contains(DisableShortNumberFormat.class.getName()));
        // A failed install leaves the feature reporting itself not enabled, even though its key is
        // on.
        assertFalse(DisableShortNumberFormat.INSTANCE.isEnabled());
        // a key that is off is not tried
        assertFalse(failed.contains(HideMyStories.class.getName()));
        // a key not stored is as its row's default says: askToCallVoip's is on
        assertTrue(failed.contains(AskToCallVoip.class.getName()));
        // the failure is recorded for the crash report, and saved
        assertTrue(AbnormalStore.hasFunctionException("DisableShortNumberFormat"));
        // This is the same file name that report() prints for the crash report.
        File saved = LinkUtils.getDataFile(text.StringDecoder.decode(new byte[]{}, new byte[]{}));
        assertTrue(new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8).contains("DisableShortNumberFormat"));
    }

    @Test
    public void aStartWhoseSettingsCannotBeReadTriesOnlyTheLaunchActivityHookThatShowsTheError() throws Throwable {
        // The initializer attaches Robolectric's application as the base context, so everything
        // works except getSharedPreferences, which throws.
        Application locked = new Application() {
            {
                attachBaseContext(RuntimeEnvironment.getApplication());
            }

            @Override
            public SharedPreferences getSharedPreferences(String name, int mode) {
                throw new IllegalStateException("storage is locked");
            }
        };
        int before = ModuleStart.failures.size();
        try {
            ModuleStart.run(locked);

            // initError holds the exception's message. Because it is set, run skipped waiting for
            // the crash report.
            assertTrue(MainHook.initError.contains("storage is locked"));
            List<String> failed = new ArrayList<>();
            for (Throwable failure : ModuleStart.failures.subList(before, ModuleStart.failures.size())) {
                failed.add(ModuleStart.failedFeature(failure));
            }
            // Exactly one install was tried after the failed settings read.
            assertEquals(Collections.singletonList(LaunchActivityHook.class.getName()), failed);
        } finally {
            // initError is static. A value left behind would make later starts skip
            // awaitCrashReport and would break their checks.
            MainHook.initError = null;
        }
    }
}
