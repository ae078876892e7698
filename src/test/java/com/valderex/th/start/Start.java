/*
 * Writes each non-empty name from the keys property as true into the module's preferences file and
 * commits before the start, so the module finds them when it loads. It then runs ModuleStart and
 * prints its report.
 */
package com.valderex.th.start;

import com.valderex.th.MainHook;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start (README): the module started as the framework starts it inside the host's process,
 * under Robolectric; -Dkeys=a,b switches those setting keys on first. Prints what the module did.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Throwable {
        android.app.Application application = RuntimeEnvironment.getApplication();
        // The default "" splits into one empty element, which the loop skips, so no keys are
        // written. Empty entries such as the middle of "a,,b" are skipped the same way.
        String keys = System.getProperty("keys", "");
        android.content.SharedPreferences.Editor settings = application
                .getSharedPreferences(text.StringDecoder.decode(new byte[]{}, new byte[]{}), 0).edit();
        for (String key : keys.split(",")) {
            if (!key.isEmpty()) {
                settings.putBoolean(key, true);
            }
        }
        // commit writes synchronously, so the values are stored before ModuleStart.run reads them.
        settings.commit();
        ModuleStart.run(application);
        System.out.println("Module " + MainHook.class.getName() + " started in the host package \""
                + ModuleStart.hostPackage() + "\" (the name is hidden)");
        System.out.print(ModuleStart.report());
    }
}
