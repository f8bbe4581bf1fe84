package app.callback

/** A listener whose tracking status TaskCallback kind 4 sets (1 = tracked). */
interface TrackingListener {
    var status: Int
}
