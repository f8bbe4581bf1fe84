package app.locale

/** The addresses of the app's web pages (terms, privacy policy, points store); the points store is on the app's own host, which gets the page bridge (ExternalWebFragment.isAppHost). */
object Urls {
    const val SERVICE_TERMS = "https://h5.example/v1/h5/common/terms.html"
    const val PRIVACY_POLICY = "https://h5.example/v1/h5/common/privacy.html"
    const val POINTS_STORE = "https://h5.lorrefen.net/v1/h5/common/pointsStore.html"
}
