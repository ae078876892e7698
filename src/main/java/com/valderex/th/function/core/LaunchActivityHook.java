/*
 * Installs hooks on the host app's launch activity: before creation it prepares module resources,
 * a crash handler, per-account state, a notification group and the optional features; after
 * creation it hooks list touches and shows startup dialogs; on pause it saves cached state in the
 * background. installHooks registers four method hooks through addUnhook, and OnCreate and OnPause
 * are the callbacks for two of them. The static fields touchHook and delayedSubscription are
 * shared between callbacks: the touch hook is replaced on each creation, and the pending
 * open-count increment is disposed on pause. The per-account selection sequence runs at startup
 * and again before an account switch.
 */
package com.valderex.th.function.core;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Process;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import app.bridge.Bootstrap;
import app.bridge.ResourceHelper;
import app.bridge.IndexedStore;
import bridge.SwitchArgType;
import app.bridge.SystemCalls;

import client.ClientInfo;

import codec.StringDecoder;

import com.valderex.th.MainHook;
import com.valderex.th.R;
import com.valderex.th.activity.AbnormalActivity;
import com.valderex.th.activity.HistoryActivity;
import com.valderex.th.activity.MainActivity;
import com.valderex.th.bean.AbnormalBean;
import com.valderex.th.config.HistoryConfig;
import com.valderex.th.config.IncognitoMode;
import com.valderex.th.function.DisableCheckAppUpdate;
import com.valderex.th.function.DisableStatusUpdate;
import com.valderex.th.function.dialog.AddHistoryRecordToDialogList;
import com.valderex.th.function.dialog.HideMyStories;
import com.valderex.th.function.dialog.HideStories;
import com.valderex.th.function.plus.HideArchivedChats;
import com.valderex.th.function.plus.HideProxySponsor;
import com.valderex.th.function.plus.UseDeviceFont;

import de.robv.android.xposed.XC_MethodHook;
import de.robv.android.xposed.XposedHelpers;

import androidx.core.app.NotificationChannelCompat;
import androidx.core.app.NotificationChannelGroupCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import feature.HookFeature;

import app.hook.HookUtils;
import app.hook.ModuleResources;
import app.hook.SafeHook;
import app.hook.XposedReflect;

import host.ClassHolder;
import host.FragmentCalls;
import host.PresentedType;
import host.PresenterType;
import host.SubstituteType;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import notification.Reporter;

import params.ParamTypes;

import app.hook2.HookSettings;


import app.storage.AbnormalStore;
import app.storage.BookCache;
import app.storage.DailyStatusCache;
import app.storage.DeleteFileConsumer;
import app.storage.DeleteFileOnSuccessConsumer;
import app.storage.ErrorLogConsumer;
import app.storage.FlagCache;
import app.storage.HistoryCache;
import app.storage.LocalizedStrings;
import app.storage.ChannelMapSaver;

import types.ArgTypes;
import types.FirstArgType;

import dialog.DialogBuilder;

import util.Disposer;

import xrg.base.BaseHookInit;

public class LaunchActivityHook extends HookFeature {

    /**
     * Assigned in the static block only after defaultExceptionHandler has been captured.
     */
    public static final LaunchActivityHook instance;
    /**
     * Pending two-second increment of today's open count. OnPause disposes it, so a pause within
     * two seconds of the hooked call drops that count.
     */
    public static Disposable delayedSubscription;
    /**
     * Handle of the touch hook installed in OnCreate.runAfter. It is kept here rather than passed
     * to addUnhook because each creation installs a new one.
     */
    public static XC_MethodHook.Unhook touchHook;
    /**
     * Every hook in installHooks targets this class, resolved through the required class loader.
     */
    public static final String launchActivityClassName = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * The handler in place when this class was initialized, captured before OnCreate replaces it.
     * It is used only as a fallback when the error screen cannot be started.
     */
    public static final Thread.UncaughtExceptionHandler defaultExceptionHandler;

    /**
     * At most one touch hook stays active. Passing null unhooks the old hook and leaves the field
     * null.
     */
    public static void setTouchHook(XC_MethodHook.Unhook unhook) {
        // A recreated launch activity hooks again, so the previous hook goes first.
        if (touchHook != null) {
            touchHook.unhook();
        }
        touchHook = unhook;
    }

    @Override
    public final void installHooks() {
        // The Bundle-taking method uses OnCreate for both its before and after phases.
        addUnhook(XposedHelpers.findAndHookMethod(launchActivityClassName, BaseHookInit.requireClassLoader(), StringDecoder.decode(new byte[]{}, new byte[]{})
                , Bundle.class, new OnCreate()));
        // After this no-argument method returns, an increment is scheduled two seconds later on
        // the main thread. Reassigning the field drops the reference to any earlier subscription
        // without disposing it.
        addUnhook(XposedHelpers.findAndHookMethod(launchActivityClassName, BaseHookInit.requireClassLoader(), StringDecoder.decode(new byte[]{}, new byte[]{})
                , new SafeHook() {
                    @Override
                    public final void runAfter(MethodHookParam param) throws Throwable {
                        delayedSubscription = Completable.complete()
                                .delay(2, TimeUnit.SECONDS)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Action() {
                                    @Override
                                    public void run() throws Exception {
                                        // Today's status is fetched when the action runs, not when
                                        // it was scheduled.
                                        DailyStatusCache.getTodayStatus().openAppCount++;
                                    }
                                });
                    }
                }));
        // OnPause runs before the third hooked method.
        addUnhook(XposedHelpers.findAndHookMethod(launchActivityClassName, BaseHookInit.requireClassLoader(), StringDecoder.decode(new byte[]{}, new byte[]{}), new OnPause()));
        addUnhook(XposedHelpers.findAndHookMethod(launchActivityClassName, BaseHookInit.requireClassLoader(), StringDecoder.decode(new byte[]{}, new byte[]{})
                , new SafeHook() {
                    @Override
                    public final void runBefore(MethodHookParam param) throws Throwable {

                    }
                }));
    }

    /**
     * After the base teardown, the separately tracked touch hook is removed and cleared, so a
     * later enable starts without a stale handle.
     */
    @Override
    public final void onDisable() {
        super.onDisable();
        if (touchHook != null) {
            touchHook.unhook();
            touchHook = null;
        }
    }

    /**
     * runBefore does setup ahead of the host's own creation code, and runAfter acts on the already
     * built activity.
     */
    public static class OnCreate extends SafeHook {
        @Override
        public final void runBefore(MethodHookParam param) throws Throwable {
            final Activity activity = (Activity) param.thisObject;
            // Applying the host application's configuration and display metrics to the module
            // resources makes module strings and dimensions follow the host's locale and density.
            BaseHookInit.requireModuleResources().updateConfiguration(BaseHookInit.requireApplication().getResources().getConfiguration()
                    , BaseHookInit.requireApplication().getResources().getDisplayMetrics());
            // The format is rebuilt on every creation with the default locale at that moment.
            MainHook.dateFormat = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}), Locale.getDefault());
            Bootstrap.start();
            // A non-null initError skips all remaining setup. runAfter then shows that error
            // instead of doing its own work.
            if (MainHook.initError != null) {
                return;
            }
            // On an uncaught exception, the handler logs it, loads the abnormal record, stores the
            // stack trace keyed by the exception's toString, saves the record, and only then
            // starts the error screen. Two exceptions with the same toString overwrite each
            // other's trace.
            Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
                @Override
                public void uncaughtException(final Thread t, final Throwable e) {
                    HookUtils.logThrowable(e);
                    AbnormalStore.loadAbnormalBean(new Consumer<AbnormalBean>() {
                        @Override
                        public void accept(AbnormalBean ignore) throws Exception {
                            AbnormalStore.abnormal.globalException.put(e.toString(), Log.getStackTraceString(e));
                            AbnormalStore.saveAbnormalBean(new Consumer<Boolean>() {
                                @Override
                                public void accept(Boolean ignore) throws Exception {
                                    try {
                                        Intent intent = new Intent(BaseHookInit.requireApplication(), ClassHolder.errorActivity);
                                        intent.setPackage(BaseHookInit.requirePackageName());
                                        // NEW_TASK is required when starting from the Application
                                        // context. CLEAR_TASK removes the host's existing back
                                        // stack.
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{})
                                                , Log.getStackTraceString(e));
                                        BaseHookInit.requireApplication().startActivity(intent);
                                        // System.exit is reached only if killProcess returns.
                                        Process.killProcess(Process.myPid());
                                        System.exit(10);
                                    } catch (Throwable throwable) {
                                        HookUtils.logThrowable(throwable);
                                        // If starting the error screen fails, the captured handler
                                        // receives the original exception and then the secondary
                                        // failure. With no captured handler, both are only logged.
                                        if (defaultExceptionHandler != null) {
                                            defaultExceptionHandler.uncaughtException(t, e);
                                            defaultExceptionHandler.uncaughtException(t, throwable);
                                        }
                                    }
                                }
                            });
                        }
                    });

                }
            });
            // Hooks are enabled only for a non-premium client with helperHook set.
            HookSettings.setHooksEnabled(!ClientInfo.isPremium() && HookSettings.helperHook);
            final long lastId = IndexedStore.selectedUserId();
            // Zero means no user is selected, so no per-account state is chosen at startup.
            if (lastId != 0) {
                // The channel map is ensured before the other caches select the same id. The
                // account-switch hook below repeats this order.
                HistoryCache.ensureChannelMap(lastId);
                HistoryConfig.setCurrent(lastId);
                IncognitoMode.setCurrent(lastId);
                HistoryCache.selectLinkedMap(lastId);
                FlagCache.selectFlags(lastId);
                BookCache.selectBook(lastId);
            }

            // The group is created on every creation run. A group created again with the same id
            // is updated rather than duplicated.
            NotificationManagerCompat jobManager = NotificationManagerCompat.from(activity);
            final NotificationChannelGroupCompat.Builder jobBuilder = new NotificationChannelGroupCompat.Builder(StringDecoder.decode(new byte[]{}, new byte[]{}));
            jobBuilder.setName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            jobManager.createNotificationChannelGroup(jobBuilder.build());
            // Each throwable emitted on HookFeature.events posts a notification while the setting
            // is on. The throwable's hashCode is the notification id, so an equal hash replaces
            // the earlier notification, and setOnlyAlertOnce keeps that update silent.
            HookFeature.events.subscribe(new Consumer<Throwable>() {
                @Override
                public void accept(final Throwable t) throws Exception {
                    if (HookSettings.helperFunctionInitErrorNotification) {
                        new Reporter.Builder(BaseHookInit.requireApplication()
                                , StringDecoder.decode(new byte[]{}, new byte[]{})
                                , NotificationManagerCompat.IMPORTANCE_DEFAULT, new Reporter.Listener() {
                            @Override
                            public void configure(final NotificationCompat.Builder noticeBuilder) {
                                String title = StringDecoder.decode(new byte[]{}, new byte[]{});
                                noticeBuilder.setContentTitle(title);
                                String text = t.toString();
                                noticeBuilder.setContentText(text);
                                noticeBuilder.setSmallIcon(R.mipmap.ic_notification);
                                noticeBuilder.setOnlyAlertOnce(true);
                                noticeBuilder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
                            }

                            @Override
                            public void configureContent(final NotificationChannelCompat.Builder noticeContent) {
                                noticeContent.setName(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                noticeContent.setDescription(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }).build().show(t.hashCode());
                    }
                }
            });

            // The dialog-list hooks are enabled unconditionally. The features below each depend on
            // their own setting, and some also require a non-premium client or a non-target
            // package.
            DialogsActivityHook.instance.enable();

            if (!ClientInfo.isPremium() && MainHook.settings.isEnabled(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                DisableCheckAppUpdate.INSTANCE.enable();
            }
            if (MainHook.settings.isEnabled(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                DisableStatusUpdate.INSTANCE.enable();
            }
            if (!MainHook.isTargetPackage && MainHook.settings.isEnabled(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                HideProxySponsor.INSTANCE.enable();
            }
            if (!MainHook.isTargetPackage && MainHook.settings.isEnabled(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                HideArchivedChats.instance.enable();
            }
            if (MainHook.settings.isEnabled(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                HideMyStories.instance.enable();
            }
            if (MainHook.settings.isEnabled(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                HideStories.instance.enable();
            }
            if (MainHook.settings.isEnabled(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                AddHistoryRecordToDialogList.instance.enable();
            }
            if (!MainHook.isTargetPackage) {
                if (MainHook.settings.isEnabled(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    UseDeviceFont.INSTANCE.enable();
                }
                // Only outside the target package: this hooks a method taking a FirstArgType and a
                // fragment. If neither setting below is on, the host method runs unchanged.
                XposedHelpers.findAndHookMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), BaseHookInit.requireClassLoader()
                        , StringDecoder.decode(new byte[]{}, new byte[]{})
                        , FirstArgType.value, ArgTypes.fragment, new SafeHook() {
                            @Override
                            public final void runBefore(MethodHookParam param) throws Throwable {
                                // Both checks must pass: the fragment argument is a PresentedType,
                                // and the receiver's field holds a PresenterType.
                                if (PresentedType.value.isInstance(param.args[1])
                                        && PresenterType.value.isInstance(XposedReflect.getObjectFieldRetry(param.thisObject))) {
                                    if (MainHook.settings.isEnabled(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                        // The first setting replaces the fragment with a
                                        // SubstituteType built from the original fragment's
                                        // arguments. The second presents the original directly.
                                        // Either way setResult(null) skips the host method.
                                        Bundle bundle = FragmentCalls.getArguments(param.args[1]);
                                        FragmentCalls.presentFragment(XposedReflect.getObjectFieldRetry(param.thisObject)
                                                , XposedReflect.newInstance(SubstituteType.value, bundle));
                                        param.setResult(null);
                                    } else if (MainHook.settings.isEnabled(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                        FragmentCalls.presentFragment(XposedReflect.getObjectFieldRetry(param.thisObject), param.args[1]);
                                        param.setResult(null);
                                    }
                                }
                            }
                        });
            }
            // After each construction through the int constructor, the named int field is forced
            // to 0, overriding whatever the constructor set.
            XposedHelpers.findAndHookConstructor(StringDecoder.decode(new byte[]{}, new byte[]{}), BaseHookInit.requireClassLoader()
                    , int.class, new SafeHook() {
                        @Override
                        public final void runAfter(MethodHookParam param) throws Throwable {
                            XposedReflect.setIntField(0, param.thisObject, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    });
            // The same zeroing happens after every call to this method with a ParamTypes argument.
            XposedHelpers.findAndHookMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), BaseHookInit.requireClassLoader()
                    , StringDecoder.decode(new byte[]{}, new byte[]{})
                    , ParamTypes.value, new SafeHook() {
                        @Override
                        public final void runAfter(MethodHookParam param) throws Throwable {
                            XposedReflect.setIntField(0, param.thisObject, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    });
            // Before the host switches accounts, module state moves to the target account using
            // the same sequence as startup.
            XposedHelpers.findAndHookMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), BaseHookInit.requireClassLoader()
                    , StringDecoder.decode(new byte[]{}, new byte[]{})
                    , int.class, boolean.class, SwitchArgType.value, new SafeHook() {
                        @Override
                        public final void runBefore(MethodHookParam param) throws Throwable {
                            int account = (Integer) param.args[0];
                            // A switch to the current account, or to a slot that is not logged in,
                            // leaves state untouched. For example, index 1 with a logged-in user
                            // id selects that id's caches.
                            if (account != IndexedStore.currentAccount() && IndexedStore.isLoggedIn(account)) {
                                long id = IndexedStore.userIdAt(account);
                                HistoryCache.ensureChannelMap(id);
                                HistoryConfig.setCurrent(id);
                                IncognitoMode.setCurrent(id);
                                HistoryCache.selectLinkedMap(id);
                                FlagCache.selectFlags(id);
                                BookCache.selectBook(id);
                            }
                        }
                    });
        }

        @Override
        public final void runAfter(final MethodHookParam param) throws Throwable {
            // When setup failed, only an error dialog with initError is shown. The touch hook and
            // the startup dialogs are skipped.
            if (MainHook.initError != null) {
                new AlertDialog.Builder((Activity) param.thisObject).setTitle(ModuleResources.getStringById(R.string.app_name)).setMessage(MainHook.initError)
                        .setPositiveButton(android.R.string.ok, null).show();
                return;
            }
            // The hook is installed on the field value's runtime class, so it affects every
            // instance of that class. Storing the handle through setTouchHook lets the next
            // creation replace it.
            Object fragmentView = XposedReflect.getObjectField(ClassHolder.getHost(param.thisObject)
                    , StringDecoder.decode(new byte[]{}, new byte[]{}));
            XC_MethodHook.Unhook unhook = XposedHelpers.findAndHookMethod(fragmentView.getClass()
                    , StringDecoder.decode(new byte[]{}, new byte[]{})
                    , View.class, int.class, float.class, float.class, new SafeHook() {
                        @Override
                        public final void runBefore(MethodHookParam param) throws Throwable {
                            Object instance = XposedReflect.getObjectFieldRetry(param.thisObject);
                            //noinspection ConstantConditions
                            Object recyclerListView = XposedReflect.getObjectField(instance
                                    , StringDecoder.decode(new byte[]{}, new byte[]{}));
                            // The clicked child view in args[1] is mapped to its adapter position.
                            // Two reserved positions open module screens: 99998 opens the history
                            // view and 99999 opens the main view.
                            int clickPosition = (int) XposedReflect.callMethod(recyclerListView
                                    , StringDecoder.decode(new byte[]{}, new byte[]{}), param.args[1]);
                            if (clickPosition == 99998) {
                                // setResult(null) cancels the host's click handling, so the host
                                // never handles these positions. Any other position falls through
                                // unchanged.
                                param.setResult(null);
                                ClassHolder.presentFragment(instance, new HistoryActivity().getView());
                                //noinspection ConstantConditions
                                XposedReflect.callMethod(XposedReflect.getObjectField(instance, StringDecoder.decode(new byte[]{}, new byte[]{}))
                                        , StringDecoder.decode(new byte[]{}, new byte[]{}), false);
                            } else if (clickPosition == 99999) {
                                param.setResult(null);
                                ClassHolder.presentFragment(instance, new MainActivity().getView());
                                //noinspection ConstantConditions
                                XposedReflect.callMethod(XposedReflect.getObjectField(instance, StringDecoder.decode(new byte[]{}, new byte[]{}))
                                        , StringDecoder.decode(new byte[]{}, new byte[]{}), false);
                            }
                        }
                    });
            setTouchHook(unhook);
            // One second after creation, if the launch intent carries the named extra, its string
            // is copied into a one-entry bundle for AbnormalActivity. A null intent or a missing
            // extra does nothing.
            SystemCalls.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent intent = ClassHolder.getIntent(param.thisObject);
                    if (intent != null && intent.hasExtra(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        Bundle bundle = new Bundle(1);
                        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{})
                                , intent.getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{})));
                        ClassHolder.presentFragmentFromActivity(param.thisObject, new AbnormalActivity(bundle).getView());
                    }
                }
            }, 1000);
            // The dialog is shown only while this setting is off. It cannot be cancelled, and its
            // negative button finishes the task's activities and exits the process.
            if (!MainHook.settings.isEnabled(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                DialogBuilder.Builder firstUseDialogBuilder = new DialogBuilder.Builder<>();
                firstUseDialogBuilder.setTitle(R.string.app_name);
                firstUseDialogBuilder.setMessage(Html.fromHtml(LocalizedStrings.resolveString(R.string.warning_message
                        , StringDecoder.decode(new byte[]{}, new byte[]{})), Html.FROM_HTML_MODE_LEGACY));
                firstUseDialogBuilder.setPositiveButton(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
                firstUseDialogBuilder.setNegativeButton(R.string.exit, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ((Activity) param.thisObject).finishAffinity();
                        System.exit(0);
                    }
                });
                final Dialog firstUseDialog = firstUseDialogBuilder.build();
                firstUseDialog.setCancelable(false);
                firstUseDialog.setCanceledOnTouchOutside(false);
                firstUseDialog.show();
                // The message view stays unclickable until the countdown completes, so the dialog
                // cannot be dismissed early.
                final TextView messageTextView = (TextView) DialogBuilder.getMessageView(firstUseDialog);
                messageTextView.setOnClickListener(null);
                messageTextView.setClickable(false);
                // intervalRange(0, 5, 0, 1s) emits 0 through 4 at 0 to 4 seconds, so the text
                // shows 5, 4, 3, 2, 1. Completion comes right after the last emission.
                Observable.intervalRange(0, 5, 0, 1, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Long>() {
                                       @Override
                                       public void accept(Long aLong) throws Exception {
                                           messageTextView.setText(5 - aLong + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                       }
                                   }
                                , Functions.ON_ERROR_MISSING, new Action() {
                                    @Override
                                    public void run() throws Exception {
                                        // On completion the text changes and a click listener is
                                        // attached. A click dismisses the dialog and sets the
                                        // named setting to true.
                                        messageTextView.setText(LocalizedStrings.resolveString(R.string.i_have_read_it
                                                , StringDecoder.decode(new byte[]{}, new byte[]{})
                                        ));
                                        messageTextView.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                firstUseDialog.dismiss();
                                                MainHook.settings.setEnabled(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
                                            }
                                        });
                                    }
                                }
                        );
            }
            // For a premium client, a notice dialog is shown through the host on every creation of
            // this activity.
            if (ClientInfo.isPremium()) {
                Object thisObject = param.thisObject;
                DialogBuilder.Builder noticeDialogBuilder = new DialogBuilder.Builder<>();
                noticeDialogBuilder.setTitle(R.string.app_name);
                noticeDialogBuilder.setMessage(LocalizedStrings.formatString(StringDecoder.decode(new byte[]{}, new byte[]{}), R.string.premium_notice
                        , ResourceHelper.invokeString(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        , ResourceHelper.invokeString(StringDecoder.decode(new byte[]{}, new byte[]{}))));
                noticeDialogBuilder.setNegativeButton(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
                ClassHolder.showDialog(thisObject, noticeDialogBuilder.build());
            }
        }
    }

    /**
     * Before the activity pauses, cached state is written out so it survives the process being
     * killed in the background.
     */
    public static class OnPause extends SafeHook {
        @Override
        public final void runBefore(MethodHookParam param) throws Throwable {
            if (HistoryCache.initialized) {
                // Any previous save is disposed first, so only the newest save runs. The shallow
                // copy keeps entries added later out of the background write.
                Disposer.dispose(HistoryCache.loadTask);
                HashMap tempMap = new HashMap<>(HistoryCache.channelMaps);
                HistoryCache.loadTask = Single.unsafeCreate(new ChannelMapSaver(tempMap)).subscribeOn(Schedulers.io())
                        .subscribe(new DeleteFileConsumer(), new ErrorLogConsumer());
            }
            // A pause within two seconds cancels the pending open-count increment.
            Disposer.dispose(delayedSubscription);
            if (HookSettings.historyRecord) {
                HistoryConfig.save(null);
            }
            AbnormalStore.saveAbnormalBean(null);
            // The last-online time of today's status is stamped on every pause, before the
            // optional save below.
            DailyStatusCache.getTodayStatus().lastOnline = System.currentTimeMillis();
            // Only when the flag is set is the previous status task replaced with a new io-thread
            // save.
            if (DailyStatusCache.flag) {
                Disposer.dispose(DailyStatusCache.task);
                DailyStatusCache.task = Single.create(new HistoryCache())
                        .subscribeOn(Schedulers.io()).subscribe(new DeleteFileOnSuccessConsumer(), new ErrorLogConsumer());
            }
        }
    }


    static {
        // The class is loaded first. The default handler is captured before any OnCreate can
        // replace it, and instance is created last.
        XposedReflect.loadClass(StringDecoder.decode(new byte[]{}, new byte[]{}));
        defaultExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
        instance = new LaunchActivityHook();
    }
}
