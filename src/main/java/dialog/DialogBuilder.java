/*
 * Builds AlertDialogs on the activity that ActivityTracker reports, through a small builder whose
 * setters pass straight to the dialog. Text and picker builders put their own view into the dialog
 * at construction. Callers set the title, message, buttons and items, then call build or show.
 * setItems and the subclass constructors all call setView, so the last one wins. Texts given by
 * resource id are read through ModuleResources.
 */
package dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.NumberPicker;

import java.util.Map;

import app.hook.ActivityTracker;
import app.hook.ModuleResources;
import app.hook.XposedReflect;
import com.valderex.th.R;
import decode.StringDecoder;

/**
 * The module's dialogs, shown over the host's activity that is in front: a message with up to
 * three buttons or a list of items, a text field, or a number picker. The field carries the id
 * android.R.id.edit and the picker R.id.picker, so a button's listener finds them in the dialog.
 */
public final class DialogBuilder {
    private DialogBuilder() {
    }

    /** The message's view of a shown dialog. */
    public static View getMessageView(Dialog dialog) {
        // Dialog.findViewById only finds views once the dialog's content is in place, which for an
        // AlertDialog is after show. That is why addExtraAction waits for the show listener.
        return dialog.findViewById(android.R.id.message);
    }

    /**
     * The builder wraps a dialog created at once in the constructor. Every setter writes to that
     * dialog immediately, and build and show hand back that same object.
     */
    public static class Builder<T extends AlertDialog> {
        /** The host's own dialog class, as a parameter type of host methods; null outside the host. */
        public static final Class<?> dialogClass = hostDialogClass();

        protected final Context context;
        public T dialog;
        private int topResId;

        public Builder() {
            // The context is whatever activity ActivityTracker holds at construction. A dialog
            // built with no tracked activity has no window to attach to.
            this(ActivityTracker.getActivity(), null);
        }

        /** The resources provider is the host's theme of a screen; the module's dialog takes the activity's theme. */
        @SuppressWarnings("unchecked")
        public Builder(Context context, Object resourcesProvider) {
            this.context = context;
            // The cast is unchecked because of erasure. The subclasses here all fix T to
            // AlertDialog, which matches the object created. The resourcesProvider argument is not
            // used.
            this.dialog = (T) new AlertDialog.Builder(context).create();
        }

        private static Class<?> hostDialogClass() {
            try {
                // Only IllegalStateException is caught; any other failure from loadClass
                // propagates out of the class's static initialisation.
                return XposedReflect.loadClass(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } catch (IllegalStateException e) {
                return null;
            }
        }

        public void setTitle(CharSequence title) {
            this.dialog.setTitle(title);
        }

        public void setTitle(int resId) {
            setTitle(ModuleResources.getStringById(resId));
        }

        public void setMessage(CharSequence message) {
            this.dialog.setMessage(message);
        }

        public void setMessage(int resId) {
            setMessage(ModuleResources.getStringById(resId));
        }

        public void setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            this.dialog.setButton(DialogInterface.BUTTON_POSITIVE, text, listener);
        }

        public void setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
            this.dialog.setButton(DialogInterface.BUTTON_NEGATIVE, text, listener);
        }

        public void setNegativeButton(int resId, DialogInterface.OnClickListener listener) {
            setNegativeButton(ModuleResources.getStringById(resId), listener);
        }

        public void setNeutralButton(CharSequence text, DialogInterface.OnClickListener listener) {
            this.dialog.setButton(DialogInterface.BUTTON_NEUTRAL, text, listener);
        }

        /** A tap on an item closes the dialog and gives the listener the item's index. */
        public void setItems(CharSequence[] items, final DialogInterface.OnClickListener listener) {
            // The list replaces any view set before, such as the text field or picker, because
            // AlertDialog keeps one custom view.
            ListView list = new ListView(this.context);
            list.setAdapter(new ArrayAdapter<>(this.context, android.R.layout.simple_list_item_1, items));
            list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The listener runs before dismiss, so it still sees the dialog open and can
                    // read views from it. The second argument is the item's position: a tap on the
                    // third item passes 2.
                    listener.onClick(Builder.this.dialog, position);
                    Builder.this.dialog.dismiss();
                }
            });
            this.dialog.setView(list);
        }

        /** A tap on the message closes the dialog and runs the action, as its neutral choice. */
        public void addExtraAction(final DialogInterface.OnClickListener listener) {
            // A dialog keeps one show listener, so a later addExtraAction replaces this one. The
            // hook is attached on show because the message view is only found after that.
            this.dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface shown) {
                    getMessageView(Builder.this.dialog).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            listener.onClick(Builder.this.dialog, DialogInterface.BUTTON_NEUTRAL);
                            Builder.this.dialog.dismiss();
                        }
                    });
                }
            });
        }

        /**
         * The picture the host puts over its own dialogs (an animation on a coloured band); the
         * module's dialog shows it as its icon, without the band and layer colours.
         */
        public void setTopAnimation(int resId, int backgroundColor, Map<String, Integer> layerColors) {
            // Only the id is kept. The colour arguments are ignored, and nothing changes on the
            // dialog until commitTopAnimation.
            this.topResId = resId;
        }

        public void commitTopAnimation() {
            // Call after setTopAnimation. With no id stored, topResId is 0, and AlertDialog shows
            // no icon for 0.
            this.dialog.setIcon(this.topResId);
        }

        public T build() {
            return this.dialog;
        }

        public T show() {
            this.dialog.show();
            return this.dialog;
        }
    }

    /** The edit field under the message, with the space around it. */
    public static final class TextContent extends FrameLayout {
        public final EditText editText;

        public TextContent(Context context) {
            super(context);
            // Converts 24dp to pixels and truncates: at density 2.0 that is 48 px, at 1.5 it is 36
            // px. Only the left and right edges are padded.
            int padding = (int) (24 * context.getResources().getDisplayMetrics().density);
            setPadding(padding, 0, padding, 0);
            this.editText = new EditText(context);
            this.editText.setId(android.R.id.edit);
            addView(this.editText);
        }
    }

    public static class TextDialogBuilder extends Builder<AlertDialog> {
        public final TextContent content;

        public TextDialogBuilder() {
            // The super constructor has already run Builder(), so context and dialog are set
            // before the field is built here.
            this.content = new TextContent(this.context);
            this.dialog.setView(this.content);
        }

        public void setText(String text) {
            this.content.editText.setText(text);
            // Moves the cursor to the end of the new text, so typing continues after it. The text
            // "12" leaves the selection at 2.
            this.content.editText.setSelection(this.content.editText.length());
        }

        public void setInputType(int inputType) {
            this.content.editText.setInputType(inputType);
        }
    }

    public static class PickerDialogBuilder extends Builder<AlertDialog> {
        public final NumberPicker picker;

        public PickerDialogBuilder() {
            this.picker = new NumberPicker(this.context);
            // R.id.picker lets a button listener find the picker through dialog.findViewById and
            // read the chosen value.
            this.picker.setId(R.id.picker);
            this.dialog.setView(this.picker);
        }

        public void setMinValue(int value) {
            this.picker.setMinValue(value);
        }

        public void setMaxValue(int value) {
            this.picker.setMaxValue(value);
        }

        /**
         * NumberPicker limits the value by its current min and max, so set the range first.
         * setMaxValue below the min throws IllegalArgumentException.
         */
        public void setValue(int value) {
            this.picker.setValue(value);
        }
    }
}
