package app.storage;

import com.valderex.th.bean.StatusBean;

import io.reactivex.disposables.Disposable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/** The usage statistics, one StatusBean a day, kept by StatusListLoader and HistoryCache. */
public final class DailyStatusCache {

    public static ArrayList<StatusBean> statuses;
    /** Set once the saved statistics are merged in, so that the saves may write them. */
    public static boolean flag;
    public static Disposable task;

    public static StatusBean getTodayStatus() {
        String date = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date());
        if (statuses == null) {
            statuses = new ArrayList<>();
        }
        for (int i = statuses.size() - 1; i >= 0; i--) {
            StatusBean status = statuses.get(i);
            if (date.equals(status.date)) {
                return status;
            }
        }
        StatusBean status = new StatusBean();
        status.date = date;
        statuses.add(status);
        return status;
    }
}
