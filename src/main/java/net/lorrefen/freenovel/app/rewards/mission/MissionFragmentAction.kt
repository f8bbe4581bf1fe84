package net.lorrefen.freenovel.app.rewards.mission

import app.account.ViewModelFactory
import navigation.LinkNavigator
import androidx.lifecycle.ViewModelProvider
import app.welfare2.AdsGroup

/** Click actions and value providers of [MissionFragment], picked by [kind]. */
internal class MissionFragmentAction(private val fragment: MissionFragment, private val kind: Int) : () -> Any? {

    override fun invoke(): Any? {
        return when (kind) {
            // Empty string when arguments are missing or have no "source" key, so callers never
            // see null.
            3 -> {
                val flag = MissionFragment.staticFlag
                fragment.arguments
                    ?.getString("source", "")
                    .orEmpty()
            }
            // Scoped to the fragment's ViewModelStore, so repeated calls return the same instance
            // while the fragment lives.
            2 -> {
                val flag = MissionFragment.staticFlag
                ViewModelProvider(
                        fragment.viewModelStore,
                        ViewModelFactory(26),
                        fragment.defaultViewModelCreationExtras,
                    )
                    .get(MissionViewModel::class.java)
            }
            1 -> {
                val flag = MissionFragment.staticFlag
                // Wrapping the same list in a new AdsGroup pushes a fresh emission so subscribers
                // redraw; nothing is sent when there is no current value or no list.
                val subject = fragment.viewModel.adsGroupState
                // Re-emit the current ads list, if there is one
                if (subject.hasValue()) {
                    (subject.value as AdsGroup?)
                        ?.adsList
                        ?.let { adsList -> subject.onNext(AdsGroup(adsList)) }
                }
                Unit
            }
            0 -> {
                val flag = MissionFragment.staticFlag
                // Acts as a toggle: remove the event when the check is already shown, otherwise
                // add it and remember the click in preferences.
                if (fragment.viewModel.shouldShowCalendarCheck()) {
                    fragment.deleteCalendarEvent()
                } else {
                    fragment.addCalendarEvent()
                    fragment.viewModel.settingsRepository.store.cacheStore.putBoolean("click_calendar_check", true)
                }
                Unit
            }
            else -> {
                val flag = MissionFragment.staticFlag
                // Opened from the reader, finishing returns there; any other source opens the
                // library link.
                if (fragment.pageSource == "reader") {
                    fragment.requireActivity().finish()
                } else {
                    LinkNavigator()
                        .navigate(
                            fragment.requireContext(),
                            "freenovelapp://navigator/library",
                            "lottery",
                        )
                }
                Unit
            }
        }
    }
}
