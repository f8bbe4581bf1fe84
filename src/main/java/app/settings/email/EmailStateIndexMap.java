/*
 * Declares an empty abstract class with no members or behavior at all.
 */
package app.settings.email;

public abstract class EmailStateIndexMap {

}
