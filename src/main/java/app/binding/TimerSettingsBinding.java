/*
 * Binds a timer settings panel with an InsetsNavigationLayout root. bind requires a RadioGroup and
 * six radio buttons by ID and throws naming the first one missing. It keeps only the group and the
 * root, and stores the root twice, as rootView and root.
 */
package app.binding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import group.deny.free.reader.InsetsNavigationLayout;

import net.lorrefen.freenovel.R;

public final class TimerSettingsBinding implements ViewBinding {
    public final InsetsNavigationLayout rootView;

    /**
     * Same instance as rootView.
     */
    public final InsetsNavigationLayout root;

    public final RadioGroup rgTimer;

    public TimerSettingsBinding(InsetsNavigationLayout rootView, InsetsNavigationLayout root,
            RadioGroup rgTimer) {
        this.rootView = rootView;
        this.root = root;
        this.rgTimer = rgTimer;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static TimerSettingsBinding bind(@NonNull View view) {
        int id;
        missingId: {
            // Cast before any lookup, so a root of another type fails with ClassCastException
            // instead of a missing-ID error.
            InsetsNavigationLayout root = (InsetsNavigationLayout) view;
            id = R.id.rg_timer;
            RadioGroup rgTimer = (RadioGroup) ViewBindings.findChildViewById(view, id);
            if (rgTimer == null) {
                break missingId;
            }

            id = R.id.timing_cur_chapter;
            // This and the other five buttons are checked for presence only, and no field keeps
            // them.
            RadioButton timingCurChapter = (RadioButton) ViewBindings.findChildViewById(view, id);
            if (timingCurChapter == null) {
                break missingId;
            }

            id = R.id.timing_cur_never;
            RadioButton timingCurNever = (RadioButton) ViewBindings.findChildViewById(view, id);
            if (timingCurNever == null) {
                break missingId;
            }

            id = R.id.timing_min_fifteen;
            RadioButton timingMinFifteen = (RadioButton) ViewBindings.findChildViewById(view, id);
            if (timingMinFifteen == null) {
                break missingId;
            }

            id = R.id.timing_min_five;
            RadioButton timingMinFive = (RadioButton) ViewBindings.findChildViewById(view, id);
            if (timingMinFive == null) {
                break missingId;
            }

            id = R.id.timing_min_sixty;
            RadioButton timingMinSixty = (RadioButton) ViewBindings.findChildViewById(view, id);
            if (timingMinSixty == null) {
                break missingId;
            }

            id = R.id.timing_min_thirty;
            RadioButton timingMinThirty = (RadioButton) ViewBindings.findChildViewById(view, id);
            if (timingMinThirty == null) {
                break missingId;
            }

            return new TimerSettingsBinding(root, root, rgTimer);
        }
        // id names the first lookup, in the order above, that returned null.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
