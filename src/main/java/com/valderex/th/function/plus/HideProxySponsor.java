/*
 * Removes one recorded item from a list held by the chat activity class. Three hooks on
 * SlotPreferences.chatActivityClass work together through the sponsorItem and hasSponsor fields. A
 * before-hook zeroes a long field ahead of a boolean-taking method. An after-hook on a second
 * method copies an object field and a boolean field of the activity into this instance. A
 * before-hook on a third method matches a call carrying -2 and that same object, clears the saved
 * state, drops the object from a list field and skips the original. The capture must happen before
 * the removal call can match.
 */
package com.valderex.th.function.plus;

import de.robv.android.xposed.XC_MethodHook;
import de.robv.android.xposed.XposedHelpers;

import app.hook.SafeHook;
import app.hook.XposedReflect;

import java.util.ArrayList;

import feature.HookFeature;

import app.bridge.SlotPreferences;

import a0.StringDecoder;
import java.util.Objects;

public class HideProxySponsor extends HookFeature {

    public static final HideProxySponsor INSTANCE = new HideProxySponsor();
    /**
     * Object captured from the activity by the after-hook; it is null until that hook runs, and it
     * becomes null again after a match or onDisable.
     */
    public Object sponsorItem;
    /**
     * Captured together with sponsorItem; the removal hook acts only when this is true and the
     * item is non-null.
     */
    public boolean hasSponsor;

    /**
     * Static accessors that the anonymous hooks use, through HideProxySponsor.this, to reach this
     * instance's fields.
     */
    public static Object getSponsorItem(HideProxySponsor sponsor) {
        return sponsor.sponsorItem;
    }

    public static void setSponsorItem(HideProxySponsor sponsor, Object obj) {
        sponsor.sponsorItem = obj;
    }

    public static boolean getHasSponsor(HideProxySponsor sponsor) {
        return sponsor.hasSponsor;
    }

    public static void setHasSponsor(HideProxySponsor sponsor, boolean z) {
        sponsor.hasSponsor = z;
    }

    @Override
    public final void installHooks() {
        final Class<?> chatActivity = SlotPreferences.chatActivityClass;
        addUnhook(XposedHelpers.findAndHookMethod(chatActivity, StringDecoder.decode(new byte[]{}, new byte[]{}),
                new Object[]{Boolean.TYPE, new SafeHook() {
                    @Override
                    public final void runBefore(XC_MethodHook.MethodHookParam param) throws Throwable {
                        // Writes 0 into the named long field before the method body can read it,
                        // on every call.
                        XposedReflect.setLongField(param.thisObject, StringDecoder.decode(new byte[]{}, new byte[]{}), 0L);
                    }
                }}));

        addUnhook(XposedHelpers.findAndHookMethod(
                chatActivity,
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                new Object[]{XposedReflect.findClass(StringDecoder.decode(new byte[]{}, new byte[]{})), new SafeHook() {
                    @Override
                    public final void runAfter(XC_MethodHook.MethodHookParam param) throws Throwable {
                        // Runs after the original, so it reads the field values that the method
                        // left behind; each call overwrites the previous capture.
                        HideProxySponsor.setSponsorItem(HideProxySponsor.this,
                                XposedReflect.getObjectField(param.thisObject, StringDecoder.decode(new byte[]{}, new byte[]{})));
                        HideProxySponsor.setHasSponsor(HideProxySponsor.this,
                                XposedReflect.getBooleanField(param.thisObject, StringDecoder.decode(new byte[]{}, new byte[]{})));
                    }
                }}));

        addUnhook(XposedHelpers.findAndHookMethod(chatActivity,
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                new Object[]{Integer.TYPE, XposedReflect.findClass(StringDecoder.decode(new byte[]{}, new byte[]{})), new SafeHook() {

            @Override
            public final void runBefore(XC_MethodHook.MethodHookParam param) throws Throwable {
                // The literal -2 autoboxes to an Integer, so Objects.equals matches only an
                // Integer argument with value -2; the second test compares args[1] with the saved
                // object using equals.
                if (HideProxySponsor.getSponsorItem(HideProxySponsor.this) != null && HideProxySponsor.getHasSponsor(HideProxySponsor.this)
                        && Objects.equals(param.args[0], -2)
                        && Objects.equals(param.args[1], HideProxySponsor.getSponsorItem(HideProxySponsor.this))
                ) {
                    // Keep the item so it can still be removed after the state is cleared
                    Object sponsor = HideProxySponsor.getSponsorItem(HideProxySponsor.this);
                    HideProxySponsor.setSponsorItem(HideProxySponsor.this, null);
                    HideProxySponsor.setHasSponsor(HideProxySponsor.this, false);
                    // The field is cast to a raw ArrayList; remove(Object) drops the first element
                    // equal to the item and leaves the list unchanged if none matches.
                    ArrayList list = (ArrayList) XposedReflect.getObjectField(param.thisObject, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    list.remove(sponsor);
                    // Setting a null result in a before-hook stops the original method for this
                    // call only; calls that do not match run normally.
                    param.setResult(null);
                }
            }
        }}));
    }

    @Override
    public final void onDisable() {
        super.onDisable();
        // Clearing the capture stops a stale object from matching after the feature is turned on
        // again.
        this.sponsorItem = null;
        this.hasSponsor = false;
    }
}
