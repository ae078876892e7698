/*
 * Success handler for a save: when the result is true, it deletes the cache file named by the
 * decoded string.
 */
package app.storage;

import io.reactivex.functions.Consumer;

import java.io.File;

import app.hook2.LinkUtils;
import text.StringDecoder;

public final class DeleteFileConsumer implements Consumer<Boolean> {

    @Override
    public void accept(Boolean config) throws Exception {
        // A false result leaves the cache copy in place.
        if (config) {
            File cacheFile = LinkUtils.getCacheFile(StringDecoder.decode(new byte[]{}, new byte[]{}));
            cacheFile.delete();
        }
    }
}
