package com.valderex.th.function.messages;

import android.content.DialogInterface;

import com.valderex.th.R;
import de.robv.android.xposed.XC_MethodHook;

import app.hook.HookUtils;

import dialog.DialogBuilder;

import decoder.StringDecoder;

class AskToSendAudioVideoMessage$1$1 implements Runnable {

    public final XC_MethodHook.MethodHookParam param;

    public AskToSendAudioVideoMessage$1$1(XC_MethodHook.MethodHookParam param) {
        this.param = param;
    }

    @Override
    public void run() {
        DialogBuilder.Builder dialogBuilder = new DialogBuilder.Builder<>();
        dialogBuilder.setTitle(R.string.send_video_message_confirm);
        dialogBuilder.setMessage(StringDecoder.decode(new byte[]{}, new byte[]{}));
        dialogBuilder.setNegativeButton(StringDecoder.decode(new byte[]{}, new byte[]{}), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                try {
                    param.args[0] = 0;
                    HookUtils.invokeOriginal(param);
                } catch (Throwable th) {
                    HookUtils.logThrowable(th);
                }
            }
        });
        dialogBuilder.setPositiveButton(StringDecoder.decode(new byte[]{}, new byte[]{}), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                try {
                    HookUtils.invokeOriginal(param);
                } catch (Throwable th) {
                    HookUtils.logThrowable(th);
                }
            }
        });
        dialogBuilder.show();
    }

}
