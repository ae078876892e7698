package app.storage;

import io.reactivex.functions.Consumer;

import app.hook2.LinkUtils;

/** Drops the send-typing backup once CacheMigrator has written the data file. */
public final class CacheDeleter2 implements Consumer<Boolean> {

    @Override
    public void accept(Boolean saved) throws Exception {
        if (saved) {
            LinkUtils.getCacheFile("send_typing").delete();
        }
    }
}
