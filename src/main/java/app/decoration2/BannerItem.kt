package app.decoration2

/** One page of a BannerView: the title (an image address or a text) that the page shows, and the item it stands for. */
interface BannerItem {
    fun getTitle(): String
    fun getItem(): Any
}
