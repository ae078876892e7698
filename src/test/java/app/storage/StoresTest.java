/*
 * Runs each persisted store through three steps: a save, a reload over a damaged data file beside
 * a backup, and a reload with no backup. The stores keep their state in static fields shared by
 * all tests, so setUp clears every one before each test. Some steps subscribe to RxJava Singles
 * that finish within subscribe; others start work that finishes later, and await polls for that.
 * stale, saved and damage prepare and check the data and backup files that LinkUtils names.
 */
package app.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.valderex.th.bean.AbnormalBean;
import com.valderex.th.bean.HistoryBean;
import com.valderex.th.bean.IncognitoModeBean;
import com.valderex.th.bean.SpamBean;
import com.valderex.th.config.HistoryConfig;
import com.valderex.th.config.IncognitoMode;

import io.reactivex.Single;

import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.hook2.LinkUtils;
import com.google.gson.Gson;
import util.FileIo;
import xrg.base.BaseHookInit;

/**
 * Each store saves through its saver and loads back through its loader and merge, as the module
 * joins them (LaunchActivityHook's pause, the screens' pause, Bootstrap.start), on files in the
 * host's data folder; a backup left by a broken save replaces the data file, a damaged file
 * loads as empty. The stores whose file name the code hides all use the name "" here.
 */
@RunWith(RobolectricTestRunner.class)
public class StoresTest {

    @Before
    public void setUp() {
        // The application is set before any store is used, and the static fields below are cleared
        // so no loaded state or pending save carries over from another test.
        BaseHookInit.setApplication(RuntimeEnvironment.getApplication());
        HistoryCache.channelMaps = null;
        HistoryCache.initialized = false;
        HistoryCache.linkedMaps = null;
        HistoryCache.currentMap = null;
        FlagCache.flagsByGroup = null;
        FlagCache.flags = null;
        FlagCache.saveDisposable = null;
        DailyStatusCache.statuses = null;
        DailyStatusCache.flag = false;
        IncognitoMode.maps = null;
        IncognitoMode.currentMap = null;
        IncognitoMode.loaded = false;
        HistoryConfig.configs = null;
        HistoryConfig.current = null;
        HistoryConfig.loaded = false;
        HistoryConfig.pendingSave = null;
        AbnormalStore.abnormal = null;
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Polls up to 1000 times at 5 ms each, about five seconds, idling the main looper every
        // time so that work posted back to it runs. The final assert fails the test if the
        // condition never became true.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** Each save below finds an older data file: it moves it to the backup and drops that after. */
    private static void stale(String name) {
        // "{}" is two characters long, which is why the flags test waits for a data file longer
        // than 2 to tell a real save from this placeholder.
        FileIo.write(LinkUtils.getDataFile(name), "{}");
    }

    private static String saved(String name) {
        // A finished save leaves no backup. The data file's text is returned so that damage can
        // reuse it as a backup.
        assertFalse(LinkUtils.getCacheFile(name).exists());
        return FileIo.read(LinkUtils.getDataFile(name));
    }

    /** A broken save left the backup beside a half-written data file; then a damaged file alone. */
    private static void damage(String name, String backup) {
        // An unterminated JSON string cannot be parsed, so a load has to use the backup or come
        // back empty.
        FileIo.write(LinkUtils.getDataFile(name), "{\"broken");
        if (backup != null) {
            FileIo.write(LinkUtils.getCacheFile(name), backup);
        }
    }

    @Test
    public void channelMaps() {
        // Group 1 maps key 2 to {3}; this is what the saver writes.
        HistoryCache.ensureChannelMap(1L).put(2L, new HashSet<>(Collections.singleton(3)));
        stale("");
        Single.unsafeCreate(new ChannelMapSaver(HistoryCache.channelMaps)).subscribe(new DeleteFileConsumer(), new ErrorLogConsumer());
        // The file is read straight after subscribe, so the saver must finish within that call.
        String saved = saved("");

        HistoryCache.channelMaps = null;
        // Memory now holds only key 4 → {5}. After loading, both the saved key 2 → {3} and this
        // unsaved entry must be present, so FlagMergeConsumer merges the loaded data into memory
        // rather than replacing it.
        HistoryCache.ensureChannelMap(1L).put(4L, new HashSet<>(Collections.singleton(5)));
        Single.unsafeCreate(new SetMapLoader()).subscribe(new FlagMergeConsumer());
        assertTrue(HistoryCache.initialized);
        assertEquals(Collections.singleton(3), HistoryCache.channelMaps.get(1L).get(2L));
        assertEquals(Collections.singleton(5), HistoryCache.channelMaps.get(1L).get(4L));

        // The earlier save becomes the backup beside a damaged data file: loading recovers {3} and
        // removes the backup.
        damage("", saved);
        HistoryCache.channelMaps = null;
        Single.unsafeCreate(new SetMapLoader()).subscribe(new FlagMergeConsumer());
        assertEquals(Collections.singleton(3), HistoryCache.channelMaps.get(1L).get(2L));
        assertFalse(LinkUtils.getCacheFile("").exists());

        damage("", null);
        // With no backup, the damaged file loads as an empty map rather than failing.
        assertTrue(Single.unsafeCreate(new SetMapLoader()).blockingGet().isEmpty());
    }

    @Test
    public void flags() throws InterruptedException {
        FlagCache.selectFlags(7L);
        FlagCache.setFlag(1L, true);
        FlagCache.setFlag(2L, true);
        stale("");
        // saveFlags finishes later, so the test waits for a data file longer than the placeholder
        // and for the backup to be gone.
        FlagCache.saveFlags();
        await(() -> LinkUtils.getDataFile("").length() > 2 && !LinkUtils.getCacheFile("").exists());

        // The saved flags, with 1 and 2 both on, become the backup beside a damaged data file.
        damage("", FileIo.read(LinkUtils.getDataFile("")));
        FlagCache.flagsByGroup = null;
        FlagCache.selectFlags(7L);
        // Memory now has flag 2 off while the backup has it on. After loading, flag 1 comes from
        // the backup but flag 2 stays off, so loaded entries do not override flags already set in
        // memory.
        FlagCache.setFlag(2L, false);
        FlagCache.loadFlags();
        await(() -> FlagCache.isFlagSet(1L));
        assertFalse(FlagCache.isFlagSet(2L));

        damage("", null);
        assertTrue(Single.unsafeCreate(new BooleanMapLoader()).blockingGet().isEmpty());
    }

    @Test
    public void statistics() {
        // Today's entry gets openAppCount 3 before the save.
        DailyStatusCache.getTodayStatus().openAppCount = 3;
        stale("");
        // A HistoryCache instance is the source of this Single and writes the statistics file
        // within subscribe.
        Single.create(new HistoryCache()).subscribe(new DeleteFileOnSuccessConsumer(), new ErrorLogConsumer());
        String saved = saved("");

        DailyStatusCache.statuses = null;
        damage("", saved);
        Single.unsafeCreate(new StatusListLoader()).subscribe(new StatusMergeConsumer());
        assertTrue(DailyStatusCache.flag);
        Calendar today = Calendar.getInstance();
        // On January 1 the test expects 0 instead of 3 for today's count, so the check depends on
        // the date it runs.
        boolean newYear = today.get(Calendar.MONTH) == Calendar.JANUARY && today.get(Calendar.DAY_OF_MONTH) == 1;
        assertEquals(newYear ? 0 : 3, DailyStatusCache.getTodayStatus().openAppCount);
        // The test never sets launcherApp, yet after load and merge it reads 1.
        assertEquals(1, DailyStatusCache.getTodayStatus().launcherApp);

        damage("", null);
        assertTrue(Single.unsafeCreate(new StatusListLoader()).blockingGet().isEmpty());
    }

    @Test
    public void sendTypingLists() {
        // Group 5 becomes the current map, and entry 9 → "nine" is what gets saved under
        // "send_typing".
        HistoryCache.selectLinkedMap(5L);
        HistoryCache.currentMap.put(9L, "nine");
        stale("send_typing");
        Single.unsafeCreate(new SendTypingSaver()).subscribe(new SendTypingBackupDeleter(), new ErrorLogConsumer());
        String saved = saved("send_typing");

        HistoryCache.linkedMaps = null;
        // Memory is cleared and group 5 selected again, now empty, so the entry can only come back
        // from the backup.
        HistoryCache.selectLinkedMap(5L);
        damage("send_typing", saved);
        Single.unsafeCreate(new LinkedMapLoader()).subscribe(new LinkedMapMerger());
        assertTrue(HistoryCache.hasEntry(9L));
        assertEquals("nine", HistoryCache.currentMap.get(9L));

        damage("send_typing", null);
        assertTrue(Single.unsafeCreate(new LinkedMapLoader()).blockingGet().isEmpty());
    }

    @Test
    public void incognitoExceptions() throws InterruptedException {
        IncognitoMode.setCurrent(4L);
        IncognitoModeBean bean = new IncognitoModeBean();
        bean.markMessageAsRead = true;
        // Chat 8 in set 4 is saved with only markMessageAsRead turned on.
        IncognitoMode.currentMap.put(8L, bean);
        stale("incognito");
        Single.unsafeCreate(new IncognitoSaver()).subscribe(new IncognitoBackupDeleter(), new ErrorLogConsumer());
        String saved = saved("incognito");

        IncognitoMode.maps = null;
        IncognitoMode.setCurrent(4L);
        damage("incognito", saved);
        IncognitoMode.load();
        await(() -> IncognitoMode.loaded);
        assertTrue(IncognitoMode.isInCurrent(8L) && IncognitoMode.isMarkMessageAsRead(8L));
        // A flag never set on the bean loads as false.
        assertFalse(IncognitoMode.isMarkStoriesAsRead(8L));

        damage("incognito", null);
        IncognitoMode.maps = null;
        // maps and loaded are reset so that load runs again and await sees this second run finish.
        IncognitoMode.loaded = false;
        IncognitoMode.load();
        await(() -> IncognitoMode.loaded);
        assertTrue(IncognitoMode.maps.isEmpty());
    }

    @Test
    public void history() throws InterruptedException {
        HistoryConfig.setCurrent(4L);
        HistoryBean bean = new HistoryBean();
        bean.title = "ten";
        HistoryConfig.addRecent(10L, bean);
        SpamBean invite = new SpamBean();
        invite.summary = "link";
        HistoryConfig.addInvite(invite.summary, invite);
        // A save before any load leaves pendingSave null, meaning no save was scheduled.
        HistoryConfig.save(null);
        assertNull("nothing is saved before the saved history is loaded", HistoryConfig.pendingSave);

        // Setting loaded by hand lets the next save run without a load first.
        HistoryConfig.loaded = true;
        stale("history");
        final boolean[] done = new boolean[1];
        // The callback receives whether the save worked; done is a one-element array so the lambda
        // can write to it.
        HistoryConfig.save(ok -> done[0] = ok);
        await(() -> done[0]);
        String saved = saved("history");

        HistoryConfig.configs = null;
        HistoryConfig.loaded = false;
        HistoryConfig.setCurrent(4L);
        damage("history", saved);
        HistoryConfig.load();
        await(() -> HistoryConfig.loaded);
        assertEquals("ten", HistoryConfig.findBean(10L).title);
        // Both the recent bean keyed 10 and the invite keyed by its summary come back from the
        // backup.
        assertEquals("link", HistoryConfig.current.invites.get("link").summary);

        damage("history", null);
        HistoryConfig.configs = null;
        HistoryConfig.loaded = false;
        HistoryConfig.load();
        await(() -> HistoryConfig.loaded);
        HistoryConfig.setCurrent(4L);
        // With no backup the history loads empty, so set 4, selected after the load, no longer has
        // bean 10.
        assertNull(HistoryConfig.findBean(10L));
    }

    /** The crash report loads from "exception"; its save names its file by a hidden name, so the test writes what it saves. */
    @Test
    public void crashReport() throws Exception {
        AbnormalBean report = new AbnormalBean();
        report.version = 102089;
        report.globalException = new HashMap<>();
        report.functionException = new HashMap<>();
        report.functionException.put("HideStories", new HashMap<>());
        // The report is written as the backup beside a damaged "exception" file, so it can only be
        // loaded from the backup.
        damage("exception", new Gson().toJson(report));
        AbnormalStore.loadAbnormalBeanQuietly();
        await(() -> AbnormalStore.abnormal != null);
        assertTrue(AbnormalStore.hasFunctionException("HideStories"));
        // Loading from the backup also removes it.
        assertFalse(LinkUtils.getCacheFile("exception").exists());

        damage("exception", null);
        AbnormalStore.abnormal = null;
        AbnormalStore.loadAbnormalBeanQuietly();
        await(() -> AbnormalStore.abnormal != null);
        // With no backup, loading still produces a report, whose functionException map is empty
        // rather than null.
        assertTrue(AbnormalStore.abnormal.functionException.isEmpty());
        // Cleared so that no report is left over for another test.
        AbnormalStore.abnormal = null;
    }
}
