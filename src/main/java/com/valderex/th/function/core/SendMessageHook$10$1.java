package com.valderex.th.function.core;

import common.StringDecoder;

import app.reflect.ReflectAccess;

import app.hook.XposedReflect;

import java.util.ArrayList;

import app.reflect2.MethodInvoker;

import app.bridge.SlotTimestamps;
import app.bridge.ValueCasts;

class SendMessageHook$10$1 implements Runnable {
    public final SendMessageHook$10 parent;
    public final Object[] result;
    public final ArrayList messages;
    public final ArrayList otherMessages;

    public SendMessageHook$10$1(SendMessageHook$10 sendMessageHook$10, Object[] objArr, ArrayList arrayList, ArrayList arrayList2) {
        this.parent = sendMessageHook$10;
        this.result = objArr;
        this.messages = arrayList;
        this.otherMessages = arrayList2;
    }

    @Override
    public final void run() {
        if (((Boolean) this.result[0]).booleanValue()) {
            MethodInvoker.invoke(SlotTimestamps.defaultSlot(), StringDecoder.decode(new byte[]{}, new byte[]{}), new Object[]{this.messages, this.otherMessages, Boolean.TRUE, Boolean.TRUE});
            long dialogId = this.parent.bean.chatId;
            Object obj = this.result[1];
            ArrayList list = (ArrayList) XposedReflect.getObjectField(obj, StringDecoder.decode(new byte[]{}, new byte[]{}));
            MethodInvoker.invoke(SlotTimestamps.defaultSlot(), StringDecoder.decode(new byte[]{}, new byte[]{}), dialogId, list);
        }
        for (Object obj2 : this.messages) {
            if (ValueCasts.asFlag(obj2) && !SendMessageHook.blockedIds.contains(ReflectAccess.getLong(obj2))) {
                SendMessageHook.removeMessageWithOptionalDelay(this.parent.bean, obj2, true);
            }
        }
    }
}
