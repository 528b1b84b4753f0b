/*
 * Runtime-retained documented marker annotation with no target limit, itself marked with
 * MetaAnnotationType.
 */
package annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@MetaAnnotationType
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface Marker {
}
