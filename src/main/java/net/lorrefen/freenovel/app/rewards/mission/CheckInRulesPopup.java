/*
 * Builds a popup whose content is inflated from the check-in rules layout, using the
 * ContextWrapper d or, when d is null, the static j.c. The inflated root's gravity and margins are
 * copied into the helper c. The content view and this popup are then packed into an
 * IndexedRunnable stored in j_2, which runs at once only when d is non-null.
 */
package net.lorrefen.freenovel.app.rewards.mission;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import net.lorrefen.freenovel.R;

import tasks.IndexedRunnable;

public final class CheckInRulesPopup extends razerdp.basepopup.o_2 {

    public final Context context;

    public CheckInRulesPopup(Context context) {
        super(context);
        this.context = context;
        razerdp.basepopup.d_2 helper = this.c;
        ContextWrapper contextWrapper = d;
        if (contextWrapper == null) {
            contextWrapper = io.reactivex.internal.operators.single.j.c;
        }
        View contentView;
        try {
            // The throwaway FrameLayout parent, with attachToRoot false, lets the inflater build
            // the root's layout params from the XML without attaching it anywhere. Any failure
            // prints the stack trace and leaves contentView null.
            contentView = LayoutInflater.from(contextWrapper).inflate(R.layout.pop_mission_check_in_rules, new FrameLayout(contextWrapper), false);
            // Copies gravity and margins of the inflated root into the popup helper.
            ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
            if (layoutParams != null) {
                // Gravity is taken only while helper.r is still 0, so a value set earlier wins.
                // Params of other classes leave it unchanged.
                if (helper.r == 0) {
                    if (layoutParams instanceof LinearLayout.LayoutParams) {
                        helper.r = ((LinearLayout.LayoutParams) layoutParams).gravity;
                    } else if (layoutParams instanceof FrameLayout.LayoutParams) {
                        helper.r = ((FrameLayout.LayoutParams) layoutParams).gravity;
                    }
                }
                if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                    helper.z = new ViewGroup.MarginLayoutParams((ViewGroup.MarginLayoutParams) layoutParams);
                } else {
                    helper.z = new ViewGroup.MarginLayoutParams(layoutParams);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            contentView = null;
        }
        IndexedRunnable setupTask = new IndexedRunnable(2, this, contentView);
        this.j_2 = setupTask;
        // Runs the setup task now when a context is already available.
        if (d != null) {
            setupTask.run();
        }
    }
}
