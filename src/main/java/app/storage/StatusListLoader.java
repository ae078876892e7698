/*
 * Single source that loads the stored list of status beans. It restores a leftover cache file over
 * the data file, reads the text, Base64-decodes it through LinkUtils and parses the JSON. Any
 * failure along the way is logged and yields an empty list.
 */
package app.storage;

import com.valderex.th.bean.StatusBean;

import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;

import java.io.File;
import java.util.ArrayList;

import text.StringDecoder;
import app.hook.HookUtils;
import app.hook2.LinkUtils;
import com.google.gson.Gson;
import util.FileIo;

public final class StatusListLoader implements SingleSource<ArrayList<StatusBean>> {

    @Override
    public void subscribe(SingleObserver<? super ArrayList<StatusBean>> observer) {
        File statusFile = LinkUtils.getDataFile(StringDecoder.decode(new byte[]{}, new byte[]{}));
        File cacheFile = LinkUtils.getCacheFile(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The cache copy takes precedence: the data file is deleted and the cache is renamed into
        // its place.
        if (cacheFile.exists()) {
            statusFile.delete();
            cacheFile.renameTo(statusFile);
        }
        if (statusFile.exists()) {
            if (!statusFile.canRead()) {
                HookUtils.logMessage(StringDecoder.decode(new byte[]{}, new byte[]{}) + statusFile + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        ArrayList<StatusBean> statuses = null;
        try {
            // The stored text is Base64 and must be decoded before Gson sees it; the catch covers
            // read, decode and parse errors alike.
            String json = FileIo.read(statusFile);
            json = LinkUtils.decodeBase64(json);
            statuses = new Gson().fromJson(json, new StatusListType().getType());
        } catch (Exception e) {
            HookUtils.logError(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
        }
        // Subscribers receive an empty list rather than null.
        if (statuses == null) {
            statuses = new ArrayList<>();
        }
        observer.onSuccess(statuses);
    }
}
