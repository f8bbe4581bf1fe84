package widgets

import elritix.io.component.widget.RadioGroupConstraintLayout

/** Told when the checked button of a RadioGroupConstraintLayout changes. */
interface CheckedChangeListener {
    fun onCheckedChanged(layout: RadioGroupConstraintLayout?, checkedId: Int)
}
