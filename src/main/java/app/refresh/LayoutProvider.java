/*
 * Gives refresh components a ViewGroup; their finish and release callbacks take it.
 */
package app.refresh;

import android.view.ViewGroup;

public interface LayoutProvider {

    ViewGroup getLayout();

}
