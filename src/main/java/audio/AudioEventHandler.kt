package audio

/** A handler of one audio player event value; group.mix.ad.manager.MixAdCallbackAdapter (kinds 19, 20) hands it the value. */
fun interface AudioEventHandler {
    fun invoke(value: Any?): Any?
}
