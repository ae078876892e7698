package com.valderex.th.function.messages;

import com.valderex.th.ui.components.ObjectFieldAccessor;

import de.robv.android.xposed.XC_MethodHook;

import app.hook.ResultHook;

import dialog.DialogBuilder;

import decoder.StringDecoder;

import views.ViewUpdater;

class AskToSendMessage$1 extends ResultHook {

    public AskToSendMessage$1() {

    }

    @Override
    public final Object computeResult(XC_MethodHook.MethodHookParam param) throws Throwable {
        Object chatActivity = ObjectFieldAccessor.getChatActivity(param.thisObject);
        DialogBuilder.Builder dialogBuilder = new DialogBuilder.Builder<>();
        dialogBuilder.setTitle(StringDecoder.decode(new byte[]{}, new byte[]{}));
        dialogBuilder.setMessage(StringDecoder.decode(new byte[]{}, new byte[]{}));
        dialogBuilder.setNegativeButton(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
        dialogBuilder.setPositiveButton(StringDecoder.decode(new byte[]{}, new byte[]{}), new AskToSendMessage$1$1(param));
        // The original call only runs from the confirm button
        ViewUpdater.showDialog(chatActivity, dialogBuilder.build());
        return null;
    }

}
