/*
 * Plain Android helpers for pixel sizes, color brightness and posting to the main thread.
 * Alongside them are reflective calls for the host's typeface cache, its typeface loader and its
 * tag-to-span converter. The main-thread Handler and the scratch rectangle are shared static
 * state, made once per process.
 */
package app.bridge;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;

import app.hook.XposedReflect;

import de.robv.android.xposed.XposedHelpers;

import decode.StringDecoder;

import java.util.Map;

/** Screen units, colors and the main thread, and the host's typefaces and text tags. */
public final class SystemCalls {

    /**
     * Bound to the main looper at class initialization, so post and postDelayed run on the main
     * thread whichever thread calls them.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * One shared instance. Nothing here guards concurrent use.
     */
    private static final RectF tempRect = new RectF();

    private SystemCalls() {
    }

    /** Density-independent pixels in pixels, rounded up. */
    public static int dpToPx(float dp) {
        // Zero returns 0 directly. A negative dp rounds toward zero through ceil; for example,
        // -1.2 at density 2 gives -2.
        if (dp == 0.0f) {
            return 0;
        }
        // Uses the system density, not a context's. For example, 10 dp at density 2.75 is 27.5,
        // rounded up to 28.
        return (int) Math.ceil(Resources.getSystem().getDisplayMetrics().density * dp);
    }

    /** The perceived brightness of a color, from 0 (black) to 1 (white). */
    public static float perceivedBrightness(int color) {
        // Green counts most and blue least. Channels are weighted as read, 0 to 255, with no gamma
        // step; for example, pure green 0xFF00FF00 gives 0.7152.
        return (0.2126f * Color.red(color) + 0.7152f * Color.green(color) + 0.0722f * Color.blue(color)) / 255.0f;
    }

    /** One rectangle to reuse while drawing on the main thread. */
    public static RectF getTempRect() {
        // Returns the same instance every time, so a caller must fill it before use and not keep
        // it past the current drawing step.
        return tempRect;
    }

    public static void post(Runnable runnable) {
        mainHandler.post(runnable);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        mainHandler.postDelayed(runnable, delayMillis);
    }

    /** The host's cache of the typefaces it loaded, by asset path. */
    @SuppressWarnings("unchecked")
    public static Map<String, Typeface> getTypefaceCache() {
        // Returns the host's map itself, so entries put into it are seen by the host. The generic
        // cast is not checked at run time.
        return (Map<String, Typeface>) XposedHelpers.getStaticObjectField(XposedReflect.findClass(StringDecoder.decode(new byte[]{}, new byte[]{})), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /** The host's typeface of this asset path. */
    public static Typeface loadTypeface(String path) {
        return (Typeface) XposedReflect.callStaticMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), path);
    }

    /** The text with the host's markup tags (bold, line breaks) turned into spans. */
    public static CharSequence newSpannable(String text) {
        return (CharSequence) XposedReflect.callStaticMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), text);
    }
}
