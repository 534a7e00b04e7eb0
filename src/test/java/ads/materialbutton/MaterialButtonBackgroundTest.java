/*
 * Checks under Robolectric how MaterialButtonBackground builds and updates a MaterialButton's
 * background: a ripple holding a fill drawable, a stroke drawable and a mask; inset changes that
 * shift the padding; and one shape reaching all three drawables.
 */
package ads.materialbutton;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.RippleDrawable;

import com.google.android.material.button.MaterialButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import shape.MaterialShapeDrawable;
import shape.ShapeAppearanceModel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MaterialButtonBackgroundTest {
    private final MaterialButton button = new MaterialButton(RuntimeEnvironment.getApplication());
    /**
     * JUnit builds a new test instance per method, so each test starts with a fresh button and a
     * background shaped with corner size 4.
     */
    private final MaterialButtonBackground background = new MaterialButtonBackground(button, new ShapeAppearanceModel(4));

    @Test
    public void createBackgroundLayersForegroundSurfaceAndMask() {
        background.tintList = ColorStateList.valueOf(Color.BLUE);
        background.createBackground();
        RippleDrawable ripple = (RippleDrawable) button.getBackground();
        assertSame(background.buttonLayers, ripple);
        assertEquals(background.tintList, background.getFillDrawable().drawableState.tintList);
        // The stroke drawable's own fill is transparent, so only its outline shows over the fill
        // drawable.
        assertEquals(Color.TRANSPARENT, background.getStrokeDrawable().drawableState.tintList.getDefaultColor());
        assertSame(background.maskDrawable, background.getMaskShape());
    }

    @Test
    public void updateInsetsMovesPaddingByTheInsetChange() {
        background.insetTop = 6;
        button.setPaddingRelative(0, 10, 0, 10);
        background.updateInsets(4, 0);
        // The top inset goes from 6 to 4, a change of -2, so the top padding moves from 10 to 8.
        // The bottom padding staying at 10 means the bottom inset did not change.
        assertEquals(8, button.getPaddingTop());
        assertEquals(10, button.getPaddingBottom());
        // updateInsets leaves a ripple background even though createBackground was never called in
        // this test.
        assertTrue(button.getBackground() instanceof RippleDrawable);
    }

    @Test
    public void setShapeAppearanceReachesAllThreeDrawables() {
        background.createBackground();
        ShapeAppearanceModel round = new ShapeAppearanceModel(20);
        background.setShapeAppearance(round);
        assertSame(round, background.getFillDrawable().drawableState.shapeAppearanceModel);
        assertSame(round, background.getStrokeDrawable().drawableState.shapeAppearanceModel);
        assertSame(round, ((MaterialShapeDrawable) background.maskDrawable).drawableState.shapeAppearanceModel);
    }
}
