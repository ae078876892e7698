/*
 * Merges a loaded group-to-channel map of integer sets into HistoryCache.channelMaps, then marks
 * the cache initialized. When no map exists yet, the loaded one is adopted as is; otherwise each
 * channel's set is united into the existing one.
 */
package app.storage;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

public final class FlagMergeConsumer implements Consumer<HashMap<Long, HashMap<Long, HashSet<Integer>>>> {

    @Override
    public void accept(HashMap<Long, HashMap<Long, HashSet<Integer>>> groupConfigs) throws Exception {
        // With existing data, merging keeps entries already in memory instead of overwriting them
        // with the loaded ones.
        if (HistoryCache.channelMaps != null) {
            Iterator<Map.Entry<Long, HashMap<Long, HashSet<Integer>>>> iterator = groupConfigs.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<Long, HashMap<Long, HashSet<Integer>>> entry = iterator.next();
                long groupId = entry.getKey();
                // Gets or creates the in-memory channel map for this group.
                HashMap<Long, HashSet<Integer>> channels = HistoryCache.ensureChannelMap(groupId);
                Iterator<Map.Entry<Long, HashSet<Integer>>> channelIterator = entry.getValue().entrySet().iterator();
                while (channelIterator.hasNext()) {
                    Map.Entry<Long, HashSet<Integer>> channelEntry = channelIterator.next();
                    long channelId = channelEntry.getKey();
                    HashSet<Integer> seqs1 = channelEntry.getValue();
                    HashSet<Integer> seqs2 = null;
                    if (channels.containsKey(channelId)) {
                        seqs2 = channels.get(channelId);
                    }
                    // An absent channel takes the loaded set only if it has elements. For example,
                    // existing {10=[3]} merged with loaded {10=[4], 11=[]} gives {10=[3,4]};
                    // channel 11 is not added.
                    if (seqs2 == null) {
                        if (seqs1 != null && (!seqs1.isEmpty())) {
                            channels.put(channelId, seqs1);
                        }
                    } else {
                        seqs2.addAll(seqs1);
                    }
                }
            }
        } else {
            // The loaded map becomes the cache object itself, so later changes go into it.
            HistoryCache.channelMaps = groupConfigs;
        }
        // Set after the merge so the flag is raised only once the data is in place.
        if (!HistoryCache.initialized) {
            HistoryCache.initialized = true;
        }
    }
}
