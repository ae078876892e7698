package app.storage;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

/** Merges the flags that BooleanMapLoader read into those set since the start. */
public final class FlagMapMerger implements Consumer<HashMap<Long, HashMap<Long, Boolean>>> {

    @Override
    public void accept(HashMap<Long, HashMap<Long, Boolean>> groups) throws Exception {
        if (FlagCache.flagsByGroup == null) {
            FlagCache.flagsByGroup = groups;
            return;
        }
        for (Map.Entry<Long, HashMap<Long, Boolean>> entry : groups.entrySet()) {
            HashMap<Long, Boolean> flags = FlagCache.getOrCreateFlags(entry.getKey());
            for (Map.Entry<Long, Boolean> flag : entry.getValue().entrySet()) {
                if (!flags.containsKey(flag.getKey())) {
                    flags.put(flag.getKey(), flag.getValue());
                }
            }
        }
    }
}
