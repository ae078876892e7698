/*
 * Provides a RecyclerView that reports taps and long presses on its rows. A GestureDetector
 * watches each touch through an item touch listener. findSelectableChild turns a touch point into
 * a row, keeping only rows whose ListAdapterBase says they are enabled and that have an adapter
 * position. The detector then passes the row to the tap or long-press listener. The view can also
 * run a listener after layout, every time or once.
 */
package com.valderex.th.ui.components;

import android.content.Context;
import android.view.GestureDetector;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.hook.XposedReflect;
import decode.StringDecoder;

/**
 * The module's list view: a RecyclerView that reports taps and long presses on its rows, only on
 * the rows that its ListAdapterBase says are selectable.
 */
public class RecyclerListView extends RecyclerView {
    /** The host's own list view class; null while the module runs outside the host. */
    public static final Class<?> CLASS = hostClass();

    /**
     * When both tap listeners are set, this one wins and itemClickListener is not called.
     */
    public OnItemClickListener itemClickCallback;
    public ItemClickListener itemClickListener;
    private OnItemLongClickListener itemLongClickListener;
    private PageLayoutListener pageLayoutListener;
    /**
     * When true, the layout listener is cleared the first time it runs.
     */
    private boolean pageLayoutOnce;

    public RecyclerListView(Context context) {
        super(context);
        // The detector only watches touches; it does not consume them, so scrolling and the rows'
        // own touch handling still work.
        final GestureDetector detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                View child = findSelectableChild(e);
                if (child == null) {
                    return false;
                }
                int position = getChildAdapterPosition(child);
                // Exactly one tap listener is called; the coordinate-taking one is used only if
                // this one is null.
                if (itemClickCallback != null) {
                    itemClickCallback.onItemClick(child, position);
                } else if (itemClickListener != null) {
                    // The tap point is made relative to the row by subtracting the row's position
                    // in the list.
                    itemClickListener.onItemClick(child, position, e.getX() - child.getX(), e.getY() - child.getY());
                }
                // true is returned even when no listener is set, because a selectable row was hit.
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                View child = findSelectableChild(e);
                // Haptic feedback plays only when a listener exists and returns true.
                if (child != null && itemLongClickListener != null
                        && itemLongClickListener.onItemLongClick(child, getChildAdapterPosition(child))) {
                    child.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
                }
            }
        });
        addOnItemTouchListener(new SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView view, MotionEvent e) {
                // Passes every intercepted event to the detector.
                detector.onTouchEvent(e);
                // Returning false leaves the event with the list and its rows.
                return false;
            }
        });
    }

    private static Class<?> hostClass() {
        try {
            return XposedReflect.loadClass(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (IllegalStateException e) {
            return null;
        }
    }

    private View findSelectableChild(MotionEvent e) {
        View child = findChildViewUnder(e.getX(), e.getY());
        // With any other adapter no row counts as selectable, so taps and long presses are never
        // reported.
        if (child == null || !(getAdapter() instanceof ListAdapterBase)) {
            return null;
        }
        RecyclerView.ViewHolder holder = getChildViewHolder(child);
        // NO_POSITION excludes a row whose adapter position is not known.
        if (holder.getAdapterPosition() == NO_POSITION || !((ListAdapterBase) getAdapter()).isEnabled(holder)) {
            return null;
        }
        return child;
    }

    /**
     * The two overloads set separate fields; setting one does not clear the other.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickCallback = listener;
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        this.itemLongClickListener = listener;
    }

    /** The listener runs after each layout of the rows, or after the next one only when once is true. */
    public void setPageLayoutListener(PageLayoutListener listener, boolean once) {
        this.pageLayoutListener = listener;
        this.pageLayoutOnce = once;
        // Requests a layout so the new listener runs soon rather than after the next unrelated
        // change.
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        PageLayoutListener listener = this.pageLayoutListener;
        if (listener != null) {
            // The listener is cleared before it runs, so a listener that sets a new one from
            // inside onPageLayout keeps it.
            if (this.pageLayoutOnce) {
                this.pageLayoutListener = null;
            }
            listener.onPageLayout();
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /** Gets the tap point too, relative to the row. */
    public interface ItemClickListener {
        void onItemClick(View view, int position, float x, float y);
    }

    public interface OnItemLongClickListener {
        /** Returns true when the long press was used. */
        boolean onItemLongClick(View view, int position);
    }

    public interface PageLayoutListener {
        void onPageLayout();
    }

    /** An adapter whose rows are created without a parent and that says which rows can be tapped. */
    public abstract static class ListAdapterBase extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public abstract boolean isEnabled(RecyclerView.ViewHolder holder);

        /**
         * Subclasses build rows without a parent; the framework method below drops the parent it
         * receives.
         */
        public abstract ViewHolder onCreateViewHolder(int viewType);

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return onCreateViewHolder(viewType);
        }
    }

    /**
     * A concrete holder, so adapters can wrap any row view without declaring their own holder
     * class.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
