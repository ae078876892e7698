/*
 * Runs after the hooked method, scans a list field of the hooked object and inserts one new drawer
 * item. The item has id 99998 and the localized history_record title. Two resource strings are
 * fetched by decoded names. Entries whose field equals the first string move the insertion point
 * to just after them, and the first entry that matches the second string triggers the insertion
 * and ends the scan.
 */
package com.valderex.th.function.core;

import com.valderex.th.R;
import de.robv.android.xposed.XC_MethodHook;

import common.StringDecoder;

import app.hook.SafeHook;
import app.hook.XposedReflect;

import java.util.ArrayList;

import app.storage.LocalizedStrings;

import xrg.base.BaseHookInit;

import app.bridge.ResourceHelper;

class ShowDrawerHistoryRecordItem$1 extends SafeHook {
    public ShowDrawerHistoryRecordItem$1() {
    }

    @Override
    public final void runAfter(XC_MethodHook.MethodHookParam methodHookParam) throws Throwable {
        ArrayList arrayList = (ArrayList) XposedReflect.getObjectField(methodHookParam.thisObject, StringDecoder.decode(new byte[]{}, new byte[]{}));
        String remoteString = ResourceHelper.invokeString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String remoteString2 = ResourceHelper.invokeString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        int size = arrayList.size();
        int i = 0;
        for (int i2 = 0; i2 < size; i2++) {
            Object obj = arrayList.get(i2);
            // Null entries and entries that match neither string are skipped; each first-string
            // match sets i to the index after it, so the latest match wins.
            if (obj == null || !remoteString.equals(XposedReflect.getObjectField(obj, StringDecoder.decode(new byte[]{}, new byte[]{})))) {
                if (obj != null && remoteString2.equals(XposedReflect.getObjectField(obj, StringDecoder.decode(new byte[]{}, new byte[]{})))) {
                    // Insert the new drawer item after the first matched entry, or just before this one
                    Object newInstanceWithLoader = XposedReflect.newInstanceWithLoader(StringDecoder.decode(new byte[]{}, new byte[]{}), BaseHookInit.requireClassLoader(), Integer.valueOf(99998), LocalizedStrings.resolveString(R.string.history_record, StringDecoder.decode(new byte[]{}, new byte[]{})), ResourceHelper.getResourceId(StringDecoder.decode(new byte[]{}, new byte[]{})));
                    // i is still 0 only when no first-string entry came earlier, and then the item
                    // goes at this entry's index; e.g. a match at 1 sets i = 2, so a second-string
                    // entry at 5 inserts at 2.
                    XposedReflect.callMethod(arrayList, StringDecoder.decode(new byte[]{}, new byte[]{}), new Object[]{Integer.valueOf(i == 0 ? i2 : i), newInstanceWithLoader});
                    // Returning at once adds the item only once; if no entry matches the second
                    // string, nothing is inserted.
                    return;
                }
            } else {
                i = i2 + 1;
            }
        }
    }
}
