package com.valderex.th.ui.components;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;

import app.hook.XposedReflect;
import de.robv.android.xposed.XC_MethodHook;
import de.robv.android.xposed.XposedBridge;
import decode.StringDecoder;
import share.ItemClickListener;

import java.util.Set;

/**
 * The host's in-app share sheet for a text and a link. When the user sends it to chats, the
 * sheet's send callback is passed on to onItemSelected with those chats and the count of messages.
 */
public abstract class ShareAlert {
    public final Dialog dialog;
    private final Set<XC_MethodHook.Unhook> unhooks;

    public ShareAlert(Activity activity, String text, String link) {
        this.dialog = (Dialog) XposedReflect.callStaticMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), activity, null, text, false, link, false);
        this.unhooks = XposedBridge.hookAllMethods(this.dialog.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}), new XC_MethodHook() {
            @Override
            protected void afterHookedMethod(MethodHookParam param) {
                if (param.thisObject == ShareAlert.this.dialog) {
                    onItemSelected(new ItemClickListener(param.args[0]), (Integer) param.args[1]);
                }
            }
        });
        this.dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                for (XC_MethodHook.Unhook unhook : ShareAlert.this.unhooks) {
                    unhook.unhook();
                }
            }
        });
    }

    public abstract void onItemSelected(ItemClickListener dialogs, int count);
}
