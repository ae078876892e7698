/*
 * Reads the host's theme class by reflection. All static fields resolve, in textual order, the
 * first time this class is touched. If any name is missing in the host, initialization fails: that
 * first use throws ExceptionInInitializerError, and later uses throw NoClassDefFoundError. Keys,
 * the palette and paints are read once; getColor, isDarkTheme and the paint getters query the host
 * on every call, so they follow theme changes.
 */
package app.ui;

import android.graphics.Paint;
import android.text.TextPaint;

import app.hook.XposedReflect;
import de.robv.android.xposed.XposedHelpers;
import decode.StringDecoder;

/**
 * The host's theme, read by reflection: its colour keys (each a static int of the theme class,
 * under the names the callers give them), the colour of a key, and its shared paints.
 */
public final class ResourceTypes {
    /**
     * Declared ahead of every key because static initializers run top to bottom, and key() reads
     * this field.
     */
    public static final Class<?> targetClass = XposedReflect.findClass(StringDecoder.decode(new byte[]{}, new byte[]{}));

    /**
     * Each key is fixed once read; it is only meaningful as an argument to getColor,
     * HookableLifecycleHost.getThemeColor or other host theme calls.
     */
    public static final int COLOR_ADMIN = key(StringDecoder.decode(new byte[]{}, new byte[]{}));
    public static final int COLOR_CUSTOM_ADMIN = key(StringDecoder.decode(new byte[]{}, new byte[]{}));
    public static final int COLOR_DEFAULT = key(StringDecoder.decode(new byte[]{}, new byte[]{}));
    public static final int COLOR_MEMBER = key(StringDecoder.decode(new byte[]{}, new byte[]{}));
    /**
     * The names that follow are the callers' own; each value is read the same way as the colour
     * keys, from one static int field of the theme class.
     */
    public static final int actionBarBackgroundKey = key(StringDecoder.decode(new byte[]{}, new byte[]{}));
    public static final int actionBarFillKey = key(StringDecoder.decode(new byte[]{}, new byte[]{}));
    public static final int actionBarLinkKey = key(StringDecoder.decode(new byte[]{}, new byte[]{}));
    public static final int actionBarMarginKey = key(StringDecoder.decode(new byte[]{}, new byte[]{}));
    public static final int actionBarStrokeKey = key(StringDecoder.decode(new byte[]{}, new byte[]{}));
    public static final int attachKey = key(StringDecoder.decode(new byte[]{}, new byte[]{}));
    public static final int backgroundColorId = key(StringDecoder.decode(new byte[]{}, new byte[]{}));
    public static final int baseColor = key(StringDecoder.decode(new byte[]{}, new byte[]{}));
    public static final int colorAccent = key(StringDecoder.decode(new byte[]{}, new byte[]{}));
    public static final int colorBackground = key(StringDecoder.decode(new byte[]{}, new byte[]{}));
    public static final int colorBarFill = key(StringDecoder.decode(new byte[]{}, new byte[]{}));
    public static final int colorCheck = key(StringDecoder.decode(new byte[]{}, new byte[]{}));
    public static final int colorDivider = key(StringDecoder.decode(new byte[]{}, new byte[]{}));
    public static final int colorHeader = key(StringDecoder.decode(new byte[]{}, new byte[]{}));
    public static final int colorHighlight = key(StringDecoder.decode(new byte[]{}, new byte[]{}));
    public static final int colorHint = key(StringDecoder.decode(new byte[]{}, new byte[]{}));
    public static final int colorIcon = key(StringDecoder.decode(new byte[]{}, new byte[]{}));
    public static final int colorKey = key(StringDecoder.decode(new byte[]{}, new byte[]{}));
    public static final int colorLabel = key(StringDecoder.decode(new byte[]{}, new byte[]{}));
    public static final int colorLink = key(StringDecoder.decode(new byte[]{}, new byte[]{}));
    public static final int colorOn = key(StringDecoder.decode(new byte[]{}, new byte[]{}));
    public static final int colorPrimary = key(StringDecoder.decode(new byte[]{}, new byte[]{}));
    public static final int colorSearch = key(StringDecoder.decode(new byte[]{}, new byte[]{}));
    public static final int colorSecondary = key(StringDecoder.decode(new byte[]{}, new byte[]{}));
    public static final int colorSection = key(StringDecoder.decode(new byte[]{}, new byte[]{}));
    public static final int colorSelector = key(StringDecoder.decode(new byte[]{}, new byte[]{}));
    public static final int colorSeparator = key(StringDecoder.decode(new byte[]{}, new byte[]{}));
    public static final int colorSubtitle = key(StringDecoder.decode(new byte[]{}, new byte[]{}));
    public static final int colorSubtitleDark = key(StringDecoder.decode(new byte[]{}, new byte[]{}));
    public static final int colorSurface = key(StringDecoder.decode(new byte[]{}, new byte[]{}));
    public static final int colorSwitchOn = key(StringDecoder.decode(new byte[]{}, new byte[]{}));
    public static final int colorSwitchThumb = key(StringDecoder.decode(new byte[]{}, new byte[]{}));
    public static final int colorSwitchTrack = key(StringDecoder.decode(new byte[]{}, new byte[]{}));
    public static final int colorTopic = key(StringDecoder.decode(new byte[]{}, new byte[]{}));
    public static final int colorValue = key(StringDecoder.decode(new byte[]{}, new byte[]{}));
    /**
     * dimenHeight, firstPosition, sizeId and the like are read the same way as the colour keys and
     * are equally just ints from the theme class.
     */
    public static final int dimenHeight = key(StringDecoder.decode(new byte[]{}, new byte[]{}));
    public static final int dimenMargin = key(StringDecoder.decode(new byte[]{}, new byte[]{}));
    public static final int firstPosition = key(StringDecoder.decode(new byte[]{}, new byte[]{}));
    public static final int gradientColor = key(StringDecoder.decode(new byte[]{}, new byte[]{}));
    public static final int keyActionBarBackground = key(StringDecoder.decode(new byte[]{}, new byte[]{}));
    public static final int keyActionBarItems = key(StringDecoder.decode(new byte[]{}, new byte[]{}));
    public static final int keyActionBarSelector = key(StringDecoder.decode(new byte[]{}, new byte[]{}));
    public static final int keyActionBarTitle = key(StringDecoder.decode(new byte[]{}, new byte[]{}));
    public static final int keyCellBackground = key(StringDecoder.decode(new byte[]{}, new byte[]{}));
    public static final int keyCheckBox = key(StringDecoder.decode(new byte[]{}, new byte[]{}));
    public static final int keyCheckBoxChecked = key(StringDecoder.decode(new byte[]{}, new byte[]{}));
    public static final int keyCheckText = key(StringDecoder.decode(new byte[]{}, new byte[]{}));
    public static final int keyCheckValueText = key(StringDecoder.decode(new byte[]{}, new byte[]{}));
    public static final int keyDivider = key(StringDecoder.decode(new byte[]{}, new byte[]{}));
    public static final int keyHeaderText = key(StringDecoder.decode(new byte[]{}, new byte[]{}));
    public static final int keyListSelector = key(StringDecoder.decode(new byte[]{}, new byte[]{}));
    public static final int keySectionShadow = key(StringDecoder.decode(new byte[]{}, new byte[]{}));
    public static final int keyWindowBackground = key(StringDecoder.decode(new byte[]{}, new byte[]{}));
    public static final int lastPosition = key(StringDecoder.decode(new byte[]{}, new byte[]{}));
    public static final int marginId = key(StringDecoder.decode(new byte[]{}, new byte[]{}));
    public static final int offsetXId = key(StringDecoder.decode(new byte[]{}, new byte[]{}));
    public static final int offsetYId = key(StringDecoder.decode(new byte[]{}, new byte[]{}));
    public static final int primaryColorId = key(StringDecoder.decode(new byte[]{}, new byte[]{}));
    public static final int sizeId = key(StringDecoder.decode(new byte[]{}, new byte[]{}));
    public static final int spanStyle = key(StringDecoder.decode(new byte[]{}, new byte[]{}));
    public static final int styleRes = key(StringDecoder.decode(new byte[]{}, new byte[]{}));
    public static final int windowBackgroundKey = key(StringDecoder.decode(new byte[]{}, new byte[]{}));
    /** The keys of the name colours that a peer's colour index picks. */
    public static final int[] COLOR_PALETTE = (int[]) XposedHelpers.getStaticObjectField(targetClass, StringDecoder.decode(new byte[]{}, new byte[]{}));

    /**
     * Only static members; no instance is ever made.
     */
    private ResourceTypes() {
    }

    private static int key(String name) {
        // getStaticObjectField returns the boxed Integer, which the cast unboxes; a field holding
        // null would throw NullPointerException here.
        return (Integer) XposedHelpers.getStaticObjectField(targetClass, name);
    }

    public static int getColor(int key) {
        // Asks the host each time, so the colour follows the host's current theme; the key should
        // come from the constants above.
        return (Integer) XposedHelpers.callStaticMethod(targetClass, StringDecoder.decode(new byte[]{}, new byte[]{}), key);
    }

    public static boolean isDarkTheme() {
        // Evaluated on each call, so a theme switch is reflected at once.
        return (Boolean) XposedHelpers.callStaticMethod(targetClass, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static Paint getDividerPaint() {
        // Returns the host's shared static Paint itself, so changing it would also change the
        // host's own drawing.
        return (Paint) XposedHelpers.getStaticObjectField(targetClass, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /** The paint of the message time. */
    public static TextPaint getTextPaint() {
        // Returned without copying, like getDividerPaint, so callers should not modify it.
        return (TextPaint) XposedHelpers.getStaticObjectField(targetClass, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /** The theme's paint under a paint key. */
    public static TextPaint getPaint(String key) {
        // The String key selects one of the host's named paints; the cast throws
        // ClassCastException if the host returns a plain Paint.
        return (TextPaint) XposedHelpers.callStaticMethod(targetClass, StringDecoder.decode(new byte[]{}, new byte[]{}), key);
    }

    /** The host's interface that gives a view the theme it is drawn with. */
    public static final class ColorType {
        /**
         * Resolved once when this nested class is first used, independently of the outer class's
         * keys.
         */
        public static final Class<?> classValue = XposedReflect.findClass(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /** Whether a participant object is of the host's admin type. */
    public static final class TypeChecker {
        public static boolean isMatch(Object object) {
            // The class is looked up again on every call rather than cached; isInstance is false
            // for null.
            return XposedReflect.findClass(StringDecoder.decode(new byte[]{}, new byte[]{})).isInstance(object);
        }
    }
}
