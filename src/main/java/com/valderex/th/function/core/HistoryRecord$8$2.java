/*
 * Works out the message id and pixel offset to restore later from the host list view's visible
 * children, and emits them as an int pair on the IO thread set up by HistoryRecord$8. It takes a
 * position from the adapter and the holder at that position, or the next holder when that view
 * carries no id. The id is accepted only when its sign fits whether a topic owner exists.
 */
package com.valderex.th.function.core;

import android.view.View;
import android.view.ViewGroup;

import app.bridge.HookSwitches;
import bridge.ObjectAccess;

import com.valderex.th.ui.cells.CellLayoutAccessor;
import com.valderex.th.ui.cells.CellTagAccessor;

import de.robv.android.xposed.XC_MethodHook;

import app.hook.HookUtils;
import app.hook.XposedReflect;

import host.ParamTypes;

import io.reactivex.ObservableSource;
import io.reactivex.Observer;

import text.StringDecoder;

class HistoryRecord$8$2 implements ObservableSource<int[]> {
    public final XC_MethodHook.MethodHookParam param;

    public HistoryRecord$8$2(XC_MethodHook.MethodHookParam methodHookParam) {
        this.param = methodHookParam;
    }

    @Override
    public final void subscribe(Observer<? super int[]> observer) {
        // Emits nothing unless the screen has no pending items, is not loading and is a non-group
        // or read-only chat. onComplete still follows in that case.
        if (ParamTypes.getPendingCount(this.param.thisObject) == 0 && !ParamTypes.isLoading(this.param.thisObject)
                && (!ParamTypes.isGroupLike(this.param.thisObject) || ParamTypes.isReadOnly(this.param.thisObject))) {
            int messageId = 0;
            int scrollOffset = 0;
            Object messageAdapter = ParamTypes.getAdapterObject(this.param.thisObject);
            if (messageAdapter != null) {
                ViewGroup listView = ParamTypes.getListViewGroup(this.param.thisObject);
                boolean hasNewMessageLabel = false;
                // Any visible cell whose tag has the boolean set stops the search.
                for (int a = 0; a < listView.getChildCount(); a++) {
                    if (CellLayoutAccessor.cellClass.isInstance(listView.getChildAt(a)) && ObjectAccess.readBooleanOption2(CellLayoutAccessor.getViewTag(listView.getChildAt(a)))) {
                        hasNewMessageLabel = true;
                        break;
                    }
                }
                int maximumRead = ((Integer) XposedReflect.callMethod(messageAdapter, StringDecoder.decode(new byte[]{}, new byte[]{}))).intValue();
                // A zero position or such a cell skips the lookup and leaves messageId at 0.
                if (!(maximumRead == 0 || hasNewMessageLabel)) {
                    Object holder = XposedReflect.callMethod(listView, StringDecoder.decode(new byte[]{}, new byte[]{}), Integer.valueOf(maximumRead));
                    if (holder != null) {
                        View viewToScrollTo = (View) XposedReflect.getObjectField(holder, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        int viewTag = 0;
                        if (CellLayoutAccessor.cellClass.isInstance(viewToScrollTo)) {
                            viewTag = ObjectAccess.readIntField(CellLayoutAccessor.getViewTag(viewToScrollTo));
                        } else if (CellTagAccessor.cellClass.isInstance(viewToScrollTo)) {
                            viewTag = ObjectAccess.readIntField(CellTagAccessor.getCellTag(viewToScrollTo));
                        }
                        // A tag of 0 moves the lookup to the next position, e.g. position 5 is
                        // retried as 6.
                        if (viewTag == 0) {
                            holder = XposedReflect.callMethod(listView, StringDecoder.decode(new byte[]{}, new byte[]{}), Integer.valueOf(maximumRead + 1));
                        }
                        if (holder != null) {
                            // the tag is read from the holder's view: the next one when the first carried none
                            viewToScrollTo = (View) XposedReflect.getObjectField(holder, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            viewTag = 0;
                            if (CellLayoutAccessor.cellClass.isInstance(viewToScrollTo)) {
                                viewTag = ObjectAccess.readIntField(CellLayoutAccessor.getViewTag(viewToScrollTo));
                            } else if (CellTagAccessor.cellClass.isInstance(viewToScrollTo)) {
                                viewTag = ObjectAccess.readIntField(CellTagAccessor.getCellTag(viewToScrollTo));
                            }
                            // Positive ids are accepted only without a topic owner, and negative
                            // ids only with one, because && binds tighter than ||.
                            if (viewTag > 0 && ParamTypes.getTopicOwner(this.param.thisObject) == null || viewTag < 0 && ParamTypes.getTopicOwner(this.param.thisObject) != null) {
                                messageId = viewTag;
                                // The offset is the view's bottom minus the list height, e.g. a
                                // bottom of 900 in a 1000-pixel list gives -100.
                                scrollOffset = viewToScrollTo.getBottom() - listView.getMeasuredHeight();
                                if (HookSwitches.isEnabled()) {
                                    HookUtils.logMessage(StringDecoder.decode(new byte[]{}, new byte[]{}) + scrollOffset + StringDecoder.decode(new byte[]{}, new byte[]{}) + messageId);
                                }
                            }
                        }
                    }
                }
            }
            if (messageId != 0) {
                observer.onNext(new int[]{messageId, scrollOffset});
            } else {
                // Without an id, the highlight is reset and an empty array is emitted, which
                // HistoryRecord$8$1 treats as clearing the position.
                ParamTypes.resetHighlight(this.param.thisObject);
                observer.onNext(StringDecoder.EMPTY_INT_ARRAY);
            }
        }
        // onComplete is called even when the checks failed and nothing was emitted.
        observer.onComplete();
    }
}
