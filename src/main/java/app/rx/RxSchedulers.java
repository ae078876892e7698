package app.rx;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public final class RxSchedulers {

    public static final Scheduler ioScheduler = Schedulers.io();

    public static Scheduler mainThread() {
        return AndroidSchedulers.mainThread();
    }
}
