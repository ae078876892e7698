/*
 * Handles each page of members read for the deleted-account cleanup. The page arrives as a pair of
 * a Boolean and the host's response. It takes two lists from the response and posts
 * SendMessageHook$10$1 with them when the page qualifies.
 */
package com.valderex.th.function.core;

import app.bridge.SystemCalls;

import app.hook.XposedReflect;

import com.valderex.th.bean.ChatActivityBean;

import common.StringDecoder;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;

class SendMessageHook$10 implements Consumer<Object[]> {
    public final ChatActivityBean bean;

    public SendMessageHook$10(ChatActivityBean chatActivityBean) {
        this.bean = chatActivityBean;
    }

    @Override
    public final void accept(Object[] objArr) throws Exception {
        // Both lists are read as fields of the response object and handed on to the posted
        // runnable unchanged.
        ArrayList<Object> users = (ArrayList<Object>) XposedReflect.getObjectField(objArr[1], StringDecoder.decode(new byte[]{}, new byte[]{}));
        ArrayList chats = (ArrayList) XposedReflect.getObjectField(objArr[1], StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The first page is kept by the host; the others only matter when they hold a deleted account
        if (((Boolean) objArr[0]).booleanValue() || Observable.fromIterable(users).any(new SendMessageHook$10$2()).blockingGet()) {
            SystemCalls.post(new SendMessageHook$10$1(this, objArr, users, chats));
        }
    }
}
