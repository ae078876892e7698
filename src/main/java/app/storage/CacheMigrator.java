package app.storage;

import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;

import java.io.File;

import app.hook.HookUtils;
import app.hook2.LinkUtils;
import json.JsonCodec;
import util.FileIo;

/** Saves the send-typing lists that LinkedMapLoader reads; CacheDeleter2 drops the backup after. */
public final class CacheMigrator implements SingleSource<Boolean> {

    @Override
    public void subscribe(SingleObserver<? super Boolean> observer) {
        File configFile = LinkUtils.getDataFile("send_typing");
        if (configFile.exists()) {
            File cacheFile = LinkUtils.getCacheFile("send_typing");
            if (!cacheFile.exists()) {
                if (!configFile.renameTo(cacheFile)) {
                    HookUtils.logMessage("Cannot rename " + configFile + " to " + cacheFile);
                    observer.onSuccess(false);
                    return;
                }
            } else {
                configFile.delete();
            }
        }
        observer.onSuccess(FileIo.write(configFile, new JsonCodec().toJson(HistoryCache.linkedMaps)));
    }
}
