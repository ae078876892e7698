package app.storage;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

/** Merges the send-typing lists that LinkedMapLoader read into those kept since the start. */
public final class LinkedMapMerger implements Consumer<HashMap<Long, HashMap<Long, String>>> {

    @Override
    public void accept(HashMap<Long, HashMap<Long, String>> saved) throws Exception {
        if (HistoryCache.linkedMaps == null) {
            HistoryCache.linkedMaps = saved;
            return;
        }
        for (Map.Entry<Long, HashMap<Long, String>> entry : saved.entrySet()) {
            HashMap<Long, String> map = HistoryCache.linkedMaps.get(entry.getKey());
            if (map == null) {
                HistoryCache.linkedMaps.put(entry.getKey(), entry.getValue());
            } else {
                for (Map.Entry<Long, String> chat : entry.getValue().entrySet()) {
                    if (!map.containsKey(chat.getKey())) {
                        map.put(chat.getKey(), chat.getValue());
                    }
                }
            }
        }
    }
}
