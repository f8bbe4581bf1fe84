/*
 * Resolves host names through the dns.google JSON resolve endpoint, keeping answers in memory per
 * host and in shared preferences. init must run before anything else, because it sets the lateinit
 * parser, preferences and HTTP client that every lookup uses. For a domain name, getInetAddress
 * serves cached addresses while their TTLs hold; otherwise it makes a blocking request to
 * dns.google and falls back to the system resolver when that returns no addresses. Other input
 * goes straight to the system resolver. preLoad seeds the memory cache for one host from
 * preferences, and the single enum constant shares all of this state with every caller.
 */
package com.elritix.data.httpdns

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import android.util.Patterns
import com.squareup.moshi.p_2
import com.elritix.data.httpdns.model.GoogleDnsModel
import com.elritix.data.httpdns.model.GoogleDnsModelJsonAdapter
import okhttp3.internal.connection.e_2
import okhttp3.logging.HttpLoggingInterceptor
import okhttp3.t_2
import okhttp3.u_2
import tg.c_2
import java.net.InetAddress
import java.net.UnknownHostException
import java.util.concurrent.TimeUnit

enum class DnsCache {

    CACHE;

    private lateinit var mPreferences: SharedPreferences
    /**
     * Per host, each address paired with its TTL in seconds from the answer.
     */
    private val mIpCache: MutableMap<String, List<Pair<InetAddress, Int?>>> = mutableMapOf()
    private var mUpdateTime: Long = 0
    /**
     * Per-host update time in ms; ttlEnd measures TTLs from here, not from mUpdateTime.
     */
    private val mUpdateTimes: MutableMap<String, Long> = mutableMapOf()
    private lateinit var moshi: p_2
    private lateinit var client: t_2

    private fun getAddressFromCached(s: String): List<InetAddress> {
        val pairs = mIpCache[s] ?: return emptyList()

        return when {
            // Addresses are returned only while every TTL still holds; one expired record discards
            // the whole list.
            ttlEnd(s) -> emptyList()
            else -> pairs.map { it.first }
        }
    }

    private fun getHttpDnsSync(s: String): List<InetAddress> {

        val result = mutableListOf<InetAddress>()

        val request: u_2 = u_2.a_2().apply {
            f("https://dns.google/resolve?name=$s")
            d("GET", null)
        }.b()
        val call = client.a(request)

        try {
            val execute = (call as e_2).execute()

            if (execute.u()) {
                val body = execute.g
                if (body != null) {
                    val json = body.u() ?: ""

                    val dnsModel: GoogleDnsModel? = GoogleDnsModelJsonAdapter(moshi).b(json)
                    val ips = java.lang.StringBuilder()
                    val ttls = java.lang.StringBuilder()

                    val pairs = mutableListOf<Pair<InetAddress, Int?>>()

                    dnsModel?.answer?.forEach {
                        val inetAddress = InetAddress.getByName(it.data)
                        result.add(inetAddress)

                        pairs.add(Pair(inetAddress, it.TTL))
                        ips.append(it.data).append(";")
                        ttls.append(it.TTL).append(";")

                    }

                    // An absent or empty answer stores an empty list, which later lookups treat as
                    // a miss, so the next call queries again.
                    mIpCache[s] = pairs
                    mUpdateTimes[s] = System.currentTimeMillis()

                    // Update time and TTLs use one key shared by all hosts, so each response
                    // overwrites them, while addresses are stored under the host name.
                    mPreferences.edit().putLong(SP_KEY_UPDATE_TIME, System.currentTimeMillis()).apply()
                    mPreferences.edit().putString(SP_KEY_TTL_TIME, ttls.toString()).apply()


                    // Both strings end with a separator; for example, TTLs 300 and 60 are written
                    // as "300;60;".
                    if (!TextUtils.isEmpty(ips.toString())) {
                        mPreferences.edit().putString(s, ips.toString()).apply()
                    }
                }
            }
            execute.close()

        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // This runs on failure too, so the shared clock moves even when no answer arrived.
            mUpdateTime = System.currentTimeMillis()
        }
        return result

    }

    private fun loadDnsFromDisk(s: String) {

        val updateTime = mPreferences.getLong(SP_KEY_UPDATE_TIME, 0)
        val ttltime = mPreferences.getString(SP_KEY_TTL_TIME, "") ?: ""
        val ipStr = mPreferences.getString(s, "") ?: ""

        mUpdateTime = updateTime
        mUpdateTimes[s] = updateTime

        val list = ipStr.split(";").filter { it.isNotBlank() }.map { InetAddress.getByName(it) }
        val list1 = ttltime.split(";").filter { it.isNotBlank() }.map { it.toInt() }

        // zip pairs addresses with TTLs by position and drops extras from the longer list, so
        // three addresses and two TTLs keep two pairs.
        mIpCache[s] = list.zip(list1)

    }

    private fun ttlEnd(s: String): Boolean {
        val pairs = mIpCache[s] ?: return true
        // An entry is expired if any record's TTL has passed since the host's update time. For
        // example, a TTL of 300 allows 300,000 ms.
        return pairs.any { System.currentTimeMillis() - (mUpdateTimes[s] ?: 0L) > it.second!! * 1000 }
    }

    @Throws(UnknownHostException::class)
    fun getInetAddress(s: String?): List<InetAddress> {
        return when {
            // null skips the cache and goes to the system resolver.
            s == null -> InetAddress.getAllByName(s).toList()
            Patterns.DOMAIN_NAME.matcher(s).matches() -> {
                val addressFromCached = getAddressFromCached(s)
                if (addressFromCached.isEmpty()) {
                    // The system resolver is used only when the HTTP lookup yields no addresses,
                    // including a request that failed before any address was added.
                    getHttpDnsSync(s).ifEmpty { InetAddress.getAllByName(s).toList() }
                } else {
                    addressFromCached
                }
            }
            else -> InetAddress.getAllByName(s).toList()
        }
    }

    fun init(context: Context) {
        moshi = p_2(p_2.a_2())
        mPreferences = context.getSharedPreferences(DNS_CACHE, Context.MODE_PRIVATE)

        val interceptor = HttpLoggingInterceptor().apply {
            b = HttpLoggingInterceptor.Level.NONE
        }

        val timeout = c_2.b("timeout", 3, TimeUnit.SECONDS)

        client = t_2.a_2().run {
            a(interceptor)
            w = timeout
            t_2(this)
        }
    }

    /**
     * Seeds memory for host from preferences, so it needs init first; addresses loaded this way
     * are timed from the shared saved update time.
     */
    fun preLoad(host: String) {
        loadDnsFromDisk(host)
        val addressFromCached = getAddressFromCached(host)
        if (addressFromCached.isNotEmpty()) {
            ttlEnd(host)
        }
    }

    companion object {
        private const val SP_KEY_TTL_TIME = "ttl_time"
        private const val SP_KEY_UPDATE_TIME = "update_time"
        private const val SP_KEY_REQUEST_ERROR = "error_time"
        private const val DNS_CACHE = "dns"
        private const val ERROR_DURING: Long = 10 * 60 * 1000 // 10 minutes
    }
}
