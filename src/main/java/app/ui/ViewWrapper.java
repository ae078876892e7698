/*
 * Wraps a host view and reaches its text methods by decoded method names. Click handling goes
 * through the plain View listeners instead.
 */
package app.ui;

import android.view.View;

import app.hook.XposedReflect;
import callback.ClickCallback;
import decode.StringDecoder;

/** One of the host's text views (its own drawn text view, not a TextView), reached by reflection. */
public final class ViewWrapper {
    public final View view;

    public ViewWrapper(Object view) {
        // Throws ClassCastException at construction if the object is not a View, so the later
        // calls can assume one.
        this.view = (View) view;
    }

    public CharSequence getText() {
        return (CharSequence) XposedReflect.callMethod(this.view, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void setLabel(CharSequence text) {
        XposedReflect.callMethod(this.view, StringDecoder.decode(new byte[]{}, new byte[]{}), text);
    }

    /** Lets a longer text scroll in the view instead of being cut. */
    public void setMode() {
        // Passes true to the host's decoded method; there is no matching call here to turn it off.
        XposedReflect.callMethod(this.view, StringDecoder.decode(new byte[]{}, new byte[]{}), true);
    }

    /**
     * One callback serves both gestures. Setting it replaces any click or long-click listener the
     * view already had.
     */
    public void setTouchListener(final ClickCallback callback) {
        this.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onClick();
            }
        });
        this.view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                callback.onLongClick();
                // Returning true consumes the long press, so Android does not also deliver a click
                // for the same touch.
                return true;
            }
        });
    }
}
