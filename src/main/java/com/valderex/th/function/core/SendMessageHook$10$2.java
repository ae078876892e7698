/*
 * Predicate that accepts an object only when ValueCasts.asFlag holds and its id from
 * ReflectAccess.getLong is not in SendMessageHook.blockedIds.
 */
package com.valderex.th.function.core;

import app.reflect.ReflectAccess;

import io.reactivex.functions.Predicate;

import app.bridge.ValueCasts;

class SendMessageHook$10$2 implements Predicate<Object> {
    public SendMessageHook$10$2() {
    }

    @Override
    public final boolean test(Object obj) throws Exception {
        return ValueCasts.asFlag(obj) && !SendMessageHook.blockedIds.contains(ReflectAccess.getLong(obj));
    }
}
