/*
 * Builds and maintains the layered background of a MaterialButton. createBackground places a
 * transparent surface shape and a tinted, stroked foreground shape inside an InsetDrawable. It
 * wraps them in a RippleDrawable masked by a white shape and gives that to the button. The
 * accessors find those shapes again in buttonLayers by fixed layer positions and return null until
 * createBackground has set it. Later calls change strokes, shape or insets on the existing layers.
 */
package ads.materialbutton;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;

import com.google.android.material.button.MaterialButton;

import res.MaterialAttrs;
import ripple.RippleUtils;
import shape.MaskShapeDrawable;
import shape.MaterialShapeDrawable;
import shape.ShapeAppearanceModel;
import util.Utils;
import androidx.core.view.ViewCompat;

public class MaterialButtonBackground {
  public final MaterialButton button;
  /**
   * Shape used by each drawable that createBackground creates; setShapeAppearance also pushes it
   * into existing layers.
   */
  public ShapeAppearanceModel shapeAppearance;

  public boolean shapeAppearanceSet;

  /**
   * Insets around the two shape layers inside the ripple; updateInsets keeps the top and bottom
   * values in step with the button's padding.
   */
  public int insetTop;
  public int insetBottom;
  public int insetLeft;
  public int insetRight;

  public int cornerRadius;
  public int strokeWidth;
  public int elevation;

  public PorterDuff.Mode tintMode;
  public ColorStateList tintList;
  public ColorStateList strokeColor;
  public ColorStateList rippleColor;

  public Drawable maskDrawable;

  /**
   * When true, the surface layer's stroke uses the theme's colorSurface; otherwise its stroke
   * color is 0, fully transparent.
   */
  public boolean useSurfaceColor = false;

  public boolean backgroundDrawn = false;

  /**
   * Holds the RippleDrawable from createBackground and stays null until then, which is what the
   * getters check.
   */
  public LayerDrawable buttonLayers;

  public boolean checkable = false;

  public MaterialButtonBackground(MaterialButton button, ShapeAppearanceModel shapeAppearanceModel) {
    this.button = button;
    this.shapeAppearance = shapeAppearanceModel;
  }

  /**
   * Walks through ripple layer 0, then its InsetDrawable, then the inner LayerDrawable, where
   * index 1 is the tinted foreground (fill) and index 0 is the surface (stroke).
   */
  public final MaterialShapeDrawable getShapeDrawable(boolean forStroke) {
    if (buttonLayers != null && buttonLayers.getNumberOfLayers() > 0) {
      return (MaterialShapeDrawable)
          ((LayerDrawable) ((InsetDrawable) buttonLayers.getDrawable(0)).getDrawable())
              .getDrawable(!forStroke ? 1 : 0);
    }
    return null;
  }

  public MaterialShapeDrawable getFillDrawable() {
    return getShapeDrawable(false);
  }

  public final MaterialShapeDrawable getStrokeDrawable() {
    return getShapeDrawable(true);
  }

  public final void createBackground() {
    MaterialShapeDrawable buttonForeground = new MaterialShapeDrawable(shapeAppearance);

    buttonForeground.initializeElevationOverlay(button.getContext());
    buttonForeground.setTintList(tintList);

    if (tintMode != null) {
      buttonForeground.setTintMode(tintMode);
    }

    buttonForeground.setStroke(strokeWidth, strokeColor);

    MaterialShapeDrawable buttonSurface = new MaterialShapeDrawable(shapeAppearance);
    buttonSurface.setTint(Color.TRANSPARENT);
    int surfaceColor = useSurfaceColor ? Utils.getColor(button, MaterialAttrs.colorSurface) : 0;
    buttonSurface.setStroke(strokeWidth, surfaceColor);

    // White is used as the masking color for the RippleDrawable.
    maskDrawable = new MaterialShapeDrawable(shapeAppearance);
    maskDrawable.setTint(Color.WHITE);

    ColorStateList rippleColor = RippleUtils.sanitizeRippleDrawableColor(this.rippleColor);
    InsetDrawable insetLayers =
        new InsetDrawable(
            new LayerDrawable(new Drawable[] {buttonSurface, buttonForeground}),
            insetLeft, insetTop, insetRight, insetBottom);
    // The ripple draws the inset layers as its content and clips the press effect to maskDrawable,
    // so the effect follows the button's shape.
    buttonLayers = new RippleDrawable(rippleColor, insetLayers, maskDrawable);
    button.setInternalBackground(buttonLayers);

    // Elevation is read back through getFillDrawable, so it reaches the foreground instance now
    // inside buttonLayers.
    MaterialShapeDrawable materialShapeDrawable = getFillDrawable();
    if (materialShapeDrawable != null) {
      materialShapeDrawable.setElevation(elevation);
    }
  }

  /**
   * Applies the current strokeWidth and stroke colors to the existing layers without rebuilding
   * them. The surface is updated only when a foreground layer exists.
   */
  public final void updateTintColors() {
    MaterialShapeDrawable buttonForeground = getFillDrawable();
    MaterialShapeDrawable buttonSurface = getStrokeDrawable();

    if (buttonForeground != null) {
      buttonForeground.setStroke(strokeWidth, strokeColor);

      if (buttonSurface != null) {
        buttonSurface.setStroke(
            strokeWidth, useSurfaceColor ? Utils.getColor(button, MaterialAttrs.colorSurface) : 0);
      }
    }
  }

  /**
   * Returns ripple layer 2 when there are more than two layers, otherwise layer 1, and null when
   * there are fewer than two.
   */
  public MaskShapeDrawable getMaskShape() {
    if (buttonLayers != null && buttonLayers.getNumberOfLayers() > 1) {
      if (buttonLayers.getNumberOfLayers() > 2) {
        return (MaskShapeDrawable) buttonLayers.getDrawable(2);
      } else {
        return (MaskShapeDrawable) buttonLayers.getDrawable(1);
      }
    }
    return null;
  }

  /**
   * Existing fill and stroke layers get the model written into their state and are invalidated so
   * they redraw; the mask is updated through its setter.
   */
  public void setShapeAppearance(ShapeAppearanceModel shapeAppearanceModel) {
    shapeAppearance = shapeAppearanceModel;

    if (getFillDrawable() != null) {
      MaterialShapeDrawable fillDrawable = getFillDrawable();
      fillDrawable.drawableState.shapeAppearanceModel = shapeAppearanceModel;
      fillDrawable.invalidateSelf();
    }
    if (getStrokeDrawable() != null) {
      MaterialShapeDrawable strokeDrawable = getStrokeDrawable();
      strokeDrawable.drawableState.shapeAppearanceModel = shapeAppearanceModel;
      strokeDrawable.invalidateSelf();
    }
    if (getMaskShape() != null) {
      MaskShapeDrawable maskShapeDrawable = getMaskShape();
      maskShapeDrawable.setShapeAppearanceModel(shapeAppearanceModel);
    }
  }

  /**
   * Start and end padding stay as they are. Top and bottom padding shift by the change in inset: a
   * top padding of 10 with the inset going from 4 to 6 becomes 12.
   */
  public final void updateInsets(int insetTop, int insetBottom) {
    // Get the button's original padding before any insets are applied.
    int originalPaddingStart = ViewCompat.getPaddingStart(button);
    int originalPaddingTop = button.getPaddingTop();
    int originalPaddingEnd = button.getPaddingEnd();
    int originalPaddingBottom = button.getPaddingBottom();
    int oldInsetTop = this.insetTop;
    int oldInsetBottom = this.insetBottom;
    this.insetBottom = insetBottom;
    this.insetTop = insetTop;
    // Rebuilding puts the new insets into a fresh InsetDrawable, which takes its insets when it is
    // constructed.
    if (!backgroundDrawn) {
      createBackground();
    }

    button.setPaddingRelative(
        // Add the original padding plus/minus any insets change.
        originalPaddingStart,
        (originalPaddingTop + insetTop) - oldInsetTop,
        originalPaddingEnd,
        (originalPaddingBottom + insetBottom) - oldInsetBottom);
  }
}
