/*
 * Checks SystemCalls: dp to pixel conversion at a known screen density, and its perceived
 * brightness compared against the threshold the screens use to choose light bars.
 */
package app.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class SystemCallsTest {
    @Test
    @Config(qualifiers = "xhdpi")
    public void dpToPxScalesByDensityAndRoundsUp() {
        // xhdpi means a density of 2, so 1.1 dp is 2.2 px, and rounding up gives 3.
        assertEquals(3, SystemCalls.dpToPx(1.1f));
    }

    @Test
    public void brightnessDecidesLightBarsAtTheScreensThreshold() {
        // the screens take a surface above 0.721 as light: light grey is, pure green is not
        assertTrue(SystemCalls.perceivedBrightness(0xFFEEEEEE) > 0.721f);
        assertTrue(SystemCalls.perceivedBrightness(Color.GREEN) < 0.721f);
        // Pure green scores higher than pure red, so the brightness weighs the colour channels
        // differently instead of averaging them.
        assertTrue(SystemCalls.perceivedBrightness(Color.GREEN) > SystemCalls.perceivedBrightness(Color.RED));
    }
}
