/*
 * After a hooked method with one boolean parameter runs, it appends the chat id, and the thread
 * and topic ids when they are non-zero, to the title text held in the second element of an array
 * field of the hooked object. The ids come from a chat object field through ChatReader and
 * IntReader or, when that field is null, from SlotPreferences.readEntry keyed by a long field. A
 * long press on the title copies the chat id and shows a toast. A tap builds a dialog at tap time
 * that lists the ids and the first linked chat found in a list object, with actions to open that
 * chat or copy the id.
 */
package com.valderex.th.function.plus;

import android.content.DialogInterface;
import android.os.Bundle;


import app.bridge.SlotPreferences;
import app.bridge.ValueCasts;

import callback.ClickCallback;

import clipboard.ClipboardHelper;

import com.valderex.th.R;
import decoder.StringDecoder;

import de.robv.android.xposed.XC_MethodHook;
import de.robv.android.xposed.XposedHelpers;

import dialog.DialogBuilder;

import feature.HookFeature;

import app.hook.SafeHook;
import app.hook.XposedReflect;

import app.hook2.LinkUtils;

import reflect.ChatReader;
import reflect.IntReader;
import app.reflect.LongReader;
import app.reflect.ObjectReader;
import app.reflect.ReflectAccess;
import reflect.TargetClasses;

import screen.ViewUpdater;

import app.storage.LocalizedStrings;

import app.ui.ViewWrapper;

import xrg.base.BaseHookInit;

public class ShowIdInProfile extends HookFeature {
    /**
     * Shared singleton; installHooks runs on this instance.
     */
    public static final ShowIdInProfile INSTANCE = new ShowIdInProfile();

    @Override
    public final void installHooks() {
        // findAndHookMethod resolves the decoded class name through the app's class loader and
        // matches a decoded method whose only parameter is a boolean; it throws if no such method
        // exists.
        addUnhook(
                XposedHelpers.findAndHookMethod(
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        BaseHookInit.requireClassLoader(),
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        boolean.class,
                        new SafeHook() {
                            @Override
                            public void runAfter(XC_MethodHook.MethodHookParam param) throws Throwable {
                                // The array must hold at least two elements, because index 1 is
                                // taken as the title view.
                                var columns = (Object[]) XposedReflect.getObjectField(param.thisObject, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                var view = new ViewWrapper(columns[1]);
                                var titleText = view.getText();
                                // When the title already holds the decoded marker, the method
                                // returns before any text or listener is set.
                                if (titleText.toString().contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                    return;
                                }
                                view.setMode();
                                long chatId;
                                // Only the non-null branch assigns topicId again, so ids read
                                // through SlotPreferences never add a topic part.
                                int topicId = 0;
                                int threadId;
                                var object2 = XposedReflect.getObjectField(param.thisObject, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                // With no chat object, readEntry on the long field gives the chat
                                // id through getLong and an optional object through getValue; if
                                // that object is null, threadId stays 0 and the thread part is
                                // left out of both the label and the dialog.
                                if (object2 == null) {
                                    var dialogId = XposedReflect.getLongField(param.thisObject, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    var triple = SlotPreferences.readEntry(dialogId);
                                    chatId = ReflectAccess.getLong(triple);
                                    var object = ReflectAccess.getValue(triple);
                                    if (object == null) {
                                        threadId = 0;
                                    } else {
                                        threadId = XposedReflect.getIntField(object, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    }
                                } else {
                                    // The topic object is read from its own field before the chat
                                    // object is unpacked, and IntReader turns it into the topic
                                    // value below.
                                    var topicObject = XposedReflect.getObjectField(param.thisObject, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    chatId = ChatReader.getChat(object2);
                                    var object = ChatReader.getTopic(object2);
                                    if (object != null) {
                                        topicId = XposedReflect.getIntField(object, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    }
                                    var topicValue = IntReader.readInt(topicObject);
                                    // the field read above belongs to threadId; topicId takes the reader's value
                                    threadId = topicId;
                                    topicId = topicValue;
                                }

                                // The label starts from the current title. With chat id 100,
                                // thread 0 and topic 7, it becomes the title, a separator, 100,
                                // another separator and 7, and the thread part is skipped.
                                var builder = new StringBuilder(titleText);
                                builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                builder.append(chatId);
                                if (threadId != 0) {
                                    builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    builder.append(threadId);
                                }
                                if (topicId != 0) {
                                    builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    builder.append(topicId);
                                }
                                view.setLabel(builder);
                                // The callbacks capture only chatId and threadId. Each is assigned
                                // exactly once on either path, so both stay effectively final as
                                // the anonymous class needs.
                                view.setTouchListener(
                                        new ClickCallback() {
                                            @Override
                                            public void onLongClick() {
                                                // A long press does the same copy and toast as the
                                                // dialog's copy button, with chatId passed as the
                                                // format argument of R.string.id_copied.
                                                ClipboardHelper.copyText(null, String.valueOf(chatId));
                                                StringDecoder.showToast(
                                                        LocalizedStrings.formatString(
                                                                StringDecoder.decode(new byte[]{}, new byte[]{}),
                                                                R.string.id_copied,
                                                                chatId));
                                            }

                                            @Override
                                            public void onClick() {
                                                // A new dialog is built on each tap, so the list
                                                // object field is read at tap time, not when the
                                                // label was set.
                                                var builder = new DialogBuilder.Builder<>();
                                                builder.setTitle(R.string.chat_id);
                                                var tlObject = XposedReflect.getObjectField(param.thisObject, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                                var sb = new StringBuilder();
                                                sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                                sb.append(chatId);
                                                if (threadId != 0) {
                                                    sb.append('\n');
                                                    sb.append(LocalizedStrings.resolveString(R.string.thread, StringDecoder.decode(new byte[]{}, new byte[]{})));
                                                    sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                                    sb.append(threadId);
                                                    sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                                    // The thread id is shown twice: in decimal, then in
                                                    // its LinkUtils.toHexId form inside parentheses.
                                                    sb.append(LinkUtils.toHexId(threadId));
                                                    sb.append(')');
                                                }
                                                if (tlObject != null) {
                                                    // The returned count bounds the loop, and each index
                                                    // from 0 to count minus one is passed to a second
                                                    // decoded method.
                                                    var messageCount = (int) XposedReflect.callMethod(tlObject, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                                    if (messageCount > 0) {
                                                        for (int i = 0; i < messageCount; i++) {
                                                            var object = ObjectReader.getObject(XposedReflect.callMethod(tlObject, StringDecoder.decode(new byte[]{}, new byte[]{}), i));
                                                            // The first element that is an instance of
                                                            // TargetClasses.targetValues is used. The break
                                                            // after it means at most one linked-chat line and
                                                            // one extra action are added.
                                                            if (TargetClasses.targetValues.isInstance(object)) {
                                                                // This long shadows the outer topicId and serves as
                                                                // both the readEntry key and the argument sent to
                                                                // the opened fragment.
                                                                var topicId = LongReader.readLong(object);
                                                                sb.append('\n');
                                                                sb.append(LocalizedStrings.resolveString(R.string.linked_chat, StringDecoder.decode(new byte[]{}, new byte[]{})));
                                                                sb.append(ValueCasts.asString(SlotPreferences.readEntry(topicId)));
                                                                builder.addExtraAction(
                                                                        new DialogInterface.OnClickListener() {
                                                                            @Override
                                                                            public final void onClick(DialogInterface dialog, int which) {
                                                                                // A one-entry Bundle carries the linked id under a
                                                                                // decoded key. The fragment class is created by name
                                                                                // from the app's class loader with that Bundle and
                                                                                // shown from the hooked object.
                                                                                var args = new Bundle(1);
                                                                                args.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), topicId);
                                                                                ViewUpdater.showFragment(param.thisObject, XposedReflect.newInstanceWithLoader(StringDecoder.decode(new byte[]{}, new byte[]{}), BaseHookInit.requireClassLoader(), args));
                                                                            }
                                                                        });
                                                                break;
                                                            }
                                                        }
                                                    }
                                                }
                                                // The message is set after the loop, so any
                                                // linked-chat line is included.
                                                builder.setMessage(sb);
                                                builder.setPositiveButton(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
                                                // The copy button repeats the long-press action, so
                                                // the chat id alone is copied and the thread and
                                                // topic ids are not.
                                                builder.setNegativeButton(R.string.copy_id, new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        ClipboardHelper.copyText(null, String.valueOf(chatId));
                                                        StringDecoder.showToast(
                                                                LocalizedStrings.formatString(
                                                                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                                                                        R.string.id_copied,
                                                                        chatId));
                                                    }
                                                });
                                                // The dialog is shown from the hooked object, which
                                                // also hosts the fragment opened by the extra
                                                // action.
                                                ViewUpdater.showDialog(param.thisObject, builder.build());
                                            }
                                        });
                            }
                        }));
    }
}
