/*
 * Installs the hooks that keep a recent-chats history in the host app and share one static pending
 * link among them. HistoryRecord$3, $4 and $6 capture a Uri into uri, and $1, $2 and $5 clear it.
 * $7, $9 and $10 read it to fill in names, invite URLs or invite entries, then clear it. Scroll
 * positions are captured by $8 and written back by $7. $11, $12 and $13 fill, add and handle an
 * extra row for chats that have a saved URL.
 */
package com.valderex.th.function.core;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import de.robv.android.xposed.XposedHelpers;

import dialog.DialogBuilder;

import feature.HookFeature;

import app.hook.XposedReflect;

import text.StringDecoder;

import types.HostClasses;

import xrg.base.BaseHookInit;

public class HistoryRecord extends HookFeature {

    /**
     * Single shared instance of the feature.
     */
    public static final HistoryRecord INSTANCE = new HistoryRecord();

    /**
     * Static, so every hook class sees the same link. HistoryRecord$1, $2 and $5 assign it
     * directly instead of calling setUri.
     */
    public static Uri uri;

    public static Uri getUri() {
        return uri;
    }

    public static void setUri(Uri uri) {
        HistoryRecord.uri = uri;
    }

    /**
     * XposedHelpers.findAndHookMethod throws when a target is not found, so one missing target
     * stops every hook after it from being installed.
     */
    @Override
    public final void installHooks() {
        // Captures a link from the host object's intent before a method that takes a Bundle.
        addUnhook(XposedHelpers.findAndHookMethod(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                BaseHookInit.requireClassLoader(),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                Bundle.class,
                new HistoryRecord$3()));

        // Captures the data of an Intent argument.
        addUnhook(XposedHelpers.findAndHookMethod(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                BaseHookInit.requireClassLoader(),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                Intent.class,
                new HistoryRecord$4()));

        // Clears the link before a no-argument method.
        addUnhook(XposedHelpers.findAndHookMethod(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                BaseHookInit.requireClassLoader(),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                new HistoryRecord$5()));

        // Captures the Uri argument of a method that also takes a Context, three booleans and a
        // host holder type.
        addUnhook(XposedHelpers.findAndHookMethod(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                BaseHookInit.requireClassLoader(),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                Context.class,
                Uri.class,
                boolean.class,
                boolean.class,
                boolean.class,
                HostClasses.Holder.type,
                new HistoryRecord$6()));

        // Clears the link after a method that takes a Dialog, a boolean and a dismiss listener.
        addUnhook(XposedHelpers.findAndHookMethod(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                BaseHookInit.requireClassLoader(),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                Dialog.class,
                boolean.class,
                DialogInterface.OnDismissListener.class,
                new HistoryRecord$1()));

        // Clears the link after a method that takes the builder's dialog class.
        addUnhook(XposedHelpers.findAndHookMethod(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                BaseHookInit.requireClassLoader(),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                DialogBuilder.Builder.dialogClass,
                new HistoryRecord$2()));

        // Writes back saved offsets before, and records history after, a no-argument method.
        addUnhook(XposedHelpers.findAndHookMethod(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                BaseHookInit.requireClassLoader(),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                new HistoryRecord$7()));

        // Starts the asynchronous offset capture before a no-argument method.
        addUnhook(XposedHelpers.findAndHookMethod(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                BaseHookInit.requireClassLoader(),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                new HistoryRecord$8()));

        // Hooks a constructor, not a method, to record the chat named in its Bundle argument.
        addUnhook(XposedHelpers.findAndHookConstructor(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                BaseHookInit.requireClassLoader(),
                Bundle.class,
                new HistoryRecord$9()));

        // Stores invite links and installs the long-click save listener.
        addUnhook(XposedHelpers.findAndHookMethod(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                BaseHookInit.requireClassLoader(),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                new HistoryRecord$10()));

        // The parameter class is found first because the hook signature needs it as a Class
        // object.
        Class<?> holderClass = XposedReflect.findClass(StringDecoder.decode(new byte[]{}, new byte[]{}));
        addUnhook(XposedHelpers.findAndHookMethod(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                BaseHookInit.requireClassLoader(),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                holderClass,
                int.class,
                new HistoryRecord$11()));

        // Makes room for the extra row that holds a saved URL.
        addUnhook(XposedHelpers.findAndHookMethod(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                BaseHookInit.requireClassLoader(),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                new HistoryRecord$12()));

        // Opens the option list for the extra row and skips the host's own handling.
        addUnhook(XposedHelpers.findAndHookMethod(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                BaseHookInit.requireClassLoader(),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                int.class,
                View.class,
                float.class,
                float.class,
                new HistoryRecord$13()));
    }
}
