/*
 * Single source that loads a two-level map of long keys to booleans from a JSON data file,
 * restoring a leftover cache copy first. Any missing, empty or unparseable content yields an empty
 * map, so subscribers never receive null.
 */
package app.storage;

import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;

import java.io.File;
import java.util.HashMap;

import text.StringDecoder;
import app.hook.HookUtils;
import app.hook2.LinkUtils;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import util.FileIo;

public final class BooleanMapLoader implements SingleSource<HashMap<Long, HashMap<Long, Boolean>>> {

  @Override
  public void subscribe(SingleObserver<? super HashMap<Long, HashMap<Long, Boolean>>> observer) {
    File configFile = LinkUtils.getDataFile(StringDecoder.decode(new byte[]{}, new byte[]{}));
    File cacheFile = LinkUtils.getCacheFile(StringDecoder.decode(new byte[]{}, new byte[]{}));
    // A present cache file replaces the data file before reading.
    if (cacheFile.exists()) {
      configFile.delete();
      cacheFile.renameTo(configFile);
    }
    if (configFile.exists() && !configFile.canRead()) {
      HookUtils.logMessage(StringDecoder.decode(new byte[]{}, new byte[]{})
          + configFile
          + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    HashMap<Long, HashMap<Long, Boolean>> config = null;
    try {
      // Only JsonParseException is caught here and logged; the null check that follows covers a
      // file with no content.
      config = new Gson().fromJson(FileIo.read(configFile), new BooleanMapType().getType());
    } catch (JsonParseException e) {
      HookUtils.logError(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
    }
    if (config == null) {
      config = new HashMap<>();
    }
    observer.onSuccess(config);
  }

}
