/*
 * Completion action that shows a toast with the localized R.string.done text, passing a decoded
 * string to LocalizedStrings.resolveString along with the resource id.
 */
package com.valderex.th.function.core;

import com.valderex.th.R;
import common.StringDecoder;

import io.reactivex.functions.Action;

import app.storage.LocalizedStrings;

class SendMessageHook$5$1$1 implements Action {
    public SendMessageHook$5$1$1() {
    }

    @Override
    public final void run() throws Exception {
        StringDecoder.showToast(LocalizedStrings.resolveString(R.string.done, StringDecoder.decode(new byte[]{}, new byte[]{})));
    }
}
