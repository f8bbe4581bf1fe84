/*
 * Binds one item rooted in a ConstraintLayout. It exposes start and end line views, a point view,
 * a finish icon, a reward value text and two frame layouts. inflate builds the
 * item_mission_watch_ad layout and passes its root to bind. bind checks eight child IDs in order
 * and leaves the labeled block at the first missing one, so the tail can throw with that ID's
 * resource name. Seven of the eight end up in fields; the mission_task_name text view must exist
 * but is not kept.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import net.lorrefen.freenovel.R;
import net.lorrefen.freenovel.weight.CustomDrawableTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MissionRewardItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Held as a plain View, and the lookup applies no cast, so any widget type under end_line is
     * accepted.
     */
    @NonNull
    public final View endLine;

    /**
     * Holds the frame found under fl_reward_value_parent, which is a different view from
     * missionRewardValueParent at mission_reward_value_parent.
     */
    @NonNull
    public final FrameLayout missionRewardParent;

    @NonNull
    public final AppCompatImageView missionFinish;

    @NonNull
    public final View missionRewardPoint;

    @NonNull
    public final CustomDrawableTextView missionRewardValue;

    @NonNull
    public final FrameLayout missionRewardValueParent;

    @NonNull
    public final View startLine;

    public MissionRewardItemBinding(@NonNull ConstraintLayout rootView, @NonNull View endLine,
        @NonNull FrameLayout missionRewardParent, @NonNull AppCompatImageView missionFinish,
        @NonNull View missionRewardPoint, @NonNull CustomDrawableTextView missionRewardValue,
        @NonNull FrameLayout missionRewardValueParent, @NonNull View startLine) {
        this.rootView = rootView;
        this.endLine = endLine;
        this.missionRewardParent = missionRewardParent;
        this.missionFinish = missionFinish;
        this.missionRewardPoint = missionRewardPoint;
        this.missionRewardValue = missionRewardValue;
        this.missionRewardValueParent = missionRewardValueParent;
        this.startLine = startLine;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static MissionRewardItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_mission_watch_ad, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MissionRewardItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Lookups run in field order, with the task name slotted in before start_line. So with
            // end_line and start_line both missing, the message names end_line.
            View endLine = ViewBindings.findChildViewById(rootView, R.id.end_line);
            if(endLine == null) {
                id = R.id.end_line;
                break missingId;
            }
            FrameLayout missionRewardParent = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.fl_reward_value_parent);
            if(missionRewardParent == null) {
                id = R.id.fl_reward_value_parent;
                break missingId;
            }
            AppCompatImageView missionFinish = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.mission_finish);
            if(missionFinish == null) {
                id = R.id.mission_finish;
                break missingId;
            }
            View missionRewardPoint = ViewBindings.findChildViewById(rootView, R.id.mission_reward_point);
            if(missionRewardPoint == null) {
                id = R.id.mission_reward_point;
                break missingId;
            }
            CustomDrawableTextView missionRewardValue = (CustomDrawableTextView) ViewBindings.findChildViewById(rootView, R.id.mission_reward_value);
            if(missionRewardValue == null) {
                id = R.id.mission_reward_value;
                break missingId;
            }
            FrameLayout missionRewardValueParent = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.mission_reward_value_parent);
            if(missionRewardValueParent == null) {
                id = R.id.mission_reward_value_parent;
                break missingId;
            }
            // Required for presence only: a layout lacking mission_task_name cannot bind, even
            // though the binding exposes no such field.
            AppCompatTextView missionTaskName = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.mission_task_name);
            if(missionTaskName == null) {
                id = R.id.mission_task_name;
                break missingId;
            }
            View startLine = ViewBindings.findChildViewById(rootView, R.id.start_line);
            if(startLine == null) {
                id = R.id.start_line;
                break missingId;
            }
            // Arguments follow the constructor order, and the root must be a ConstraintLayout or
            // this cast throws ClassCastException.
            return new MissionRewardItemBinding((ConstraintLayout) rootView, endLine, missionRewardParent, missionFinish, missionRewardPoint, missionRewardValue, missionRewardValueParent, startLine);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
