package vf

/** The app-wide holder the install-referrer report reaches the app through: [dataStore] is the app's data store. */
object a_2 {
    val dataStore get() = config.AppConfig.dataStore()
}
