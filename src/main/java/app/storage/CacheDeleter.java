package app.storage;

import io.reactivex.functions.Consumer;

import app.hook2.LinkUtils;
import text.StringDecoder;

/** Drops the incognito backup once ConfigSaver has written the data file. */
public final class CacheDeleter implements Consumer<Boolean> {

    @Override
    public void accept(Boolean saved) throws Exception {
        if (saved) {
            LinkUtils.getCacheFile(StringDecoder.decode(new byte[]{}, new byte[]{})).delete();
        }
    }
}
