/*
 * Hooks a host screen at two points. After the method, it attaches the long-click save listener to
 * a view field. Before the method, it stores the pending link as an invite entry when an invite
 * code can be taken from it, then clears the link.
 */
package com.valderex.th.function.core;

import android.view.View;

import com.valderex.th.bean.SpamBean;
import com.valderex.th.config.HistoryConfig;

import app.hook2.LinkUtils;

import de.robv.android.xposed.XC_MethodHook;

import app.hook.SafeHook;
import app.hook.XposedReflect;

import text.StringDecoder;

class HistoryRecord$10 extends SafeHook {
    public HistoryRecord$10() {
    }

    @Override
    public final void runAfter(XC_MethodHook.MethodHookParam param) throws Throwable {
        ((View) XposedReflect.getObjectField(param.thisObject, StringDecoder.decode(new byte[]{}, new byte[]{}))).setOnLongClickListener(new HistoryRecord$10$1(param));
    }

    @Override
    public final void runBefore(XC_MethodHook.MethodHookParam param) throws Throwable {
        // Only links that yield an invite code are stored, and the full URI string serves as both
        // the key and the summary.
        if (LinkUtils.extractInviteCode(HistoryRecord.getUri()) != null) {
            String title = (String) XposedReflect.getObjectField(param.thisObject, StringDecoder.decode(new byte[]{}, new byte[]{}));
            SpamBean spamBean = new SpamBean();
            spamBean.title = title;
            spamBean.summary = HistoryRecord.getUri().toString();
            HistoryConfig.addInvite(spamBean.summary, spamBean);
        }
        // The link is cleared on both branches, so a stale link is not reused by a later hook.
        HistoryRecord.setUri(null);
    }
}
