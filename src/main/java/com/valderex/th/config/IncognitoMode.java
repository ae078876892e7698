/*
 * Holds, per account, a map from chat id to a bean with two read flags, in static fields.
 * setCurrent selects the account map that isInCurrent and the two flag getters then read. load
 * reads the saved file on the io scheduler and merges it into the in-memory maps on the main
 * thread, where chats set since startup keep their beans over the saved ones. loaded marks that
 * merge as done.
 */
package com.valderex.th.config;

import com.valderex.th.bean.IncognitoModeBean;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import app.hook.HookUtils;
import app.hook2.LinkUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import util.FileIo;

/**
 * The chats, per account, that still get their read receipts while the incognito features hide
 * them. IncognitoSaver saves them and IncognitoBackupDeleter drops the backup.
 */
public final class IncognitoMode {

    /**
     * Maps an account id to that account's chat map. setCurrent creates it lazily; load adopts the
     * stored map whole when it is still null.
     */
    public static HashMap<Long, HashMap<Long, IncognitoModeBean>> maps;
    /**
     * Stays null until setCurrent runs; isInCurrent allows for that, but the flag getters do not.
     */
    public static HashMap<Long, IncognitoModeBean> currentMap;
    /** Set once the saved exceptions are merged in, so that the saves may write them. */
    public static boolean loaded;
    public static Disposable pendingSave;

    /**
     * A repeated id returns the stored map, so each account keeps its own chats.
     */
    public static void setCurrent(long id) {
        if (maps == null) {
            maps = new HashMap<>();
        }
        HashMap<Long, IncognitoModeBean> map = maps.get(id);
        if (map == null) {
            map = new HashMap<>();
            maps.put(id, map);
        }
        currentMap = map;
    }

    public static boolean isInCurrent(long id) {
        return currentMap != null && currentMap.containsKey(id);
    }

    /**
     * Valid only when isInCurrent(id) is true; for any other id, get returns null and reading the
     * flag throws.
     */
    public static boolean isMarkMessageAsRead(long id) {
        return currentMap.get(id).markMessageAsRead;
    }

    public static boolean isMarkStoriesAsRead(long id) {
        return currentMap.get(id).markStoriesAsRead;
    }

    public static Disposable load() {
        return Single.unsafeCreate(new SingleSource<HashMap<Long, HashMap<Long, IncognitoModeBean>>>() {
            @Override
            public void subscribe(SingleObserver<? super HashMap<Long, HashMap<Long, IncognitoModeBean>>> observer) {
                File configFile = LinkUtils.getDataFile("incognito");
                File cacheFile = LinkUtils.getCacheFile("incognito");
                // A leftover cache file replaces the data file before the read, in the same way as
                // the history load.
                if (cacheFile.exists()) {
                    configFile.delete();
                    cacheFile.renameTo(configFile);
                }
                HashMap<Long, HashMap<Long, IncognitoModeBean>> config = null;
                try {
                    // An unparsable file is logged and treated as empty.
                    config = new Gson().fromJson(FileIo.read(configFile), new TypeToken<HashMap<Long, HashMap<Long, IncognitoModeBean>>>() {}.getType());
                } catch (JsonParseException e) {
                    HookUtils.logError("Incognito file read error", e);
                }
                if (config == null) {
                    config = new HashMap<>();
                }
                observer.onSuccess(config);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<HashMap<Long, HashMap<Long, IncognitoModeBean>>>() {
                    @Override
                    public void accept(HashMap<Long, HashMap<Long, IncognitoModeBean>> stored) throws Exception {
                        if (maps == null) {
                            maps = stored;
                        } else {
                            for (Map.Entry<Long, HashMap<Long, IncognitoModeBean>> entry : stored.entrySet()) {
                                HashMap<Long, IncognitoModeBean> map = maps.get(entry.getKey());
                                if (map == null) {
                                    // An account found only in the file is taken over whole.
                                    maps.put(entry.getKey(), entry.getValue());
                                } else {
                                    for (Map.Entry<Long, IncognitoModeBean> chat : entry.getValue().entrySet()) {
                                        // A chat already set this session keeps its bean, and
                                        // saved beans only fill gaps. Example: saved chats 1 and
                                        // 2, session chats 2 and 3 give 1, 2 and 3, with chat 2's
                                        // bean from the session.
                                        if (!map.containsKey(chat.getKey())) {
                                            map.put(chat.getKey(), chat.getValue());
                                        }
                                    }
                                }
                            }
                        }
                        loaded = true;
                    }
                });
    }
}
