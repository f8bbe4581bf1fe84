package androidx.activity;

/**
 * Interface to be implemented on classes that have an {@link OnBackPressedDispatcher}.
 *
 * @see OnBackPressedDispatcher
 */
public interface l0_2 extends androidx.lifecycle.LifecycleOwner {
    /**
     * Returns the OnBackPressedDispatcher for this LifecycleOwner.
     *
     * @return the OnBackPressedDispatcher for this LifecycleOwner.
     */
    OnBackPressedDispatcher getOnBackPressedDispatcher();
}
