/*
 * Stand-in for androidx.annotation.RecentlyNonNull, which lives only in the SDK's android.jar and
 * is served by no registry: a marker that a value is never null.
 */
package androidx.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Documented
@Retention(RetentionPolicy.CLASS)
public @interface RecentlyNonNull {
}
