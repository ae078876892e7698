/*
 * Puts a confirmation dialog in front of two send paths of the hooked app, so that the intercepted
 * call runs only after the positive button is chosen. installHooks replaces every method of one
 * decoded name with a stub that shows the dialog. It also places a one-shot after-hook whose
 * handle is kept in unhookHandle. When that hook fires, it removes itself and hooks a six-argument
 * method on an object reached through two fields. There, a flag and the last int argument decide
 * whether to pass the call through, drop it or ask first.
 */
package com.valderex.th.function.plus;

import android.content.DialogInterface;
import android.view.View;

import de.robv.android.xposed.XC_MethodHook;
import de.robv.android.xposed.XposedHelpers;

import com.valderex.th.ui.components.ObjectFieldAccessor;

import codec.StringDecoder;

import dialog.DialogBuilder;

import display.DialogHelper;

import app.hook.HookUtils;
import app.hook.ResultHook;
import app.hook.SafeHook;
import app.hook.XposedReflect;

import feature.HookFeature;

import xrg.base.BaseHookInit;

public class ConfirmBeforeSendingGif extends HookFeature {
    public static final ConfirmBeforeSendingGif INSTANCE = new ConfirmBeforeSendingGif();

    /**
     * Handle of the one-shot after-hook set in installHooks. It is non-null only until that hook
     * fires or onDisable runs, and both of those places null it after unhooking, so it is never
     * removed twice.
     */
    public XC_MethodHook.Unhook unhookHandle;

    /**
     * Unhooks only when a handle is still stored and then clears the field, so later calls,
     * including the check in onDisable, do nothing.
     */
    public static void unhookStored(ConfirmBeforeSendingGif gif) {
        XC_MethodHook.Unhook unhook = gif.unhookHandle;
        if (unhook != null) {
            unhook.unhook();
            gif.unhookHandle = null;
        }
    }

    /**
     * The send hook goes into the feature's general list through addUnhook, not into unhookHandle,
     * so the null check in onDisable never covers it.
     */
    public static void storeUnhook(ConfirmBeforeSendingGif gif, XC_MethodHook.Unhook unhook) {
        gif.addUnhook(unhook);
    }

    @Override
    public final void installHooks() {
        addUnhooks(HookUtils.hookAllMethodsByName(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                BaseHookInit.requireClassLoader(),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                new ResultHook() {
                    @Override
                    public final Object computeResult(XC_MethodHook.MethodHookParam param) throws Throwable {
                        Object chatActivity = ObjectFieldAccessor.getChatActivity(param.thisObject);
                        DialogBuilder.Builder builder = new DialogBuilder.Builder();
                        builder.setTitle(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        builder.setMessage(StringDecoder.decode(new byte[]{}, new byte[]{}));

                        // The negative button has no listener, so declining never runs the
                        // original call.
                        builder.setNegativeButton(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
                        builder.setPositiveButton(StringDecoder.decode(new byte[]{}, new byte[]{}), new DialogInterface.OnClickListener() {
                                     @Override
                                     public void onClick(DialogInterface dialog, int which) {
                                         try {
                                             // Replays the intercepted call with its original
                                             // arguments. Its return value is discarded, and any
                                             // throwable is logged rather than thrown out of the
                                             // click handler.
                                             HookUtils.invokeOriginal(param);
                                         } catch (Throwable t) {
                                             HookUtils.logThrowable(t);
                                         }
                                     }
                                 }
                        );
                        DialogHelper.showDialog(chatActivity, builder.build());

                        return null;
                    }
                }
        ));
        // The handle is kept in unhookHandle rather than passed to addUnhook, so the after-hook
        // can remove just itself once it has run.
        unhookHandle = XposedHelpers.findAndHookMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), BaseHookInit.requireClassLoader(), StringDecoder.decode(new byte[]{}, new byte[]{}),
                new Object[]{new SafeHook() {
                    @Override
                    public final void runAfter(XC_MethodHook.MethodHookParam param) throws Throwable {
                        // the hook only needs to fire once; it then hooks the sending method instead
                        unhookStored(ConfirmBeforeSendingGif.this);
                        // Follows a field of the hooked instance and then a field of that result.
                        // The runtime class of the object found is the class whose send method is
                        // hooked next.
                        Object chatActivityEnterView = XposedReflect.getObjectField(XposedReflect.getObjectField(param.thisObject, StringDecoder.decode(new byte[]{}, new byte[]{})), StringDecoder.decode(new byte[]{}, new byte[]{}));

                        storeUnhook(ConfirmBeforeSendingGif.this,
                                XposedHelpers.findAndHookMethod(chatActivityEnterView.getClass(),

                                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                                        new Object[]{View.class, Object.class, String.class, Object.class, boolean.class, int.class,new ResultHook() {
                                                          @Override
                                                          public final Object computeResult(XC_MethodHook.MethodHookParam param1) throws Throwable {
                                                              boolean isEmojiSearchOpened=(boolean) XposedReflect.callMethod(param1.thisObject,StringDecoder.decode(new byte[]{}, new byte[]{}));
                                                              int notifyOnSend = (int) param1.args[5];
                                                              // There are three outcomes. With isEmojiSearchOpened
                                                              // true and notifyOnSend 0, the original runs at
                                                              // once. With isEmojiSearchOpened false and the int
                                                              // field below above 0, null is returned and nothing
                                                              // is sent, with no dialog. Every other case shows
                                                              // the dialog, for example true with notifyOnSend 1,
                                                              // or false with the field at 0.
                                                              if (!isEmojiSearchOpened
                                                              || notifyOnSend != 0) {
                                                                  // This field check only matters when
                                                                  // isEmojiSearchOpened is false, because the inner
                                                                  // test requires that as well. When it is true, this
                                                                  // branch always falls through to the dialog.
                                                                  if (XposedReflect.getIntField(XposedReflect.getObjectFieldRetry(param1.thisObject),StringDecoder.decode(new byte[]{}, new byte[]{})) > 0) {
                                                                      if (!isEmojiSearchOpened) {
                                                                          return null;
                                                                      }
                                                                  }
                                                                  Object chatActivity = ObjectFieldAccessor.getChatActivity(XposedReflect.getObjectFieldRetry(param1.thisObject));
                                                                  DialogBuilder.Builder builder = new DialogBuilder.Builder();
                                                                  builder.setTitle(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                                                  builder.setMessage(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                                                  builder.setNegativeButton(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
                                                                  builder.setPositiveButton(StringDecoder.decode(new byte[]{}, new byte[]{}), new DialogInterface.OnClickListener() {
                                                                                                @Override
                                                                                                public void onClick(DialogInterface dialog, int which) {
                                                                                                    try {
                                                                                                        // Confirming reruns this call with param1's
                                                                                                        // arguments, the same as in the first hook. A
                                                                                                        // failure is only logged.
                                                                                                        HookUtils.invokeOriginal(param1);
                                                                                                    } catch (Throwable t) {
                                                                                                        HookUtils.logThrowable(t);
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                  );
                                                                  DialogHelper.showDialog(chatActivity, builder.build());

                                                                  return null;
                                                              } else {
                                                                  return HookUtils.invokeOriginal(param1);
                                                              }
                                                          }
                                        }
                                }
                        ));
                    }
                }
                });
    }

    @Override
    public final void onDisable() {
        // Only the one-shot hook is handled here, for the case where it never fired. Hooks
        // registered through addUnhook or addUnhooks are not touched by this code.
        if (unhookHandle != null) {
            unhookHandle.unhook();
            unhookHandle = null;
        }
        super.onDisable();
    }
}
