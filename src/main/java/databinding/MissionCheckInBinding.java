/*
 * Binds the check-in row: a header of calendar frame, calendar image, rule text and check-in text,
 * then seven days of background image, day image and day label. inflate builds the row from
 * mission_check_in and may add it to the parent, then calls bind. bind resolves every child
 * through find, which throws on the first id it cannot locate. The private constructor stores each
 * view in a public final field, and getRoot returns the LinearLayout root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.lorrefen.freenovel.R;

/** The seven-day check-in row (layout mission_check_in), inflated into its parent. */
public final class MissionCheckInBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final FrameLayout calendarLayout;
    @NonNull
    public final AppCompatImageView calendar;
    @NonNull
    public final AppCompatTextView checkRuleTv;
    @NonNull
    public final AppCompatTextView checkInTv;
    @NonNull
    public final AppCompatImageView bg1;
    /**
     * The fields run in triples per day N: bgN, dayN and tvDayN. Their ids are spelt bgN but day_N
     * and tv_day_N, so a new day needs both spellings.
     */
    @NonNull
    public final AppCompatImageView day1;
    @NonNull
    public final AppCompatTextView tvDay1;
    @NonNull
    public final AppCompatImageView bg2;
    @NonNull
    public final AppCompatImageView day2;
    @NonNull
    public final AppCompatTextView tvDay2;
    @NonNull
    public final AppCompatImageView bg3;
    @NonNull
    public final AppCompatImageView day3;
    @NonNull
    public final AppCompatTextView tvDay3;
    @NonNull
    public final AppCompatImageView bg4;
    @NonNull
    public final AppCompatImageView day4;
    @NonNull
    public final AppCompatTextView tvDay4;
    @NonNull
    public final AppCompatImageView bg5;
    @NonNull
    public final AppCompatImageView day5;
    @NonNull
    public final AppCompatTextView tvDay5;
    @NonNull
    public final AppCompatImageView bg6;
    @NonNull
    public final AppCompatImageView day6;
    @NonNull
    public final AppCompatTextView tvDay6;
    @NonNull
    public final AppCompatImageView bg7;
    @NonNull
    public final AppCompatImageView day7;
    @NonNull
    public final AppCompatTextView tvDay7;

    /**
     * Parameter order must match the argument order in bind. Swapping two views of the same type,
     * such as bg1 and day1, still compiles but binds the wrong view.
     */
    private MissionCheckInBinding(LinearLayout rootView, FrameLayout calendarLayout, AppCompatImageView calendar, AppCompatTextView checkRuleTv, AppCompatTextView checkInTv, AppCompatImageView bg1, AppCompatImageView day1, AppCompatTextView tvDay1, AppCompatImageView bg2, AppCompatImageView day2, AppCompatTextView tvDay2, AppCompatImageView bg3, AppCompatImageView day3, AppCompatTextView tvDay3, AppCompatImageView bg4, AppCompatImageView day4, AppCompatTextView tvDay4, AppCompatImageView bg5, AppCompatImageView day5, AppCompatTextView tvDay5, AppCompatImageView bg6, AppCompatImageView day6, AppCompatTextView tvDay6, AppCompatImageView bg7, AppCompatImageView day7, AppCompatTextView tvDay7) {
        this.rootView = rootView;
        this.calendarLayout = calendarLayout;
        this.calendar = calendar;
        this.checkRuleTv = checkRuleTv;
        this.checkInTv = checkInTv;
        this.bg1 = bg1;
        this.day1 = day1;
        this.tvDay1 = tvDay1;
        this.bg2 = bg2;
        this.day2 = day2;
        this.tvDay2 = tvDay2;
        this.bg3 = bg3;
        this.day3 = day3;
        this.tvDay3 = tvDay3;
        this.bg4 = bg4;
        this.day4 = day4;
        this.tvDay4 = tvDay4;
        this.bg5 = bg5;
        this.day5 = day5;
        this.tvDay5 = tvDay5;
        this.bg6 = bg6;
        this.day6 = day6;
        this.tvDay6 = tvDay6;
        this.bg7 = bg7;
        this.day7 = day7;
        this.tvDay7 = tvDay7;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * The view is inflated with attachToParent false and then added by hand. The row still takes
     * layout params from parent, and bind always receives the row itself as root. With
     * attachToParent true, parent must be non-null, because addView is called on it.
     */
    @NonNull
    public static MissionCheckInBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.mission_check_in, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Arguments are evaluated left to right, so a missing view is reported in the order listed
     * here. A view of the wrong type throws ClassCastException at its cast, and the root must be a
     * LinearLayout.
     */
    @NonNull
    public static MissionCheckInBinding bind(@NonNull View rootView) {
        return new MissionCheckInBinding((LinearLayout) rootView,
                (FrameLayout) find(rootView, R.id.calendar_layout),
                (AppCompatImageView) find(rootView, R.id.calendar),
                (AppCompatTextView) find(rootView, R.id.check_rule_tv),
                (AppCompatTextView) find(rootView, R.id.check_in_tv),
                (AppCompatImageView) find(rootView, R.id.bg1),
                (AppCompatImageView) find(rootView, R.id.day_1),
                (AppCompatTextView) find(rootView, R.id.tv_day_1),
                (AppCompatImageView) find(rootView, R.id.bg2),
                (AppCompatImageView) find(rootView, R.id.day_2),
                (AppCompatTextView) find(rootView, R.id.tv_day_2),
                (AppCompatImageView) find(rootView, R.id.bg3),
                (AppCompatImageView) find(rootView, R.id.day_3),
                (AppCompatTextView) find(rootView, R.id.tv_day_3),
                (AppCompatImageView) find(rootView, R.id.bg4),
                (AppCompatImageView) find(rootView, R.id.day_4),
                (AppCompatTextView) find(rootView, R.id.tv_day_4),
                (AppCompatImageView) find(rootView, R.id.bg5),
                (AppCompatImageView) find(rootView, R.id.day_5),
                (AppCompatTextView) find(rootView, R.id.tv_day_5),
                (AppCompatImageView) find(rootView, R.id.bg6),
                (AppCompatImageView) find(rootView, R.id.day_6),
                (AppCompatTextView) find(rootView, R.id.tv_day_6),
                (AppCompatImageView) find(rootView, R.id.bg7),
                (AppCompatImageView) find(rootView, R.id.day_7),
                (AppCompatTextView) find(rootView, R.id.tv_day_7));
    }

    private static View find(View rootView, int id) {
        View view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
