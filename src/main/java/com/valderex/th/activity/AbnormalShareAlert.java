package com.valderex.th.activity;

import android.app.Activity;

import app.bridge.SystemCalls;
import share.ItemClickListener;

import com.valderex.th.ui.components.ShareAlert;

/**
 * Share sheet for a crash log text, with null as the third ShareAlert argument.
 */
public final class AbnormalShareAlert extends ShareAlert {
	public AbnormalShareAlert(Activity activity, String text) {
		super(activity, text, null);
	}

	@Override
	public final void onItemSelected(ItemClickListener handler, int index) {
		SystemCalls.postDelayed(new ToastRunnable(handler), 250L);
	}
}
