/*
 * Before the hooked method runs, it starts an asynchronous capture of the scroll position, but
 * only when the screen has a HistoryBean and the always-save setting is on. HistoryRecord$8$2
 * computes the position on an IO thread, and HistoryRecord$8$1 stores it on the main thread.
 */
package com.valderex.th.function.core;

import com.valderex.th.bean.ChatActivityBean;

import app.hook2.HookSettings;

import de.robv.android.xposed.XC_MethodHook;

import app.hook.SafeHook;

import io.reactivex.Observable;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import app.storage.ChatActivityRegistry;

class HistoryRecord$8 extends SafeHook {
    public HistoryRecord$8() {
        super(10000);
    }

    @Override
    public final void runBefore(XC_MethodHook.MethodHookParam param) throws Throwable {
        ChatActivityBean chatActivityBean = ChatActivityRegistry.findByActivity(param.thisObject);
        if (chatActivityBean != null && chatActivityBean.historyBean != null && HookSettings.alwaysSaveChatOffset) {
            Observable.unsafeCreate(new HistoryRecord$8$2(param)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new HistoryRecord$8$1(chatActivityBean.historyBean, param));
        }
    }
}
