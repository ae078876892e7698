package com.valderex.th.activity;

import android.widget.Toast;

import app.bridge.ResourceHelper;
import app.listener.ItemClickListener;

import codec.StringDecoder;

import xrg.base.BaseHookInit;

/** Tells, once the share sheet has sent the crash log, that it was sent. */
public final class ToastRunnable implements Runnable {
    public final ItemClickListener handler;

    public ToastRunnable(ItemClickListener handler) {
        this.handler = handler;
    }

    @Override
    public final void run() {
        Toast.makeText(BaseHookInit.requireApplication(), ResourceHelper.invokeString(StringDecoder.decode(new byte[]{}, new byte[]{})), Toast.LENGTH_SHORT).show();
    }
}
