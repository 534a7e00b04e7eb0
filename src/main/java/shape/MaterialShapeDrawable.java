/*
 * Draws one rounded rectangle over its bounds. The fill colour comes from the tint list for the
 * current state, optionally blended with the surface colour by elevation, and an optional stroke
 * is inset to stay inside the bounds. Setters write into the shared MaterialShapeDrawableState and
 * invalidate, and draw reads everything fresh from that state, so changes show on the next frame.
 * The drawable's own alpha scales the alpha of both colours.
 */
package shape;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import androidx.core.graphics.ColorUtils;

import res.MaterialAttrs;
import util.Utils;

/**
 * Fills its shape in the tint for its state and strokes the outline; a raised shape gets more of
 * the theme's surface colour laid over its fill.
 */
public class MaterialShapeDrawable extends Drawable implements MaskShapeDrawable {
    public final MaterialShapeDrawableState drawableState;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused for every draw instead of allocating a rectangle per frame; draw resets it from the
     * bounds before insetting it.
     */
    private final RectF rect = new RectF();
    /**
     * Ranges over 0..255 and is multiplied into each paint colour's alpha in setPaintColor.
     */
    private int alpha = 255;

    public MaterialShapeDrawable(ShapeAppearanceModel shapeAppearanceModel) {
        drawableState = new MaterialShapeDrawableState();
        drawableState.shapeAppearanceModel = shapeAppearanceModel;
    }

    public static final class MaterialShapeDrawableState {
        public ShapeAppearanceModel shapeAppearanceModel;
        public ColorStateList tintList;
        public float strokeWidth;
        public ColorStateList strokeColor;
        public float elevation;
        /**
         * Null until initializeElevationOverlay is called, and draw skips the overlay while it is
         * null.
         */
        public Integer elevationOverlayColor;
    }

    @Override
    public void setShapeAppearanceModel(ShapeAppearanceModel shapeAppearanceModel) {
        drawableState.shapeAppearanceModel = shapeAppearanceModel;
        invalidateSelf();
    }

    @Override
    public void setTintList(ColorStateList tintList) {
        drawableState.tintList = tintList;
        invalidateSelf();
    }

    public void setStroke(float strokeWidth, int strokeColor) {
        setStroke(strokeWidth, ColorStateList.valueOf(strokeColor));
    }

    public void setStroke(float strokeWidth, ColorStateList strokeColor) {
        drawableState.strokeWidth = strokeWidth;
        drawableState.strokeColor = strokeColor;
        invalidateSelf();
    }

    public void setElevation(float elevation) {
        drawableState.elevation = elevation;
        invalidateSelf();
    }

    public void initializeElevationOverlay(Context context) {
        // Resolved once from the context's theme; a later theme change is picked up only when this
        // is called again.
        drawableState.elevationOverlayColor = Utils.getColor(context, MaterialAttrs.colorSurface);
        invalidateSelf();
    }

    private int colorForState(ColorStateList colors) {
        // A null list gives transparent, so an unset tint or stroke colour draws nothing. A state
        // without its own entry falls back to the default colour.
        return colors == null ? Color.TRANSPARENT : colors.getColorForState(getState(), colors.getDefaultColor());
    }

    private void setPaintColor(int color) {
        paint.setColor(color);
        // Example: a colour with alpha 128 and a drawable alpha of 128 paint at 128 * 128 / 255 =
        // 64.
        paint.setAlpha(Color.alpha(color) * alpha / 255);
    }

    @Override
    public void draw(Canvas canvas) {
        int fill = colorForState(drawableState.tintList);
        if (drawableState.elevationOverlayColor != null && drawableState.elevation > 0) {
            // Each pixel of elevation lays about 5% more of the surface colour over the fill.
            int overlayAlpha = (int) Math.min(255, drawableState.elevation * 13);
            // Elevation 4 gives an overlay alpha of 52. Elevation 20 reaches the cap of 255, so
            // the opaque overlay shows the surface colour alone.
            fill = ColorUtils.compositeColors(
                    ColorUtils.setAlphaComponent(drawableState.elevationOverlayColor, overlayAlpha), fill);
        }
        float corner = drawableState.shapeAppearanceModel.cornerSize;
        rect.set(getBounds());
        paint.setStyle(Paint.Style.FILL);
        setPaintColor(fill);
        canvas.drawRoundRect(rect, corner, corner, paint);
        if (drawableState.strokeWidth > 0) {
            float half = drawableState.strokeWidth / 2;
            // A stroke is centred on its path, so insetting by half its width keeps the outer edge
            // on the bounds; a width of 4 insets 2 on every side.
            rect.inset(half, half);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(drawableState.strokeWidth);
            setPaintColor(colorForState(drawableState.strokeColor));
            canvas.drawRoundRect(rect, corner, corner, paint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        // One paint draws both the fill and the stroke, so the filter applies to both.
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
