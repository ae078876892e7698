package app.storage;

import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;

import java.util.HashMap;
import java.util.HashSet;

import app.hook2.LinkUtils;
import com.google.gson.Gson;
import text.StringDecoder;

/** Saves the channel maps that SetMapLoader reads; DeleteFileConsumer drops the backup after. */
public final class ChannelMapSaver implements SingleSource<Boolean> {

    public final HashMap<Long, HashMap<Long, HashSet<Integer>>> maps;

    public ChannelMapSaver(HashMap<Long, HashMap<Long, HashSet<Integer>>> maps) {
        this.maps = maps;
    }

    @Override
    public void subscribe(SingleObserver<? super Boolean> observer) {
        observer.onSuccess(LinkUtils.writeWithBackup(StringDecoder.decode(new byte[]{}, new byte[]{}), new Gson().toJson(maps)));
    }
}
