package network

import java.net.HttpURLConnection

/** The connected GET request that AppUtils.openGetConnection opens; its response is read from it. */
class FetchResult(@JvmField val connection: HttpURLConnection)
