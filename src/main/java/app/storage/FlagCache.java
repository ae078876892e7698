/*
 * Holds boolean flags grouped by a long group id, with one group selected as the active flags map.
 * loadFlags reads the stored map off the main thread and hands it to FlagMapMerger on the main
 * thread. selectFlags must run before setFlag or isFlagSet, which use the selected map. saveFlags
 * serializes the whole grouped map and writes it on an io thread, moving the old file to a cache
 * copy first.
 */
package app.storage;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.HashMap;

import text.StringDecoder;
import app.hook.HookUtils;
import app.hook2.LinkUtils;
import io.reactivex.schedulers.Schedulers;
import com.google.gson.Gson;
import util.FileIo;

public final class FlagCache {

    /**
     * Subscription of a save in flight; while it is not disposed, further saves are skipped.
     */
    public static Disposable saveDisposable;
    public static HashMap<Long, HashMap<Long, Boolean>> flagsByGroup;
    /**
     * The map for the currently selected group, shared with flagsByGroup, so changes to it are
     * written by the next save.
     */
    public static HashMap<Long, Boolean> flags;

    /**
     * Creates the group's map if absent, so selection never leaves flags null.
     */
    public static void selectFlags(long groupId) {
        flags = getOrCreateFlags(groupId);
    }

    public static void setFlag(long id, boolean value) {
        flags.put(id, value);
    }

    /**
     * The containsKey check avoids unboxing a missing value; for example, with {5=false}, ids 5
     * and 6 both give false.
     */
    public static boolean isFlagSet(long id) {
        return flags.containsKey(id) && flags.get(id);
    }

    public static void loadFlags() {
        Single.unsafeCreate(new BooleanMapLoader())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FlagMapMerger());
    }

    /**
     * Unlike the exception store, a save still running is not replaced; the newer state is dropped
     * until a later call.
     */
    public static void saveFlags() {
        if (flagsByGroup == null) {
            return;
        }
        if (saveDisposable != null && (!saveDisposable.isDisposed())) {
            return;
        }
        // Serialized on the caller's thread so the io thread works only on the string.
        final String json = new Gson().toJson(flagsByGroup);
        saveDisposable = Single.unsafeCreate(new SingleSource<Boolean>() {
            @Override
            public void subscribe(SingleObserver<? super Boolean> observer) {
                File configFile = LinkUtils.getDataFile(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The existing file is moved to the cache name before writing; if a cache file
                // already exists, it is kept and the data file is deleted instead.
                if (configFile.exists()) {
                    File cacheFile = LinkUtils.getCacheFile(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (!cacheFile.exists()) {
                        if (!configFile.renameTo(cacheFile)) {
                            HookUtils.logMessage(StringDecoder.decode(new byte[]{}, new byte[]{}) + configFile + StringDecoder.decode(new byte[]{}, new byte[]{}) + cacheFile);
                            observer.onSuccess(false);
                            return;
                        }
                    } else {
                        configFile.delete();
                    }
                }
                observer.onSuccess(FileIo.write(configFile, json));
            }
        }).subscribeOn(Schedulers.io())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean config) throws Exception {
                        // The cache copy is deleted only after a successful write.
                        if (config) {
                            File cacheFile = LinkUtils.getCacheFile(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            cacheFile.delete();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        HookUtils.logError(StringDecoder.decode(new byte[]{}, new byte[]{}), throwable);
                    }
                });
    }

    /**
     * Creates the outer map when null, and replaces a missing or null group entry with a new
     * stored map. For example, on an empty state, group 7 yields a new map that is put under 7.
     */
    public static HashMap<Long, Boolean> getOrCreateFlags(long groupId) {
        HashMap<Long, Boolean> flags = null;
        if (flagsByGroup == null) {
            flagsByGroup = new HashMap<>();
        } else if (flagsByGroup.containsKey(groupId)) {
            flags = flagsByGroup.get(groupId);
        }
        if (flags == null) {
            flags = new HashMap<>();
            flagsByGroup.put(groupId, flags);
        }
        return flags;
    }
}
