/*
 * Gathers typed references to the views of a check-in calendar under a ConstraintLayout root: a
 * group, a switch image, a text, seven day labels, seven day images, seven mission check-in images
 * and a rule button. bind makes 28 id lookups in a fixed chain, each nested inside the success of
 * the one before. It builds the holder only when all of them succeed. Three lookups
 * (days_container, mission_checkin_progress, mission_container) must succeed, but their results
 * are dropped, so they block binding without becoming fields. The first missing id ends the chain
 * with a NullPointerException that names it.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

import net.lorrefen.freenovel.R;

import androidx.viewbinding.ViewBindings;

public final class CheckInCalendarBinding implements ViewBinding {

    /**
     * This is the view passed to bind, cast to ConstraintLayout; getRoot returns it so callers can
     * attach the whole bound tree.
     */
    public final ConstraintLayout root;

    public final LinearLayoutCompat calenderGroup;

    public final AppCompatImageView calenderSwitch;

    public final AppCompatTextView checkInText;

    /**
     * day1 to day7 are declared and passed to the constructor in number order, 1 through 7, unlike
     * the day image fields below.
     */
    public final AppCompatTextView day1;

    public final AppCompatTextView day2;

    public final AppCompatTextView day3;

    public final AppCompatTextView day4;

    public final AppCompatTextView day5;

    public final AppCompatTextView day6;

    public final AppCompatTextView day7;

    /**
     * The seven day image fields are ordered by the spelling of their names (Five, Four, One,
     * Seven, Six, Three, Two), not by day, and the constructor takes them in that order. For
     * example, the twelfth constructor argument is dayFiveIv and the eighteenth is dayTwoIv, so a
     * call site must match them by name, not by day number.
     */
    public final AppCompatImageView dayFiveIv;

    public final AppCompatImageView dayFourIv;

    public final AppCompatImageView dayOneIv;

    public final AppCompatImageView daySevenIv;

    public final AppCompatImageView daySixIv;

    public final AppCompatImageView dayThreeIv;

    public final AppCompatImageView dayTwoIv;

    /**
     * missionCheckinD1 to D7 are numbered in order and are looked up after days_container. They
     * are separate views from the dayOneIv to daySevenIv images, even though both sets are image
     * views.
     */
    public final AppCompatImageView missionCheckinD1;
    public final AppCompatImageView missionCheckinD2;
    public final AppCompatImageView missionCheckinD3;
    public final AppCompatImageView missionCheckinD4;
    public final AppCompatImageView missionCheckinD5;
    public final AppCompatImageView missionCheckinD6;
    public final AppCompatImageView missionCheckinD7;
    /**
     * missionCheckinRule is the one button in this binding, typed AppCompatImageButton, and it is
     * looked up only after mission_checkin_progress passes.
     */
    public final AppCompatImageButton missionCheckinRule;

    /**
     * The constructor takes all 26 views by position and checks none of them, so nulls are kept
     * out only when bind is the caller; any other caller must supply non-null views itself.
     */
    public CheckInCalendarBinding(ConstraintLayout root, LinearLayoutCompat calenderGroup, AppCompatImageView calenderSwitch, AppCompatTextView checkInText, AppCompatTextView day1, AppCompatTextView day2, AppCompatTextView day3, AppCompatTextView day4, AppCompatTextView day5, AppCompatTextView day6, AppCompatTextView day7, AppCompatImageView dayFiveIv, AppCompatImageView dayFourIv, AppCompatImageView dayOneIv, AppCompatImageView daySevenIv, AppCompatImageView daySixIv, AppCompatImageView dayThreeIv, AppCompatImageView dayTwoIv, AppCompatImageView missionCheckinD1, AppCompatImageView missionCheckinD2, AppCompatImageView missionCheckinD3, AppCompatImageView missionCheckinD4, AppCompatImageView missionCheckinD5, AppCompatImageView missionCheckinD6, AppCompatImageView missionCheckinD7, AppCompatImageButton missionCheckinRule) {
        this.root = root;
        this.calenderGroup = calenderGroup;
        this.calenderSwitch = calenderSwitch;
        this.checkInText = checkInText;
        this.day1 = day1;
        this.day2 = day2;
        this.day3 = day3;
        this.day4 = day4;
        this.day5 = day5;
        this.day6 = day6;
        this.day7 = day7;
        this.dayFiveIv = dayFiveIv;
        this.dayFourIv = dayFourIv;
        this.dayOneIv = dayOneIv;
        this.daySevenIv = daySevenIv;
        this.daySixIv = daySixIv;
        this.dayThreeIv = dayThreeIv;
        this.dayTwoIv = dayTwoIv;
        this.missionCheckinD1 = missionCheckinD1;
        this.missionCheckinD2 = missionCheckinD2;
        this.missionCheckinD3 = missionCheckinD3;
        this.missionCheckinD4 = missionCheckinD4;
        this.missionCheckinD5 = missionCheckinD5;
        this.missionCheckinD6 = missionCheckinD6;
        this.missionCheckinD7 = missionCheckinD7;
        this.missionCheckinRule = missionCheckinRule;
    }

    @NonNull
    public static CheckInCalendarBinding bind(@NonNull View view) {
        // i is set before each lookup and left alone after a success, so when the chain stops it
        // still holds the id that came back null. If every view up to day4 exists but day5 does
        // not, i equals R.id.day5 and the exception names that id.
        int i = R.id.calender_group;
        // findChildViewById searches below view, not view itself, so the root's own id plays no
        // part. A child with the right id but another widget type fails at the cast with
        // ClassCastException instead of the NullPointerException at the end.
        LinearLayoutCompat calenderGroup = (LinearLayoutCompat) ViewBindings.findChildViewById(view, R.id.calender_group);
        if (calenderGroup != null) {
            i = R.id.calender_switch;
            AppCompatImageView calenderSwitch = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.calender_switch);
            if (calenderSwitch != null) {
                // checkInText is the only text here besides the seven day labels and is required
                // like every other stored view.
                i = R.id.check_in_text;
                AppCompatTextView checkInText = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.check_in_text);
                if (checkInText != null) {
                    i = R.id.day1;
                    AppCompatTextView day1 = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.day1);
                    if (day1 != null) {
                        i = R.id.day2;
                        AppCompatTextView day2 = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.day2);
                        if (day2 != null) {
                            i = R.id.day3;
                            AppCompatTextView day3 = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.day3);
                            if (day3 != null) {
                                i = R.id.day4;
                                AppCompatTextView day4 = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.day4);
                                if (day4 != null) {
                                    i = R.id.day5;
                                    AppCompatTextView day5 = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.day5);
                                    if (day5 != null) {
                                        i = R.id.day6;
                                        AppCompatTextView day6 = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.day6);
                                        if (day6 != null) {
                                            i = R.id.day7;
                                            AppCompatTextView day7 = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.day7);
                                            if (day7 != null) {
                                                // The day images are looked up in name order,
                                                // matching the constructor. When several are
                                                // missing, the one reported is the first in this
                                                // order, so a missing dayFourIv hides a missing
                                                // dayOneIv.
                                                i = R.id.day_five_iv;
                                                AppCompatImageView dayFiveIv = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.day_five_iv);
                                                if (dayFiveIv != null) {
                                                    i = R.id.day_four_iv;
                                                    AppCompatImageView dayFourIv = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.day_four_iv);
                                                    if (dayFourIv != null) {
                                                        i = R.id.day_one_iv;
                                                        AppCompatImageView dayOneIv = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.day_one_iv);
                                                        if (dayOneIv != null) {
                                                            i = R.id.day_seven_iv;
                                                            AppCompatImageView daySevenIv = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.day_seven_iv);
                                                            if (daySevenIv != null) {
                                                                i = R.id.day_six_iv;
                                                                AppCompatImageView daySixIv = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.day_six_iv);
                                                                if (daySixIv != null) {
                                                                    i = R.id.day_three_iv;
                                                                    AppCompatImageView dayThreeIv = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.day_three_iv);
                                                                    if (dayThreeIv != null) {
                                                                        i = R.id.day_two_iv;
                                                                        AppCompatImageView dayTwoIv = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.day_two_iv);
                                                                        if (dayTwoIv != null) {
                                                                            i = R.id.days_container;
                                                                            // days_container must exist for binding to continue,
                                                                            // but its result is only compared with null and not
                                                                            // kept. Removing it from the layout makes bind fail
                                                                            // even though no field refers to it.
                                                                            if (((ConstraintLayout) ViewBindings.findChildViewById(view, R.id.days_container)) != null) {
                                                                                i = R.id.mission_checkin_d1;
                                                                                AppCompatImageView missionCheckinD1 = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.mission_checkin_d1);
                                                                                if (missionCheckinD1 != null) {
                                                                                    i = R.id.mission_checkin_d2;
                                                                                    AppCompatImageView missionCheckinD2 = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.mission_checkin_d2);
                                                                                    if (missionCheckinD2 != null) {
                                                                                        i = R.id.mission_checkin_d3;
                                                                                        AppCompatImageView missionCheckinD3 = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.mission_checkin_d3);
                                                                                        if (missionCheckinD3 != null) {
                                                                                            i = R.id.mission_checkin_d4;
                                                                                            AppCompatImageView missionCheckinD4 = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.mission_checkin_d4);
                                                                                            if (missionCheckinD4 != null) {
                                                                                                i = R.id.mission_checkin_d5;
                                                                                                AppCompatImageView missionCheckinD5 = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.mission_checkin_d5);
                                                                                                if (missionCheckinD5 != null) {
                                                                                                    i = R.id.mission_checkin_d6;
                                                                                                    AppCompatImageView missionCheckinD6 = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.mission_checkin_d6);
                                                                                                    if (missionCheckinD6 != null) {
                                                                                                        i = R.id.mission_checkin_d7;
                                                                                                        AppCompatImageView missionCheckinD7 = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.mission_checkin_d7);
                                                                                                        if (missionCheckinD7 != null) {
                                                                                                            i = R.id.mission_checkin_progress;
                                                                                                            // mission_checkin_progress gets the same
                                                                                                            // required-but-unkept check. It sits between the
                                                                                                            // seventh mission image and the rule button, so its
                                                                                                            // absence is reported before a missing rule button.
                                                                                                            if (((ConstraintLayout) ViewBindings.findChildViewById(view, R.id.mission_checkin_progress)) != null) {
                                                                                                                i = R.id.mission_checkin_rule;
                                                                                                                AppCompatImageButton missionCheckinRule = (AppCompatImageButton) ViewBindings.findChildViewById(view, R.id.mission_checkin_rule);
                                                                                                                if (missionCheckinRule != null) {
                                                                                                                    i = R.id.mission_container;
                                                                                                                    // mission_container is the last check and is cast to
                                                                                                                    // MaterialCardView only for the null test; once it
                                                                                                                    // passes, every stored view is non-null.
                                                                                                                    if (((MaterialCardView) ViewBindings.findChildViewById(view, R.id.mission_container)) != null) {
                                                                                                                        // The root is cast to ConstraintLayout only here,
                                                                                                                        // after all 28 lookups succeed, so a root of another
                                                                                                                        // type shows up as a ClassCastException only when
                                                                                                                        // the layout is otherwise complete.
                                                                                                                        return new CheckInCalendarBinding((ConstraintLayout) view, calenderGroup, calenderSwitch, checkInText, day1, day2, day3, day4, day5, day6, day7, dayFiveIv, dayFourIv, dayOneIv, daySevenIv, daySixIv, dayThreeIv, dayTwoIv, missionCheckinD1, missionCheckinD2, missionCheckinD3, missionCheckinD4, missionCheckinD5, missionCheckinD6, missionCheckinD7, missionCheckinRule);
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Every failed test in the chain ends here. getResourceName turns the numeric id into its
        // full resource name, so the message shows a readable id, not a number.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Returns the same ConstraintLayout the binding was built with, so the caller can use the
     * whole tree from one reference.
     */
    @Override
    public final View getRoot() {
        return this.root;
    }
}
