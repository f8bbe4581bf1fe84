package app.ralsavio

/**
 * The ad SDKs' start-up; LazyFactory built from it reports the start-up (sk_ad_initialization).
 */
class RalsaVioInitializer
