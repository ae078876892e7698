/*
 * Error handler that logs each received Throwable through HookUtils.logError under a decoded
 * message.
 */
package app.storage;

import io.reactivex.functions.Consumer;

import app.hook.HookUtils;
import text.StringDecoder;

public final class ErrorLogConsumer implements Consumer<Throwable> {

  @Override
  public void accept(Throwable throwable) throws Exception {
    HookUtils.logError(StringDecoder.decode(new byte[]{}, new byte[]{}), throwable);
  }
}
