/*
 * Marker annotation with no members, retained at runtime so that reflection can read it.
 */
package json;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface JsonExclude {
}
