/*
 * Handles the choice made in the option list that HistoryRecord$13 opens for a saved link. Index 0
 * sends the URL through a system share chooser. Index 1 copies the title and URL to the clipboard.
 * Any other index opens an in-app ShareAlert for the URL.
 */
package com.valderex.th.function.core;

import android.content.DialogInterface;
import android.content.Intent;

import app.bridge.ResourceHelper;
import app.bridge.SystemCalls;

import com.valderex.th.bean.HistoryBean;
import com.valderex.th.ui.components.ReflectiveWidgetHelper;
import com.valderex.th.ui.components.ShareAlert;

import de.robv.android.xposed.XC_MethodHook;

import host.ViewUpdater;

import clipboard.ClipboardHelper;

import share.ItemClickListener;

import text.StringDecoder;

class HistoryRecord$13$1 implements DialogInterface.OnClickListener {
    public final HistoryBean historyBean;
    public final XC_MethodHook.MethodHookParam param;

    public HistoryRecord$13$1(HistoryBean historyBean, XC_MethodHook.MethodHookParam methodHookParam) {
        this.historyBean = historyBean;
        this.param = methodHookParam;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (which == 0) {
            Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
            intent.setType(StringDecoder.decode(new byte[]{}, new byte[]{}));
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), this.historyBean.url);
            // The chooser is started for a result from the host activity with request code 500.
            ViewUpdater.getActivity(this.param.thisObject).startActivityForResult(Intent.createChooser(intent, ResourceHelper.invokeString(StringDecoder.decode(new byte[]{}, new byte[]{}))), 500);
        } else if (which == 1) {
            // The copied confirmation appears only when the copy helper reports success.
            if (ClipboardHelper.copyText(this.historyBean.title, this.historyBean.url)) {
                ReflectiveWidgetHelper.showLinkCopied();
            }
        } else {
            // The ShareAlert gets the URL for both text arguments, and its dialog is shown through
            // the host object.
            ViewUpdater.showDialog(this.param.thisObject, new ShareAlert(ViewUpdater.getActivity(this.param.thisObject), this.historyBean.url, this.historyBean.url) {
                @Override
                public final void onItemSelected(ItemClickListener item, int position) {
                    // The picked item is handled after a 250 ms delay by HistoryRecord$13$1$1$1.
                    // That task keeps this listener so it can reach the host object.
                    SystemCalls.postDelayed(new HistoryRecord$13$1$1$1(HistoryRecord$13$1.this, item, position), 250L);
                }
            }.dialog);
        }
    }
}
