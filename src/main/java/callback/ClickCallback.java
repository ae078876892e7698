/*
 * Supplies the two actions behind one view's tap and long press.
 */
package callback;

/** What a tap and a long press on a view do. */
public interface ClickCallback {

    void onClick();

    void onLongClick();
}
