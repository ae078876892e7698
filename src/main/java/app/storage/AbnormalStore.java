/*
 * Keeps an in-memory record of captured exceptions, split into per-function maps and a global map,
 * and persists it as JSON. loadAbnormalBean reads the data file on an io thread and publishes the
 * result into the static abnormal field on the main thread. Every accessor here dereferences
 * abnormal, so a load must finish before any of them is called. Exceptions are stored as
 * toString-to-stack-trace pairs, and callers get back lists of stack traces. saveAbnormalBean
 * snapshots abnormal, serializes it on the caller's thread and writes it on an io thread, keeping
 * the previous file as a cache copy until the write succeeds.
 */
package app.storage;

import android.util.Log;

import com.valderex.th.bean.AbnormalBean;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleObserver;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import text.StringDecoder;
import app.hook.HookUtils;
import app.hook2.LinkUtils;
import io.reactivex.schedulers.Schedulers;
import com.google.gson.Gson;
import util.FileIo;
import util.Disposer;

public final class AbnormalStore {

  /**
   * Null until the first load's main-thread callback runs; shared by every static method in this
   * class.
   */
  public static AbnormalBean abnormal;
  /**
   * Subscription of the most recent save; the next save disposes it before starting its own.
   */
  public static Disposable pendingSave;

  /**
   * Returns a new list in both cases, so callers can modify the result without touching the stored
   * map; a null or empty map gives an empty list.
   */
  public static ArrayList<String> valuesOf(HashMap<String, String> map) {
    return (map == null || map.isEmpty())
        ? new ArrayList<>()
        : new ArrayList<>(map.values());
  }

  /**
   * Goes through getOrCreateFunctionMap, so asking about an unknown identifier also registers an
   * empty map for it, and hasFunctionException then returns true.
   */
  public static ArrayList<String> getFunctionExceptions(String functionIdentifier) {
    return valuesOf(getOrCreateFunctionMap(functionIdentifier));
  }

  public static boolean hasFunctionException(String functionIdentifier) {
    return abnormal.functionException.containsKey(functionIdentifier);
  }

  /**
   * Keys are throwable.toString(), so two throwables with the same class and message share one key
   * and the later stack trace replaces the earlier. For example, two IllegalStateException("x")
   * leave one entry. The result holds every stored trace for the function, not only the new ones.
   */
  public static ArrayList<String> recordExceptions(
      ArrayList<Throwable> throwables,
      String functionIdentifier) {
    HashMap<String, String> map = getOrCreateFunctionMap(functionIdentifier);
    if (!throwables.isEmpty()) {
      for (Throwable throwable : throwables) {
        map.put(throwable.toString(), Log.getStackTraceString(throwable));
      }
    }
    return valuesOf(map);
  }

  public static ArrayList<String> getGlobalExceptions() {
    return valuesOf(abnormal.globalException);
  }

  /**
   * Inserts and returns a new empty map on a miss, so the returned map is always the live one held
   * in abnormal and later puts into it are persisted by the next save.
   */
  public static HashMap<String, String> getOrCreateFunctionMap(String functionIdentifier) {
    HashMap<String, String> map;
    if (abnormal.functionException.containsKey(functionIdentifier)) {
      map = abnormal.functionException.get(functionIdentifier);
    } else {
      map = new HashMap<>();
      abnormal.functionException.put(functionIdentifier, map);
    }
    return map;
  }

  public static void loadAbnormalBeanQuietly() {
    loadAbnormalBean(null);
  }

  /**
   * The subscribe body runs on an io thread; only the consumer, on the main thread, writes the
   * static field, so readers on the main thread never see a half-built bean.
   */
  public static Disposable loadAbnormalBean(final Consumer<AbnormalBean> callback) {
    return Single.unsafeCreate(new SingleSource<AbnormalBean>() {
          @Override
          public void subscribe(SingleObserver<? super AbnormalBean> observer) {
            File configFile = LinkUtils.getDataFile("exception");
            File cacheFile = LinkUtils.getCacheFile("exception");
            // A leftover cache file is taken as the copy to keep: the data file is deleted and the
            // cache is renamed over it before reading.
            if (cacheFile.exists()) {
              configFile.delete();
              cacheFile.renameTo(configFile);
            }
            // An unreadable file is only logged; reading still proceeds and falls through to the
            // empty-bean default if nothing parses.
            if (configFile.exists() && !configFile.canRead()) {
              HookUtils.logMessage("Attempt to read config file " + configFile + " without permission");
            }
            String json = FileIo.read(configFile);
            AbnormalBean config = null;
            try {
              config = new Gson().fromJson(json, AbnormalBean.class);
            } catch (Exception e) {
              HookUtils.logError("Abnormal file read error", e);
            }
            // Covers both a parse exception and a null result from Gson, leaving the caller with a
            // bean whose two maps are empty but non-null.
            if (config == null) {
              config = new AbnormalBean();
              config.functionException = new HashMap<>();
              config.globalException = new HashMap<>();
            }
            // A stored version below 102089 has both maps emptied and is stamped with 102089; for
            // example, version 0 from a fresh bean becomes 102089 with no entries.
            if (102089 > config.version) {
              config.functionException.clear();
              config.globalException.clear();
              config.version = 102089;
            }
            observer.onSuccess(config);
          }
        }
    ).subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Consumer<AbnormalBean>() {
          @Override
          public void accept(AbnormalBean config) throws Exception {
            // Assigns the field before the optional callback runs, so the callback can already use
            // the static accessors.
            AbnormalStore.abnormal = config;
            if (callback != null) {
              callback.accept(config);
            }
          }
        });
  }

  /**
   * Returns without calling the consumer when nothing has been loaded yet.
   */
  public static void saveAbnormalBean(final Consumer<Boolean> consumer) {
    if (AbnormalStore.abnormal == null) {
      return;
    }
    Disposer.dispose(pendingSave);
    // New outer maps taken on the caller's thread, and the JSON built at once, so later changes to
    // abnormal cannot interleave with serialization on the io thread.
    final AbnormalBean copy = new AbnormalBean();
    copy.functionException = new HashMap<>();
    copy.functionException.putAll(AbnormalStore.abnormal.functionException);
    copy.globalException = new HashMap<>();
    copy.globalException.putAll(AbnormalStore.abnormal.globalException);
    copy.version = AbnormalStore.abnormal.version;
    final String json = new Gson().toJson(copy);
    pendingSave = Single.create(new SingleOnSubscribe<Boolean>() {
      @Override
      public void subscribe(SingleEmitter<Boolean> emitter) throws Exception {
        File configFile = LinkUtils.getDataFile(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The current file is moved to the cache name before writing, so a failed write still
        // leaves the previous content there; if a cache file already exists, it is kept and the
        // data file is deleted instead.
        if (configFile.exists()) {
          File cacheFile = LinkUtils.getCacheFile(StringDecoder.decode(new byte[]{}, new byte[]{}));
          if (!cacheFile.exists()) {
            if (!configFile.renameTo(cacheFile)) {
              HookUtils.logMessage(StringDecoder.decode(new byte[]{}, new byte[]{}) + configFile + StringDecoder.decode(new byte[]{}, new byte[]{}) + cacheFile);
              // A failed rename reports false without writing anything.
              emitter.onSuccess(false);
              return;
            }
          } else {
            configFile.delete();
          }
        }
        emitter.onSuccess(FileIo.write(configFile, json));
      }
    }).subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Consumer<Boolean>() {
          @Override
          public void accept(Boolean config) throws Exception {
            // The cache copy is removed only after the write reported true; on false it remains
            // for the next load to restore.
            if (config) {
              File cacheFile = LinkUtils.getCacheFile(StringDecoder.decode(new byte[]{}, new byte[]{}));
              cacheFile.delete();
            }
            if (consumer != null) {
              consumer.accept(config);
            }
          }
        }, new Consumer<Throwable>() {
          // Errors are only logged; the consumer is not called on this path.
          @Override
          public void accept(Throwable throwable) throws Exception {
            HookUtils.logError(
                StringDecoder.decode(new byte[]{}, new byte[]{}), throwable);
          }
        });
  }

}
