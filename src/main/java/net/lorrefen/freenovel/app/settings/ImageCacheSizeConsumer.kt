/*
 * Forwards each formatted cache-size string into the view model's imageCacheSubject.
 */
package net.lorrefen.freenovel.app.settings

private class ImageCacheSizeConsumer(private val model: SettingViewModel) : (String) -> Unit {
    override fun invoke(it: String) {
        model.imageCacheSubject.onNext(it)
    }
}
