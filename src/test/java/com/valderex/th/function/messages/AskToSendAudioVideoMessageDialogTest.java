/*
 * Runs the dialog's Runnable with a MethodHookParam whose method is this class's static send, so
 * every call the dialog lets through is recorded in sent. The front activity is handed to
 * ActivityTracker and module resources are loaded first, because the dialog is built over that
 * activity with module strings. The positive button calls the method with its own argument, 2, and
 * the negative button calls it with 0.
 */
package com.valderex.th.function.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.XModuleResources;
import android.os.Looper;

import app.hook.ActivityTracker;
import de.robv.android.xposed.XC_MethodHook;
import xrg.base.BaseHookInit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

/** The confirmation before a voice or video message is sent: a module dialog over the front activity. */
@RunWith(RobolectricTestRunner.class)
public class AskToSendAudioVideoMessageDialogTest {
    /**
     * Kept static so that invoking send reflectively needs no receiver; the param here sets no
     * thisObject.
     */
    public static final List<Integer> sent = new ArrayList<>();

    public static void send(int type) {
        sent.add(type);
    }

    @Test
    public void confirmSendsAndTheOtherButtonSendsTypeZero() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityTracker.INSTANCE.onActivityResumed(activity);
        BaseHookInit.setResources(null, XModuleResources.createInstance("target/module.apk", null));
        XC_MethodHook.MethodHookParam param = new XC_MethodHook.MethodHookParam();
        param.method = getClass().getMethod("send", int.class);
        // An argument of 2 is expected to give the video title checked below.
        param.args = new Object[]{2};

        new AskToSendAudioVideoMessage$1$1(param).run();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Send a video message?", shadowOf(dialog).getTitle().toString());

        // Idling the main looper lets anything the click posted run before the second dialog is
        // opened.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        new AskToSendAudioVideoMessage$1$1(param).run();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The 2 comes from the confirm button and the 0 from the other button. The first dialog is
        // closed after its click.
        assertEquals(List.of(2, 0), sent);
        assertFalse(dialog.isShowing());
    }
}
