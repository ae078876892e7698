/*
 * Starts the one-time load of stored state for the process. A flag cache is loaded in place first.
 * Three stores are then read on the io scheduler, and each result is handed to its consumer on the
 * main thread. Three more stores are loaded synchronously on the calling thread.
 */
package app.bridge;

import com.valderex.th.config.HistoryConfig;
import com.valderex.th.config.IncognitoMode;

import io.reactivex.Single;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import app.storage.AbnormalStore;
import app.storage.ErrorLogConsumer;
import app.storage.FlagCache;
import app.storage.FlagMergeConsumer;
import app.storage.LinkedMapLoader;
import app.storage.LinkedMapMerger;
import app.storage.SetMapLoader;
import app.storage.StatusListLoader;
import app.storage.StatusMergeConsumer;

/**
 * Loads the stores once a process: each loader reads its file off the main thread and merges it
 * into what the hooks kept since the start, so that the saves on pause write both.
 */
public final class Bootstrap {

    public static boolean started;

    public static void start() {
        if (started) {
            return;
        }
        started = true;
        // Runs synchronously, before any of the background reads is subscribed.
        FlagCache.loadFlags();
        // Each Single reads on an io thread and delivers to its consumer on the main thread, so
        // the merges happen there. A failure goes to ErrorLogConsumer instead of reaching the
        // caller. The three reads run independently, with no order among their merges.
        Single.unsafeCreate(new SetMapLoader())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FlagMergeConsumer(), new ErrorLogConsumer());
        Single.unsafeCreate(new StatusListLoader())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new StatusMergeConsumer(), new ErrorLogConsumer());
        Single.unsafeCreate(new LinkedMapLoader())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LinkedMapMerger(), new ErrorLogConsumer());
        // These three loads run on the calling thread, and they may finish before the background
        // merges above.
        AbnormalStore.loadAbnormalBeanQuietly();
        HistoryConfig.load();
        IncognitoMode.load();
    }
}
