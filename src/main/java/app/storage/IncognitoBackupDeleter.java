package app.storage;

import io.reactivex.functions.Consumer;

import app.hook2.LinkUtils;

/** Drops the incognito backup once IncognitoSaver has written the data file. */
public final class IncognitoBackupDeleter implements Consumer<Boolean> {

    @Override
    public void accept(Boolean saved) throws Exception {
        if (saved) {
            LinkUtils.getCacheFile("incognito").delete();
        }
    }
}
