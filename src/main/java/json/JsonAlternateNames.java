/*
 * Runtime-retained annotation carrying a list of extra names in names().
 */
package json;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface JsonAlternateNames {
  String[] names();
}
