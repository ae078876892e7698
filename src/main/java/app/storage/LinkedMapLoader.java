package app.storage;

import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;

import java.io.File;
import java.util.HashMap;

import app.hook.HookUtils;
import app.hook2.LinkUtils;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import util.FileIo;

/** Reads the send-typing lists that SendTypingSaver saves. */
public final class LinkedMapLoader implements SingleSource<HashMap<Long, HashMap<Long, String>>> {

    @Override
    public void subscribe(SingleObserver<? super HashMap<Long, HashMap<Long, String>>> observer) {
        File configFile = LinkUtils.getDataFile("send_typing");
        File cacheFile = LinkUtils.getCacheFile("send_typing");
        if (cacheFile.exists()) {
            configFile.delete();
            cacheFile.renameTo(configFile);
        }
        HashMap<Long, HashMap<Long, String>> config = null;
        try {
            config = new Gson().fromJson(FileIo.read(configFile), new TypeToken<HashMap<Long, HashMap<Long, String>>>() {}.getType());
        } catch (JsonParseException e) {
            HookUtils.logError("Send typing file read error", e);
        }
        if (config == null) {
            config = new HashMap<>();
        }
        observer.onSuccess(config);
    }
}
