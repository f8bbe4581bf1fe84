/*
 * Contract for an ad view: toggle its visibility, show the ad into a container, and release it.
 */
package nativead;

import android.widget.FrameLayout;

public interface AdRenderer {
    void setVisible(boolean visible);

    void showAd(FrameLayout container, boolean doNotRepeatCall);

    void destroy();
}
