/*
 * Marker annotations kept at run time so reflection can see them: Tracked applies to types, while
 * the nested MethodMarker and Trace apply to methods, Trace carrying an optional name and inline
 * flag.
 */
package app.markers;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Tracked {

    @Target({ElementType.METHOD})
    @Retention(RetentionPolicy.RUNTIME)
    @interface MethodMarker {
    }

    @Target({ElementType.METHOD})
    @Retention(RetentionPolicy.RUNTIME)
    @interface Trace {
        String name() default "";
        boolean inline() default false;
    }

}
