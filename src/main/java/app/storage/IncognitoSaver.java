package app.storage;

import com.valderex.th.config.IncognitoMode;

import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;

import app.hook2.LinkUtils;
import com.google.gson.Gson;

/** Saves the incognito exceptions that IncognitoMode.load reads; IncognitoBackupDeleter drops the backup after. */
public final class IncognitoSaver implements SingleSource<Boolean> {

    @Override
    public void subscribe(SingleObserver<? super Boolean> observer) {
        observer.onSuccess(LinkUtils.writeWithBackup("incognito", new Gson().toJson(IncognitoMode.maps)));
    }
}
