/*
 * An immutable one-value box; the value may be null.
 */
package wrapper;

/** Carries a value across to an ad view's delegate. */
public final class ObjectWrapper<T> {
    public final T wrapped;

    public ObjectWrapper(T wrapped) {
        this.wrapped = wrapped;
    }
}
