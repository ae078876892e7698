/*
 * After the hooked constructor taking a Bundle returns, it reads a chat id from the bundle and
 * records that chat in recent history under the negated id. An existing bean is reused when one is
 * found. Name or URL come from the chat or, when it has no user name, from the pending link. The
 * link is cleared on every path.
 */
package com.valderex.th.function.core;

import android.os.Bundle;

import app.bridge.ReflectCalls;
import app.bridge.SlotPreferences;

import com.valderex.th.bean.HistoryBean;
import com.valderex.th.config.HistoryConfig;

import app.hook2.LinkUtils;

import de.robv.android.xposed.XC_MethodHook;

import app.hook.SafeHook;

import model.ChatAccess;

import text.StringDecoder;

class HistoryRecord$9 extends SafeHook {
    public HistoryRecord$9() {
    }

    @Override
    public final void runAfter(XC_MethodHook.MethodHookParam param) throws Throwable {
        long id = ((Bundle) param.args[0]).getLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0L);
        // An id of 0, or a chat that is not found, records nothing.
        if (id != 0) {
            Object recent = SlotPreferences.readValue(id);
            if (recent != null) {
                // Chats are keyed by the negated id, e.g. 42 becomes -42, which is the same
                // negation HistoryRecord$11 and HistoryRecord$12 apply for their lookups.
                long id2 = -id;
                HistoryBean bean = HistoryConfig.findBean(id2);
                if (bean == null) {
                    bean = new HistoryBean();
                }
                bean.id = id2;
                bean.time = System.currentTimeMillis();
                bean.title = ChatAccess.getString(recent);
                String userName = ReflectCalls.invokeString(recent);
                // The link fills in only when the chat has no user name, and an invite link is
                // preferred over a username.
                if (userName != null || HistoryRecord.getUri() == null) {
                    bean.name = userName;
                } else {
                    String url = LinkUtils.extractInviteLink(HistoryRecord.getUri());
                    if (url != null) {
                        bean.url = url;
                    } else {
                        String url2 = LinkUtils.extractUsername(HistoryRecord.getUri());
                        if (url2 != null) {
                            bean.name = url2;
                        }
                    }
                }
                HistoryConfig.addRecent(id2, bean);
            }
        }
        HistoryRecord.setUri(null);
    }
}
