package group.mix.ad.domain

/**
 * Load progress of an ad, reported through AdPageListener.
 */
enum class LoadingState {
    NONE,     // Default state (not started)
    LOADING,  // Ad is loading
    LOADED,   // Ad loaded successfully
    FAILED    // Ad failed to load
}
