/*
 * Before a target method runs, looks up the item for the archive dialog id. When an item is found,
 * it stores the item under the current account and calls a method on the instance with 1.
 * onDisable walks the stored entries, calls a method on the slot for each one, and then clears and
 * drops the map.
 */
package com.valderex.th.function.plus;

import com.valderex.th.R;

import de.robv.android.xposed.XC_MethodHook;

import app.bridge.IndexedStore;
import app.bridge.SlotPreferences;
import app.bridge.ValueConverter;
import app.hook.HookUtils;
import app.hook.SafeHook;
import app.hook.XposedReflect;
import app.reflect2.MethodInvoker;

import androidx.collection.LongSparseArray;

import feature.HookFeature;

import androidx.collection.SparseArrayCompat;

import xrg.base.BaseHookInit;

public class HideArchivedChats extends HookFeature {
    public static final HideArchivedChats instance = new HideArchivedChats();
    /**
     * Keyed by account index, and each value maps one dialog id to its item. It is null before
     * installHooks and after onDisable.
     */
    public SparseArrayCompat<LongSparseArray<Object>> hooks;

    @Override
    public final int getLayoutId() {
        return R.layout.feature_archive_chat;
    }

    @Override
    public final void installHooks() {
        // Sized to the maximum account count and rebuilt on every install, so entries from an
        // earlier install are not kept.
        this.hooks = new SparseArrayCompat<>(IndexedStore.maxAccounts());
        addUnhooks(HookUtils.hookAllMethodsByName(codec.StringDecoder.decode(new byte[]{}, new byte[]{}),
                BaseHookInit.requireClassLoader(), codec.StringDecoder.decode(new byte[]{}, new byte[]{}),
                new SafeHook() {
                    @Override
                    public final void runBefore(XC_MethodHook.MethodHookParam param) throws Throwable {
                        long unitValue = ValueConverter.archiveDialogId();
                        Object item = XposedReflect.callMethod(XposedReflect.getObjectField(param.thisObject, codec.StringDecoder.decode(new byte[]{}, new byte[]{})), codec.StringDecoder.decode(new byte[]{}, new byte[]{}), Long.valueOf(unitValue));
                        // When no item matches the id, nothing is stored and the extra call is
                        // skipped.
                        if (item != null) {
                            int index = common.StringDecoder.currentAccount(param.thisObject);
                            // A new array is made on each hit, so a second hit for the same
                            // account replaces that account's earlier pair instead of adding to
                            // it.
                            LongSparseArray<Object> pair = new LongSparseArray<>();
                            pair.put(unitValue, item);
                            HideArchivedChats.this.hooks.put(index, pair);
                            XposedReflect.callMethod(param.thisObject, codec.StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
                        }
                    }
                }));
    }

    @Override
    public final void onDisable() {
        super.onDisable();
        SparseArrayCompat<LongSparseArray<Object>> current = this.hooks;
        if (current != null) {
            int size = current.size();
            for (int i = 0; i < size; i++) {
                SparseArrayCompat<LongSparseArray<Object>> array = this.hooks;
                // index is checked against the array's current size
                if (i >= array.size()) {
                    throw new ArrayIndexOutOfBoundsException(i);
                }
                // Each stored pair is passed to SlotPreferences.slotFor, and the returned object
                // receives a call with no arguments.
                MethodInvoker.callMethod(SlotPreferences.slotFor(array.valueAt(i)),
                        codec.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // Clearing and then nulling the map returns the feature to its state before
            // installHooks.
            this.hooks.clear();
            this.hooks = null;
        }
    }
}
