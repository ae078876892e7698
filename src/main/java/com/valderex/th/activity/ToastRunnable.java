/*
 * Shows a short toast on the application context. Its text is a format string from ResourceHelper,
 * filled with the value that the share handler's getKind returns.
 */
package com.valderex.th.activity;

import android.widget.Toast;

import app.bridge.ResourceHelper;

import codec.StringDecoder;

import share.ItemClickListener;

import xrg.base.BaseHookInit;

/** Tells, once the share sheet has sent the crash log, to how many chats it went. */
public final class ToastRunnable implements Runnable {
    /**
     * The toast reads this handler only when run executes, so it shows the handler's value at that
     * moment, not at construction.
     */
    public final ItemClickListener handler;

    public ToastRunnable(ItemClickListener handler) {
        this.handler = handler;
    }

    @Override
    public final void run() {
        Toast.makeText(BaseHookInit.requireApplication(), ResourceHelper.getFormattedString(StringDecoder.decode(new byte[]{}, new byte[]{}), this.handler.getKind()), Toast.LENGTH_SHORT).show();
    }
}
