/*
 * Intercepts every method with a decoded name that starts a call and asks for confirmation in a
 * dialog before it runs. The dialog title depends on whether the call is video. Confirming replays
 * the intercepted call through HookUtils.invokeOriginal with the same arguments.
 */
package com.valderex.th.function.dialog;

import dialog.DialogBuilder;

import android.content.DialogInterface;

import calls.CallRecord;

import codec.StringDecoder;

import de.robv.android.xposed.XC_MethodHook;

import feature.HookFeature;

import app.hook.HookUtils;
import app.hook.SafeHook;

import app.reflect.ObjectAccess;
import app.reflect.ReflectAccess;

import xrg.base.BaseHookInit;

public class AskToCallVoip extends HookFeature {
    public static final AskToCallVoip instance = new AskToCallVoip();

    @Override
    public final void installHooks() {
        addUnhooks(HookUtils.hookAllMethodsByName(StringDecoder.decode(new byte[]{}, new byte[]{}), BaseHookInit.requireClassLoader(), StringDecoder.decode(new byte[]{}, new byte[]{}), new SafeHook() {
            @Override
            public final void runBefore(XC_MethodHook.MethodHookParam param) throws Throwable {
                // Acts only when args[7] is set and at least one target, user (args[0]) or chat
                // (args[1]), is given. Otherwise the call proceeds untouched.
                if (param.args[7] != null && ((param.args[0] != null || param.args[1] != null))) {

                    Object callRecord = CallRecord.getCurrent();
                    // Skip the confirmation when the target matches the current call
                    if (callRecord != null) {
                        // Prefers args[0] and reads args[1] only when it is null, negating that
                        // value. For example, a chat value 500 becomes -500.
                        long userId = param.args[0] != null ? ReflectAccess.getLong(param.args[0]) : -ObjectAccess.getLong(param.args[1]);
                        long defaultPeerId = CallRecord.getUserId(callRecord);
                        // If a call record exists and its user id or call id differs from the
                        // target, the method returns and the call proceeds with no dialog. The
                        // dialog appears when no record exists or both ids match.
                        if (userId != defaultPeerId || CallRecord.getCallId(callRecord) != StringDecoder.asInt(param.args[9])) {
                            return;
                        }
                    }
                    // Suppresses the original call. It now runs only if the positive button is
                    // pressed.
                    param.setResult(null);
                    DialogBuilder.Builder builder = new DialogBuilder.Builder<>();
                    // args[3] is unboxed, so it must be a non-null Boolean.
                    boolean videoCall = (boolean) param.args[3];
                    builder.setTitle(videoCall ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}));
                    builder.setMessage(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    builder.setNegativeButton(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
                    builder.setPositiveButton(StringDecoder.decode(new byte[]{}, new byte[]{}), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            try {
                                // Exceptions from the replayed call are logged rather than thrown
                                // out of the click listener.
                                HookUtils.invokeOriginal(param);
                            } catch (Throwable e) {
                                HookUtils.logThrowable(e);
                            }
                        }
                    });

                    builder.show();
                }
            }

        }));
    }
}
