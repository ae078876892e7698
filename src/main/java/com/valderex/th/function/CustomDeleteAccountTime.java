/*
 * Replaces one host method call with a number-picker dialog where the user picks an account
 * time-to-live from 0 to 366 days, then sends it as a SetAccountTtlRequest. installHooks hooks a
 * host method that takes a Context. After that method runs, the hook reaches an object through two
 * field reads and hooks a View/int method on that object's runtime class, keeping the handle in
 * hookHandle. When the int argument matches a stored view type, the picker is shown and the host
 * method is skipped. A matching response sets a boolean field, passes the chosen day count to
 * Invoker and calls a method on a dialog field.
 */
package com.valderex.th.function;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.NumberPicker;

import app.reflect.ClassHolder2;
import app.reflect.AccountTtl;
import app.reflect.RequestCallback;
import app.reflect.InvocationDispatcher;
import app.reflect.SetAccountTtlRequest;

import app.bridge.Invoker;
import app.bridge.SystemCalls;

import codec.StringDecoder;

import com.valderex.th.R;
import de.robv.android.xposed.XC_MethodHook;
import de.robv.android.xposed.XposedHelpers;

import dialog.DialogBuilder;

import java.util.Objects;
import views.ViewUpdater;

import feature.HookFeature;

import app.hook.SafeHook;
import app.hook.XposedReflect;


import xrg.base.BaseHookInit;

public class CustomDeleteAccountTime extends HookFeature {
    /**
     * Handle of the runtime hook on the nested object's class, or null when none is active. It is
     * not passed to addUnhook, so removeHook must release it.
     */
    public XC_MethodHook.Unhook hookHandle;
    public static final CustomDeleteAccountTime INSTANCE = new CustomDeleteAccountTime();

    @Override
    public final void installHooks() {
        // Each run drops the previous nested hook before adding a new one. Without this, repeated
        // calls would stack hooks on the same class and hookHandle would lose track of the earlier
        // ones.
        addUnhook(XposedHelpers.findAndHookMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), BaseHookInit.requireClassLoader(), StringDecoder.decode(new byte[]{}, new byte[]{}), new Object[]{Context.class, new SafeHook() {
            @Override
            public final void runAfter(final MethodHookParam param) throws Throwable {
                // reset
                removeHook();

                Object delDialog = XposedReflect.getObjectField(XposedReflect.getObjectField(param.thisObject, StringDecoder.decode(new byte[]{}, new byte[]{})), StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The hook is placed on the class, not the instance, so it fires for every object
                // of that class until removeHook runs.
                hookHandle = XposedHelpers.findAndHookMethod(delDialog.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}), new Object[]{View.class, int.class, new SafeHook() {
                    @Override
                    public final void runBefore(final MethodHookParam param) throws Throwable {
                        // viewType is boxed to Integer before Objects.equals, so it matches only
                        // when args[1] holds the same int value. Any other view type falls through
                        // to the host method unchanged.
                        int viewType = XposedReflect.getIntField(XposedReflect.getObjectFieldRetry(param.thisObject), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (Objects.equals(viewType, param.args[1])) {
                            final Object dialog = XposedReflect.getObjectFieldRetry(param.thisObject);
                            final DialogBuilder.PickerDialogBuilder builder = new DialogBuilder.PickerDialogBuilder();
                            builder.setTitle(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            builder.setMessage(R.string.custom_delete_account_time_days);
                            builder.setMinValue(0);
                            builder.setMaxValue(366);
                            builder.setValue(Invoker.invokeInt());
                            builder.setNegativeButton(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
                            builder.setPositiveButton(StringDecoder.decode(new byte[]{}, new byte[]{}), new DialogInterface.OnClickListener() {
                                @Override
                                public final void onClick(DialogInterface dialog, int which) {
                                    // clearFocus makes NumberPicker commit a value still being
                                    // typed into its text field, so getValue below returns it
                                    // rather than the previous value.
                                    NumberPicker numberPicker = ((Dialog) dialog).findViewById(R.id.picker);
                                    numberPicker.clearFocus();

                                    SetAccountTtlRequest request = new SetAccountTtlRequest();
                                    final AccountTtl ttl = new AccountTtl();

                                    // For example, a picker left at 180 gives ttl.days = 180, and
                                    // the request carries ttl's handle rather than the AccountTtl
                                    // object itself.
                                    ttl.days = numberPicker.getValue();
                                    request.ttl = ttl.getHandle();

                                    InvocationDispatcher.sendRequest(request, new RequestCallback() {
                                        @Override
                                        public final void onResult(final Object response, final Object error) {
                                            SystemCalls.post(new Runnable() {
                                                @Override
                                                public final void run() {
                                                    // The error argument is never inspected, and nothing
                                                    // happens unless the response is an instance of
                                                    // ClassHolder2.targetClass.
                                                    if (ClassHolder2.targetClass.isInstance(response)) {
                                                        // param here is the inner hook's parameter, so the
                                                        // dialog object is read again from the same host
                                                        // instance at the time the response arrives.
                                                        final Object mydialog = XposedReflect.getObjectFieldRetry(param.thisObject);
                                                        XposedReflect.setBooleanField(mydialog, StringDecoder.decode(new byte[]{}, new byte[]{}), true);
                                                        Invoker.invokeIndexed(ttl.days);
                                                        XposedReflect.callMethod(XposedReflect.getObjectField(mydialog, StringDecoder.decode(new byte[]{}, new byte[]{})), StringDecoder.decode(new byte[]{}, new byte[]{}));
                                                    }
                                                }
                                            });
                                        }
                                    });
                                }
                            });

                            ViewUpdater.showDialog(dialog, builder.build());
                            // Setting a null result before the host method runs skips it, so the
                            // picker replaces the host behaviour for this view type only.
                            param.setResult(null);
                        }
                    }
                }});
            }
        }}));
        // Runs before a no-argument host method and drops the nested hook, so it does not outlive
        // that point.
        addUnhook(XposedHelpers.findAndHookMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), BaseHookInit.requireClassLoader(), StringDecoder.decode(new byte[]{}, new byte[]{}), new Object[]{new SafeHook() {
            @Override
            public final void runBefore(MethodHookParam param) throws Throwable {
                removeHook();
            }
        }}));
    }

    @Override
    public final void disable() {
        super.disable();
        // The runtime hook is not among those released by super.disable, so it is removed here
        // too.
        removeHook();
    }

    public final void removeHook() {
        // Reads the field once into a local and then nulls it, so a second call does nothing.
        XC_MethodHook.Unhook hookHandle = this.hookHandle;
        if (hookHandle != null) {
            hookHandle.unhook();
            this.hookHandle = null;
        }
    }
}
