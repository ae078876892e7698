/*
 * Runnable holding a result pair and user and chat lists for a SendMessageHook$10 step. When
 * result[0] is true, it passes the users and chats to a reflective call on the default slot, then
 * passes a list read from result[1] with the parent bean's chatId. Afterwards it removes from the
 * parent's chat every user that ValueCasts.asFlag accepts and SendMessageHook.blockedIds does not
 * contain.
 */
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
    public final ArrayList users;
    public final ArrayList chats;

    public SendMessageHook$10$1(SendMessageHook$10 sendMessageHook$10, Object[] objArr, ArrayList users, ArrayList chats) {
        this.parent = sendMessageHook$10;
        this.result = objArr;
        this.users = users;
        this.chats = chats;
    }

    @Override
    public final void run() {
        // result[0] must hold a Boolean; the removal loop below runs whether it is true or false.
        if (((Boolean) this.result[0]).booleanValue()) {
            MethodInvoker.invoke(SlotTimestamps.defaultSlot(), StringDecoder.decode(new byte[]{}, new byte[]{}), new Object[]{this.users, this.chats, Boolean.TRUE, Boolean.TRUE});
            long dialogId = this.parent.bean.chatId;
            Object obj = this.result[1];
            ArrayList list = (ArrayList) XposedReflect.getObjectField(obj, StringDecoder.decode(new byte[]{}, new byte[]{}));
            MethodInvoker.invoke(SlotTimestamps.defaultSlot(), StringDecoder.decode(new byte[]{}, new byte[]{}), dialogId, list);
        }
        for (Object user : this.users) {
            // Same test as SendMessageHook$10$2, so the users removed here are the ones that
            // predicate passes.
            if (ValueCasts.asFlag(user) && !SendMessageHook.blockedIds.contains(ReflectAccess.getLong(user))) {
                SendMessageHook.removeUser(this.parent.bean, user, true);
            }
        }
    }
}
