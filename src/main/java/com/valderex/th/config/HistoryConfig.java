/*
 * Keeps, per account id, an insertion-ordered map of opened chats and one of invite links, all in
 * static state; setCurrent picks the account that findBean, addRecent and addInvite then act on.
 * load reads the saved file on the io scheduler and merges it into the in-memory maps on the main
 * thread, with entries made since startup taking precedence. save serialises all accounts at call
 * time and writes them on the io scheduler with a backup. save does nothing until load has merged,
 * so an early save cannot overwrite the file with only this session's entries.
 */
package com.valderex.th.config;

import com.valderex.th.bean.HistoryBean;
import com.valderex.th.bean.SpamBean;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleObserver;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.SingleSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import app.hook.HookUtils;
import app.hook2.LinkUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import util.FileIo;
import util.Disposer;

/** The history record of one account: the chats opened, latest last, and the invite links seen. */
public final class HistoryConfig {

    /**
     * Maps an account id to that account's history. setCurrent creates it lazily; load adopts the
     * saved map whole when it is still null.
     */
    public static HashMap<Long, HistoryConfig> configs;
    /**
     * addRecent and addInvite dereference this without a check, so setCurrent must run before
     * them.
     */
    public static HistoryConfig current;
    /** Set once the saved history is merged in, so that save may write it. */
    public static boolean loaded;
    /**
     * A new save disposes this subscription first, so only the latest call's result callback runs.
     */
    public static Disposable pendingSave;

    /**
     * Keyed by chat id. Iteration follows insertion, and addRecent reinserts, so the chat opened
     * last sits last.
     */
    public LinkedHashMap<Long, HistoryBean> recent = new LinkedHashMap<>();
    /**
     * Keyed by invite link and ordered the same way as recent.
     */
    public LinkedHashMap<String, SpamBean> invites = new LinkedHashMap<>();

    /**
     * A repeated id returns the same stored config, so switching accounts back and forth keeps
     * each one's entries.
     */
    public static void setCurrent(long id) {
        if (configs == null) {
            configs = new HashMap<>();
        }
        HistoryConfig config = configs.get(id);
        if (config == null) {
            config = new HistoryConfig();
            configs.put(id, config);
        }
        current = config;
    }

    public static HistoryBean findBean(long id) {
        return current == null ? null : current.recent.get(id);
    }

    /**
     * The removal matters because LinkedHashMap keeps a key's first position on a plain put.
     * Example: order 1,2,3, then addRecent(1) gives 2,3,1; without the removal it would stay
     * 1,2,3.
     */
    public static void addRecent(long id, HistoryBean bean) {
        current.recent.remove(id);
        current.recent.put(id, bean);
    }

    /**
     * Same reinsertion as addRecent, so an invite seen again moves to the end.
     */
    public static void addInvite(String url, SpamBean bean) {
        current.invites.remove(url);
        current.invites.put(url, bean);
    }

    /**
     * Returns the subscription, so the caller can dispose it before the merge runs.
     */
    public static Disposable load() {
        return Single.unsafeCreate(new SingleSource<HashMap<Long, HistoryConfig>>() {
            @Override
            public void subscribe(SingleObserver<? super HashMap<Long, HistoryConfig>> observer) {
                File configFile = LinkUtils.getDataFile("history");
                File cacheFile = LinkUtils.getCacheFile("history");
                // A leftover cache file replaces the data file before the read. save removes the
                // cache file only after a good write.
                if (cacheFile.exists()) {
                    configFile.delete();
                    cacheFile.renameTo(configFile);
                }
                HashMap<Long, HistoryConfig> config = null;
                try {
                    // An unparsable file is logged and treated as empty, so the history then
                    // starts blank instead of failing.
                    config = new Gson().fromJson(FileIo.read(configFile), new TypeToken<HashMap<Long, HistoryConfig>>() {}.getType());
                } catch (JsonParseException e) {
                    HookUtils.logError("History file read error", e);
                }
                if (config == null) {
                    config = new HashMap<>();
                }
                observer.onSuccess(config);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<HashMap<Long, HistoryConfig>>() {
                    @Override
                    public void accept(HashMap<Long, HistoryConfig> saved) throws Exception {
                        // No account was set up before the read finished, so the saved map is
                        // taken as it is.
                        if (configs == null) {
                            configs = saved;
                        } else {
                            for (Map.Entry<Long, HistoryConfig> entry : saved.entrySet()) {
                                HistoryConfig config = configs.get(entry.getKey());
                                if (config == null) {
                                    // An account found only in the file is taken over whole.
                                    configs.put(entry.getKey(), entry.getValue());
                                    continue;
                                }
                                // What was opened since the start is newer than what was saved.
                                LinkedHashMap<Long, HistoryBean> recent = new LinkedHashMap<>(entry.getValue().recent);
                                // Saved entries whose keys were also used this session are
                                // dropped, and the session's entries are appended after the rest.
                                // Example: saved A,B,C and session B,D give A,C,B,D.
                                recent.keySet().removeAll(config.recent.keySet());
                                recent.putAll(config.recent);
                                config.recent = recent;
                                // Invites merge in the same way, with the session's links last.
                                LinkedHashMap<String, SpamBean> invites = new LinkedHashMap<>(entry.getValue().invites);
                                invites.keySet().removeAll(config.invites.keySet());
                                invites.putAll(config.invites);
                                config.invites = invites;
                            }
                        }
                        // Only from here on does save write, now that configs holds both the saved
                        // and the session entries.
                        loaded = true;
                    }
                });
    }

    public static void save(final Consumer<Boolean> consumer) {
        // Before the merge, configs holds only this session's data; writing it would drop the
        // saved history. So nothing is written and the consumer is not called.
        if (!loaded) {
            return;
        }
        Disposer.dispose(pendingSave);
        // The JSON is built on the calling thread, so changes to configs after this call do not
        // reach this write.
        final String json = new Gson().toJson(configs);
        pendingSave = Single.create(new SingleOnSubscribe<Boolean>() {
            @Override
            public void subscribe(SingleEmitter<Boolean> emitter) throws Exception {
                emitter.onSuccess(LinkUtils.writeWithBackup("history", json));
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean saved) throws Exception {
                        if (saved) {
                            // After a good write the cache file goes, so the next load does not
                            // put it over the fresh data file.
                            LinkUtils.getCacheFile("history").delete();
                        }
                        // The consumer gets the write's true or false result. An exception reaches
                        // only the error log below, not the consumer.
                        if (consumer != null) {
                            consumer.accept(saved);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        HookUtils.logError("History file write error", throwable);
                    }
                });
    }
}
