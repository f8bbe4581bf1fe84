/*
 * Handles clicks on the feedback screen's views, with the behaviour picked by the int action given
 * at construction. Action 0 closes the activity through ActivityCompat.finishAfterTransition. Any
 * other action opens the user-feedback screen when a user id is present, or the login screen when
 * it is not. Each branch reports the click to the Sensors Data auto-track helper after acting.
 */
package feedback;

import android.content.Intent;
import android.view.View;

import androidx.core.app.ActivityCompat;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import config.AppConfig;

import net.lorrefen.freenovel.app.feedback.user.UserFeedBackActivity;
import net.lorrefen.freenovel.app.help.FeedBackActivity;
import net.lorrefen.freenovel.app.login.LoginActivity;

public final class FeedbackClickListener implements View.OnClickListener {
    /**
     * 0 closes the screen. The case-1 and default branches are identical, so every other value
     * opens feedback or login.
     */
    public final int action;
    public final FeedBackActivity activity;

    public FeedbackClickListener(FeedBackActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        FeedBackActivity activity = this.activity;
        switch (action) {
            case 0: {
                int defaultIndex = FeedBackActivity.DEFAULT_INDEX;
                // Runs the activity's exit transition where the platform supports one, and
                // otherwise simply finishes.
                ActivityCompat.finishAfterTransition(activity);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            case 1: {
                int defaultIndex = FeedBackActivity.DEFAULT_INDEX;
                // A user id of 0 counts as signed out, so the login screen opens instead of the
                // feedback form.
                if (AppConfig.getUserId() != 0) {
                    activity.startActivity(new Intent(activity, UserFeedBackActivity.class));
                } else {
                    activity.startActivity(new Intent(activity, LoginActivity.class));
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            default: {
                int defaultIndex = FeedBackActivity.DEFAULT_INDEX;
                if (AppConfig.getUserId() != 0) {
                    activity.startActivity(new Intent(activity, UserFeedBackActivity.class));
                } else {
                    activity.startActivity(new Intent(activity, LoginActivity.class));
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
        }
    }
}
