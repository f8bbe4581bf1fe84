package app.decoration2;

import elritix.io.component.widget.RadioGroupConstraintLayout;

/** Told which child of a RadioGroupConstraintLayout became checked. */
public interface OnCheckedChangeListener {
    void onCheckedChanged(RadioGroupConstraintLayout group, int checkedId);
}
