package androidx.credentials.provider

/** A credential provider's request as read from a Bundle that names its allowed authenticators. */
class g_2
