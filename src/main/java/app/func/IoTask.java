/*
 * Argumentless action whose run may throw FileNotFoundException, so file-opening work can be
 * passed as a value.
 */
package app.func;

import java.io.FileNotFoundException;

public interface IoTask {

    void run() throws FileNotFoundException;
}
