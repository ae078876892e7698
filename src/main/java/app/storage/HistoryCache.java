package app.storage;

import android.util.Base64;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.disposables.Disposable;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;

import app.hook2.LinkUtils;
import com.google.gson.Gson;
import text.StringDecoder;

/**
 * Per account: the channel maps (SetMapLoader, FlagMergeConsumer, ChannelMapSaver) and the
 * send-typing lists (LinkedMapLoader, SendTypingSaver). An instance writes the usage statistics
 * that StatusListLoader reads.
 */
public final class HistoryCache implements SingleOnSubscribe<Boolean> {

    public static HashMap<Long, HashMap<Long, HashSet<Integer>>> channelMaps;
    /** Set once the saved channel maps are merged in, so that the saves may write them. */
    public static boolean initialized;
    public static Disposable loadTask;

    public static HashMap<Long, HashMap<Long, String>> linkedMaps;
    /** The send-typing list of the current account: dialog id to title. */
    public static HashMap currentMap;
    public static Disposable refreshTask;

    public static HashMap<Long, HashSet<Integer>> ensureChannelMap(long id) {
        if (channelMaps == null) {
            channelMaps = new HashMap<>();
        }
        HashMap<Long, HashSet<Integer>> map = channelMaps.get(id);
        if (map == null) {
            map = new HashMap<>();
            channelMaps.put(id, map);
        }
        return map;
    }

    public static void selectLinkedMap(long id) {
        if (linkedMaps == null) {
            linkedMaps = new HashMap<>();
        }
        HashMap<Long, String> map = linkedMaps.get(id);
        if (map == null) {
            map = new HashMap<>();
            linkedMaps.put(id, map);
        }
        currentMap = map;
    }

    public static boolean hasEntry(long id) {
        return currentMap != null && currentMap.containsKey(id);
    }

    @Override
    public void subscribe(SingleEmitter<Boolean> emitter) throws Exception {
        String json = new Gson().toJson(DailyStatusCache.statuses);
        emitter.onSuccess(LinkUtils.writeWithBackup(StringDecoder.decode(new byte[]{}, new byte[]{}), Base64.encodeToString(json.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP)));
    }
}
