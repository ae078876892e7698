package app.storage;

import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;

import app.hook2.LinkUtils;
import com.google.gson.Gson;

/** Saves the send-typing lists that LinkedMapLoader reads; SendTypingBackupDeleter drops the backup after. */
public final class SendTypingSaver implements SingleSource<Boolean> {

    @Override
    public void subscribe(SingleObserver<? super Boolean> observer) {
        observer.onSuccess(LinkUtils.writeWithBackup("send_typing", new Gson().toJson(HistoryCache.linkedMaps)));
    }
}
