/*
 * Robolectric checks of the dialog builders: the positive buttons of a text dialog and of a
 * number-picker dialog must let their listeners find the EditText under android.R.id.edit and the
 * NumberPicker under R.id.picker, and a list dialog must report the tapped row's index and then
 * close. The listeners append what they read to the shared list read. Each test idles the main
 * looper before asserting, so queued main-thread work has run. Before each test a freshly set-up
 * Activity is reported as resumed to ActivityTracker; the builders themselves are given no
 * context.
 */
package dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;

import app.hook.ActivityTracker;
import com.valderex.th.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DialogBuilderTest {
    /**
     * Values the listeners read, in click order; JUnit builds a new test instance per method, so
     * each test starts with an empty list.
     */
    final List<Object> read = new ArrayList<>();

    @Before
    public void frontActivity() {
        // setup() takes the Robolectric activity through create, start and resume, and the tracker
        // is then told of it directly.
        ActivityTracker.INSTANCE.onActivityResumed(Robolectric.buildActivity(Activity.class).setup().get());
    }

    /** The settings' listeners find the text field and the picker of their dialog by their ids. */
    @Test
    public void buttonListenersFindTheFieldAndThePicker() {
        DialogBuilder.TextDialogBuilder text = new DialogBuilder.TextDialogBuilder();
        text.setText("prefix");
        text.setPositiveButton("Save", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                read.add(((EditText) ((Dialog) dialog).findViewById(android.R.id.edit)).getText().toString());
            }
        });
        DialogBuilder.PickerDialogBuilder picker = new DialogBuilder.PickerDialogBuilder();
        picker.setMinValue(1);
        picker.setMaxValue(32);
        picker.setValue(6);
        picker.setPositiveButton("Save", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                read.add(((NumberPicker) ((Dialog) dialog).findViewById(R.id.picker)).getValue());
            }
        });

        // Clicking the text dialog first fixes the order asserted below: the String comes before
        // the picker's value.
        text.show().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        picker.show().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs whatever the two clicks left queued on the main looper before the list is checked.
        shadowOf(Looper.getMainLooper()).idle();
        // List.of compares element by element with equals, so the picker must give back Integer 6,
        // the value set inside the range 1 to 32.
        assertEquals(List.of("prefix", 6), read);
    }

    @Test
    public void anItemTapGivesItsIndexAndClosesTheDialog() {
        DialogBuilder.Builder<?> builder = new DialogBuilder.Builder<>();
        builder.setItems(new CharSequence[]{"Share", "Copy", "Delete"}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                read.add(which);
            }
        });
        Dialog dialog = builder.show();
        // The rows are the first child of the android.R.id.custom container, and position 2 is
        // "Delete".
        ListView items = (ListView) ((ViewGroup) dialog.findViewById(android.R.id.custom)).getChildAt(0);
        items.performItemClick(null, 2, 2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(2), read);
        // The tap must also dismiss the dialog, not only call the listener.
        assertFalse(dialog.isShowing());
    }
}
