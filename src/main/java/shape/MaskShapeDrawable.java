/*
 * Lets the shape of any drawable that implements it be swapped.
 */
package shape;

/** A drawable whose shape, such as a ripple mask's, can be changed in place. */
public interface MaskShapeDrawable {
    void setShapeAppearanceModel(ShapeAppearanceModel shapeAppearanceModel);
}
