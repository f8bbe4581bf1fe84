package app.decoration2;

import elritix.io.component.widget.RadioGroupLayout;

/** Told which child of a RadioGroupLayout became checked. */
public interface OnThemeCheckedListener {
    void onCheckedChanged(RadioGroupLayout group, int checkedId);
}
