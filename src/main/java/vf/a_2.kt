package vf

/** The app-wide holder the install-referrer report reaches the app through: [a] is the app's data store. */
object a_2 {
    val a get() = config.AppConfig.dataStore()
}
