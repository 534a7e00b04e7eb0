/*
 * Immutable: a new shape means a new instance, set on each drawable that should use it.
 */
package shape;

/** The shape of a drawable: a rectangle whose corners are rounded by cornerSize pixels. */
public class ShapeAppearanceModel {
    public final float cornerSize;

    public ShapeAppearanceModel(float cornerSize) {
        this.cornerSize = cornerSize;
    }
}
