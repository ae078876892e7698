package app.storage;

import com.valderex.th.config.IncognitoMode;

import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;

import java.io.File;

import app.hook.HookUtils;
import app.hook2.LinkUtils;
import json.JsonCodec;
import util.FileIo;

/** Saves the incognito exceptions that IncognitoMode.load reads; CacheDeleter drops the backup after. */
public final class ConfigSaver implements SingleSource<Boolean> {

    @Override
    public void subscribe(SingleObserver<? super Boolean> observer) {
        File configFile = LinkUtils.getDataFile("incognito");
        if (configFile.exists()) {
            File cacheFile = LinkUtils.getCacheFile("incognito");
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
        observer.onSuccess(FileIo.write(configFile, new JsonCodec().toJson(IncognitoMode.maps)));
    }
}
