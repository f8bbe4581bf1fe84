package analytics

/** The dispatcher that the playback analytics callbacks are made for (not kept by them). */
class AnalyticsDispatcher
