package breadcrumbs

/** A source of breadcrumbs (analytics events) that hands them to the registered handler. */
interface BreadcrumbSource {
    fun registerHandler(handler: com.google.firebase.crashlytics.internal.common.m_2?)
}
