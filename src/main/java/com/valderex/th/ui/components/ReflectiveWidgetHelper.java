package com.valderex.th.ui.components;

import android.app.Activity;

import app.hook.XposedReflect;
import decode.StringDecoder;

/** The host's short notices at the bottom of the screen (its bulletins), made and shown by reflection. */
public final class ReflectiveWidgetHelper {
    private static final String FACTORY = StringDecoder.decode(new byte[]{}, new byte[]{});

    private ReflectiveWidgetHelper() {
    }

    /** The notice that a link was copied. */
    public static void showLinkCopied() {
        show(XposedReflect.callMethod(global(), StringDecoder.decode(new byte[]{}, new byte[]{})));
    }

    /** A notice with a text. */
    public static void notifyMessage(String text) {
        show(XposedReflect.callMethod(global(), StringDecoder.decode(new byte[]{}, new byte[]{}), text));
    }

    /** A notice of an error. */
    public static void notifyStatus(String text) {
        show(XposedReflect.callMethod(global(), StringDecoder.decode(new byte[]{}, new byte[]{}), text));
    }

    /** The notice that messages were sent to chats: to the one chat by id, else to their count. */
    public static void showBanner(Activity activity, Object layout, int chatCount, long chatId, int messageCount, int backgroundColor, int textColor) {
        show(XposedReflect.callStaticMethod(FACTORY, StringDecoder.decode(new byte[]{}, new byte[]{}), activity, layout, chatCount, chatId, messageCount, backgroundColor, textColor));
    }

    private static Object global() {
        return XposedReflect.callStaticMethod(FACTORY, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private static void show(Object bulletin) {
        XposedReflect.callMethod(bulletin, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
