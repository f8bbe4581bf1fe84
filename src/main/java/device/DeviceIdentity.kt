package device

/** The device identity (the reported advertising id) once the server has bound it; null before. */
object DeviceIdentity {
    var identity: String? = null
}
