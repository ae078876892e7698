package com.valderex.th.function.dialog;

import android.view.View;

import com.valderex.th.bean.ChatActivityBean;
import com.valderex.th.ui.actionbar.ActionBar;

import de.robv.android.xposed.XposedHelpers;

import app.ui.DrawableHolder;

import java.util.ArrayList;

import feature.HookFeature;

import app.storage.ChatActivityRegistry;

import decoder.StringDecoder;

import views.ViewUpdater;

import xrg.base.BaseHookInit;

public class UseCustomHistoryTitleBackIcon extends HookFeature {

    public UseCustomHistoryTitleBackIcon() {

    }

    public static final UseCustomHistoryTitleBackIcon instance = new UseCustomHistoryTitleBackIcon();

    @Override
    public final void installHooks() {
        addUnhook(XposedHelpers.findAndHookMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), BaseHookInit.requireClassLoader(), StringDecoder.decode(new byte[]{}, new byte[]{}), new Object[]{new UseCustomHistoryTitleBackIcon$1()}));
        addUnhook(XposedHelpers.findAndHookMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), BaseHookInit.requireClassLoader(), StringDecoder.decode(new byte[]{}, new byte[]{}), new Object[]{new UseCustomHistoryTitleBackIcon$2()}));
        addUnhook(XposedHelpers.findAndHookMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), BaseHookInit.requireClassLoader(), StringDecoder.decode(new byte[]{}, new byte[]{}), new Object[]{String.class, new UseCustomHistoryTitleBackIcon$3()}));
        addUnhook(XposedHelpers.findAndHookMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), BaseHookInit.requireClassLoader(), StringDecoder.decode(new byte[]{}, new byte[]{}), new Object[]{new UseCustomHistoryTitleBackIcon$4()}));
        addUnhook(XposedHelpers.findAndHookMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), BaseHookInit.requireClassLoader(), StringDecoder.decode(new byte[]{}, new byte[]{}), new Object[]{View.class, new UseCustomHistoryTitleBackIcon$5()}));
    }

    @Override
    public final void onActivityResumed() {
        super.onActivityResumed();

        // Reapply the custom icon to the most recent chat's action bar
        ArrayList<ChatActivityBean> chats = ChatActivityRegistry.recentChats;
        Object chatActivity = chats.isEmpty() ? null : chats.get(0).chatActivity;

        if (chatActivity != null) {
            Object actionBar = ViewUpdater.getActionBar(chatActivity);
            if (actionBar != null) {
                ActionBar.clearImageFilter(actionBar);
                ActionBar.setBackground(actionBar, DrawableHolder.getDrawable());
            }
        }
    }

}
