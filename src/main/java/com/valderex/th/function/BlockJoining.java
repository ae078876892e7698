/*
 * Swaps certain labels in the host UI for this feature's own label and puts a confirmation dialog
 * in front of the swapped view's click. The second hook replaces any of three localized labels and
 * records the original in matchedText. The first hook wraps the click listener of any view already
 * showing the replacement label, so it only takes effect after a swap. The dialog shows
 * matchedText as its title.
 */
package com.valderex.th.function;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Layout;
import android.text.StaticLayout;
import android.view.View;

import com.valderex.th.R;
import de.robv.android.xposed.XC_MethodHook;
import de.robv.android.xposed.XposedHelpers;

import app.hook.SafeHook;
import app.hook.XposedReflect;

import util.StringDecoder;

import feature.HookFeature;

import app.storage.LocalizedStrings;

import app.reflect2.MethodInvoker;

import app.bridge.ResourceHelper;

import dialog.DialogBuilder;

import xrg.base.BaseHookInit;

public final class BlockJoining extends HookFeature {
    public static final BlockJoining INSTANCE = new BlockJoining();

    /**
     * Holds the label most recently replaced by the second hook. One field serves every hooked
     * view, so the dialog title reflects the latest swap and stays null until a swap has happened.
     */
    private String matchedText;

    @Override
    public final int getLayoutId() {
        return R.string.block_joining;
    }

    @Override
    public final void installHooks() {
        addUnhook(XposedHelpers.findAndHookMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), BaseHookInit.requireClassLoader(), StringDecoder.decode(new byte[]{}, new byte[]{}), new Object[]{Context.class, new SafeHook() {
            @Override
            public void runAfter(XC_MethodHook.MethodHookParam param) throws Throwable {
                // Reads the label view from the hooked object, then its StaticLayout; when that
                // layout is null, no listener is wrapped.
                Object textView = XposedReflect.getObjectField(param.thisObject, StringDecoder.decode(new byte[]{}, new byte[]{}));
                Layout labelLayout = (StaticLayout) XposedReflect.getObjectField(textView, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (labelLayout != null) {
                    String labelText = labelLayout.getText().toString();
                    if (LocalizedStrings.resolveString(R.string.block_joining_label, StringDecoder.decode(new byte[]{}, new byte[]{})).equals(labelText)) {
                        // Captures the listener installed before the replacement, so the confirm
                        // button can still reach the original behaviour after it is overwritten.
                        View.OnClickListener originalListener = XposedReflect.ClickListeners.getClickListener(textView);
                        // Ask for confirmation before running the original click handler.
                        XposedReflect.callMethod(textView, StringDecoder.decode(new byte[]{}, new byte[]{}), new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                DialogBuilder.Builder b = new DialogBuilder.Builder<>();
                                b.setTitle(BlockJoining.this.matchedText);
                                b.setMessage(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                // The negative button has no listener, so cancelling never runs
                                // the original handler.
                                b.setNegativeButton(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
                                b.setPositiveButton(StringDecoder.decode(new byte[]{}, new byte[]{}), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        // Passes the clicked view to the captured listener through
                                        // a reflective call, so the original click happens only
                                        // after confirmation.
                                        MethodInvoker.invoke(originalListener, StringDecoder.decode(new byte[]{}, new byte[]{}), view);
                                    }
                                });
                                Dialog dialog = b.build();
                                // The built dialog is handed to a method on the hooked object
                                // rather than shown directly.
                                XposedReflect.callMethod(param.thisObject, StringDecoder.decode(new byte[]{}, new byte[]{}), dialog);
                            }
                        });
                    }
                }
            }
        }}));
        addUnhook(XposedHelpers.findAndHookMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), BaseHookInit.requireClassLoader(), StringDecoder.decode(new byte[]{}, new byte[]{}), new Object[]{Boolean.TYPE, new SafeHook() {
            @Override
            public void runAfter(XC_MethodHook.MethodHookParam param) throws Throwable {
                // The three labels are resolved again on every call; a match against any one of
                // them triggers the swap.
                String localizedLabel1 = ResourceHelper.invokeString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                String localizedLabel2 = ResourceHelper.invokeString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                String localizedLabel3 = ResourceHelper.invokeString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                Object firstChild = XposedReflect.getObjectField(param.thisObject, StringDecoder.decode(new byte[]{}, new byte[]{}));
                Layout labelLayout = (StaticLayout) XposedReflect.getObjectField(firstChild, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Without a laid-out label there is no text to compare, so the hook leaves the
                // view untouched.
                if (labelLayout == null) {
                    return;
                }
                String labelText = labelLayout.getText().toString();
                if (labelText.equals(localizedLabel1) || labelText.equals(localizedLabel2) || labelText.equals(localizedLabel3)) {
                    // Remember the original label and show the replacement text instead.
                    BlockJoining.this.matchedText = labelText;
                    // Sets the replacement label, which is also the text the first hook compares
                    // against before it installs the confirmation listener.
                    XposedReflect.callMethod(firstChild, StringDecoder.decode(new byte[]{}, new byte[]{}), LocalizedStrings.resolveString(R.string.block_joining_label, StringDecoder.decode(new byte[]{}, new byte[]{})));
                }
            }
        }}));
    }
}
