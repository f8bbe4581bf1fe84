package group.deny.free.data.worker

import android.content.ComponentName
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.os.Binder
import android.os.Parcel
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.home.more.DatabaseProvider
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.elritix.data.database.AppDatabase
import config.AppConfig
import device.DeviceIdentity
import group.deny.free.config.CommonConfig
import java.io.File
import net.lorrefen.freenovel.StartRun
import net.lorrefen.freenovel.app.bookdetail.BookDetailActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode

/** The workers the app queues as it starts, by their effect on the backend stand-in and the stored user. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class StartWorkersTest {
    companion object {
        @JvmStatic @BeforeClass fun backend() { StartRun.backend }

        private val database get() = (AppConfig.sessionRepository().database.target as DatabaseProvider).wrapped as AppDatabase

        /** The premium stored in user [uid]'s row, read off the main thread. */
        private fun storedPremium(uid: Int): Int? {
            var premium: Int? = null
            Thread { database.query("select premium from user where uid = ?", arrayOf(uid)).use { if (it.moveToFirst()) premium = it.getInt(0) } }.apply { start(); join() }
            return premium
        }
    }

    @After fun signOut() = StartRun.signOut()

    /** UserInfoSyncWorker (queued as a tab shows): a stored user gone stale is fetched anew at the next start. */
    @Test fun theStoredUserIsSyncedAtTheStart() {
        StartRun().launch()
        StartRun.signIn("ana@example.org", "ana-pass")
        Thread { database.openHelper.writableDatabase.execSQL("update user set premium = -1 where uid = ?", arrayOf(1)) }.apply { start(); join() }
        assertEquals(-1, storedPremium(1))
        StartRun().launch()
        StartRun.waitFor("the user synced") { storedPremium(1) == StartRun.backend.userField(1, "user_premium") }
    }

    /** BindAppIdWorker (queued as the main screen starts): the install is bound, with its channel, to the id the analytics events go under. */
    @Test fun theInstallIsBoundToItsAnalyticsIdAtTheStart() {
        StartRun().launch()
        val id = SensorsDataAPI.sharedInstance().anonymousId
        assertEquals("freenovel_", id.take(10))
        StartRun.waitFor("the install bound") {
            synchronized(StartRun.backend) { StartRun.backend.appIdReports.any { it["distinct_id"] == id && it["from_channel"] == "1" } }
        }
    }

    /** AppConfigWorker (queued last as the main screen starts): the common config of the cached site is fetched from the stand-in. */
    @Test fun theAppConfigIsFetchedAtTheStart() {
        val main = StartRun().launch()
        StartRun.waitFor("the config fetched") {
            WorkManager.getInstance(main).getWorkInfosForUniqueWork("AppConfigWorker").get().any { it.state == WorkInfo.State.SUCCEEDED }
        }
    }

    /**
     * ReportADIDWorker (queued by the splash until the id is bound): with Play services on the device, the advertising id
     * it hands out is bound on the stand-in, then kept in the novel folder's IDENTITY file.
     */
    @Test fun theAdvertisingIdIsBoundAtTheStart() {
        val app = RuntimeEnvironment.getApplication()
        // Play services and the Play Store, signed as the Play services library checks (its first Google certificate).
        val certificates = Class.forName("com.google.android.gms.common.zzm").getDeclaredField("zza").apply { isAccessible = true }.get(null) as Array<*>
        val certificate = Class.forName("com.google.android.gms.common.zzj").getDeclaredMethod("zzf").apply { isAccessible = true }.invoke(certificates[0]) as ByteArray
        for (name in listOf("com.google.android.gms", "com.android.vending")) {
            @Suppress("DEPRECATION")
            shadowOf(app.packageManager).installPackage(PackageInfo().apply {
                packageName = name
                versionCode = 12451000
                signatures = arrayOf(Signature(certificate))
                applicationInfo = ApplicationInfo().apply { packageName = name; enabled = true }
            })
        }
        // Its advertising-id service: the id (call 1), tracking not limited (the other calls).
        val id = "38400000-8cf0-11bd-b23e-10b96e40000d"
        val service = object : Binder() {
            override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
                reply!!.writeNoException()
                if (code == 1) reply.writeString(id) else reply.writeInt(0)
                return true
            }
        }
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
            Intent("com.google.android.gms.ads.identifier.service.START").setPackage("com.google.android.gms"),
            ComponentName("com.google.android.gms", "AdvertisingIdService"), service
        )
        StartRun().launch()
        StartRun.waitFor("the id bound") { File(CommonConfig.novelDirPath!!, "IDENTITY").takeIf { it.exists() }?.readText() == id }
        assertEquals(id, DeviceIdentity.identity)
    }

    /** InitBookshelfWorker (queued by the shelf pull on an empty cloud shelf): a first install's guest finds the "init_bookshelf" recommendation's books on its shelf. */
    @Test fun aFirstInstallGetsTheStarterShelf() {
        val main = StartRun().launch() as net.lorrefen.freenovel.app.main.MainActivity
        main.showTab(0)
        StartRun.waitFor("the starter shelf", 30) {
            WorkManager.getInstance(main).getWorkInfosForUniqueWork("InitBookshelfWorker").get().any { it.state == WorkInfo.State.SUCCEEDED }
        }
        StartRun.waitForTexts({ main.findViewById(net.lorrefen.freenovel.R.id.shelf_list) }, "Salt and Starlight", "Winter Court")
    }

    /** GetVipDailyRewardsWorker (queued as a screen past the main one starts for a member): the day's VIP reward is claimed on the server. */
    @Test fun aMemberClaimsTheDailyVipRewardAsABookOpens() {
        val run = StartRun()
        val main = run.launch()
        StartRun.signIn("gus@example.org", "gus-pass")
        val before = StartRun.backend.userField(6, "user_premium") as Int? ?: 0
        BookDetailActivity.start(main, "101", "search")
        run.openNext(main)
        StartRun.waitFor("the reward claimed") { (StartRun.backend.userField(6, "user_premium") as Int? ?: 0) >= before + 20 }
    }
}
