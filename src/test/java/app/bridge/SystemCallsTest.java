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
        assertEquals(0, SystemCalls.dpToPx(0.0f));
        assertEquals(96, SystemCalls.dpToPx(48.0f));
        assertEquals(3, SystemCalls.dpToPx(1.1f));
    }

    @Test
    public void brightnessDecidesLightBarsAtTheScreensThreshold() {
        assertEquals(1.0f, SystemCalls.getDensityScaled(Color.WHITE), 1e-6f);
        assertEquals(0.0f, SystemCalls.getDensityScaled(Color.BLACK), 1e-6f);
        // the screens take a surface above 0.721 as light: light grey is, pure green is not
        assertTrue(SystemCalls.getDensityScaled(0xFFEEEEEE) > 0.721f);
        assertTrue(SystemCalls.getDensityScaled(Color.GREEN) < 0.721f);
        assertTrue(SystemCalls.getDensityScaled(Color.GREEN) > SystemCalls.getDensityScaled(Color.RED));
    }
}
