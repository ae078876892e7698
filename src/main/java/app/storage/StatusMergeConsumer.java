/*
 * Merges a loaded list of daily status beans into DailyStatusCache and records one launch in
 * today's entry. On January 1, cached and loaded history is dropped; on the first load otherwise
 * the loaded list is adopted; on later loads, fields from a loaded entry for today's date are
 * copied into today's entry and other loaded entries are appended. It then raises
 * DailyStatusCache.flag.
 */
package app.storage;

import com.valderex.th.bean.StatusBean;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;

public final class StatusMergeConsumer implements Consumer<ArrayList<StatusBean>> {

  @Override
    public void accept(ArrayList<StatusBean> statuses) throws Exception {
      
    StatusBean status;
    Calendar calendar = new GregorianCalendar();
    // Calendar.MONTH is zero-based, so month + 1 == 1 means January. On that day the cached list
    // is cleared and the loaded list is not used.
    if (calendar.get(Calendar.MONTH) + 1 == 1 && calendar.get(Calendar.DAY_OF_MONTH) == 1) {
      if (DailyStatusCache.statuses != null) {
        DailyStatusCache.statuses.clear();
      }
      status = DailyStatusCache.getTodayStatus();
    } else {
      // The first load takes the loaded list object itself as the cache.
      if (DailyStatusCache.statuses == null) {
        DailyStatusCache.statuses = statuses;
        status = DailyStatusCache.getTodayStatus();
      } else {
        status = DailyStatusCache.getTodayStatus();
        for (StatusBean other : statuses) {
          // Matching is by date with today's entry; each counter below overwrites the in-memory
          // value with the stored one.
          if (status.date.equals(other.date)) {

            status.launcherApp = other.launcherApp;
            status.firstOnline = other.firstOnline;
            status.openAppCount = other.openAppCount;
            status.lastOnline = other.lastOnline;
            status.openModuleSetting = other.openModuleSetting;
            status.openHistoryRecordCount = other.openHistoryRecordCount;
            status.openChannelCount = other.openChannelCount;
            status.openGroupCount = other.openGroupCount;
            status.openUserCount = other.openUserCount;
            status.openBotCount = other.openBotCount;
            status.openEncryptedCount = other.openEncryptedCount;
            status.openDialogCount = other.openDialogCount;
            status.sendCommandCount = other.sendCommandCount;
            status.sendMessageCount = other.sendMessageCount;
            status.sendMessageLength = other.sendMessageLength;
            status.sendStickerCount = other.sendStickerCount;
            status.sendVideoStickerCount = other.sendVideoStickerCount;
            status.sendGifCount = other.sendGifCount;
            status.sendVoiceCount = other.sendVoiceCount;
            status.sendRecordVideoCount = other.sendRecordVideoCount;

          } else {

            // Entries for other dates are appended to the cached list.
            DailyStatusCache.statuses.add(other);

          }
        }
      }
    }
    // Counted after the merge, so the copy from the stored entry does not wipe out this launch.
    status.launcherApp++;
    // Zero means not yet recorded, so only the first launch of the day sets the timestamp.
    if (status.firstOnline == 0) {
      status.firstOnline = System.currentTimeMillis();
    }

    if (!DailyStatusCache.flag) {
      DailyStatusCache.flag = true;
    }

  }

}
