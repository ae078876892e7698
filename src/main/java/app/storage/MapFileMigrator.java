package app.storage;

import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;

import app.hook.HookUtils;
import app.hook2.LinkUtils;
import json.JsonCodec;
import text.StringDecoder;
import util.FileIo;

/** Saves the channel maps that SetMapLoader reads; DeleteFileConsumer drops the backup after. */
public final class MapFileMigrator implements SingleSource<Boolean> {

    public final HashMap<Long, HashMap<Long, HashSet<Integer>>> maps;

    public MapFileMigrator(HashMap<Long, HashMap<Long, HashSet<Integer>>> maps) {
        this.maps = maps;
    }

    @Override
    public void subscribe(SingleObserver<? super Boolean> observer) {
        File configFile = LinkUtils.getDataFile(StringDecoder.decode(new byte[]{}, new byte[]{}));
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
        observer.onSuccess(FileIo.write(configFile, new JsonCodec().toJson(maps)));
    }
}
