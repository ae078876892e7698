package app.storage;

import io.reactivex.functions.Consumer;

import app.hook2.LinkUtils;

/** Drops the send-typing backup once SendTypingSaver has written the data file. */
public final class SendTypingBackupDeleter implements Consumer<Boolean> {

    @Override
    public void accept(Boolean saved) throws Exception {
        if (saved) {
            LinkUtils.getCacheFile("send_typing").delete();
        }
    }
}
