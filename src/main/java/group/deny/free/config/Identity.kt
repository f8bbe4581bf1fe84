/*
 * Gives the install a device id that lasts across launches, kept in the "IDENTITY" file under
 * filesDir. init loads it once per process, writing a random UUID on first run and otherwise
 * reading the file back. getGaid later asks Google Play services for the advertising id. A usable
 * id overwrites the file and replaces sId, CommonConfig.deviceId and ServiceLocator.DEVICE_ID,
 * while a missing or all-zero id leaves sId in place. init must finish before getGaid, because
 * getGaid reads sId.
 */
package group.deny.free.config

import android.content.Context
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import di.ServiceLocator
import java.io.File
import java.io.FileOutputStream
import java.io.RandomAccessFile
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object Identity {

  lateinit var sId: String

  lateinit var _gaid: String

  suspend fun init(context: Context) {
    // Later calls return at once and keep the id already in memory.
    if (::sId.isInitialized) return
    val file = File(context.filesDir, "IDENTITY")
    // Any I/O failure is rethrown as RuntimeException, so the caller fails instead of leaving sId
    // unset.
    return try {
      withContext(Dispatchers.IO) {
        if (!file.exists()) {
          // Generate the Identity ID
          val identityId = UUID.randomUUID().toString()
          val fos = FileOutputStream(file)
          fos.write(identityId.toByteArray())
          fos.close()
          sId = identityId
        } else {
          val input = RandomAccessFile(file, "r")
          val fileBytes = ByteArray(input.length().toInt())
          input.readFully(fileBytes)
          input.close()
          sId = String(fileBytes)
        }

      }
    } catch (e: Exception) {
      throw RuntimeException(e)
    }
  }

  suspend fun getGaid(context: Context): String {
    return withContext(Dispatchers.IO) {
      // The result is cached in _gaid, so only the first call in a process asks Play services.
      if (!::_gaid.isInitialized) {
        val gaid = withContext(Dispatchers.IO) {
          return@withContext try {
            val gaid = AdvertisingIdClient.getAdvertisingIdInfo(context).id ?: ""
            // Ids made only of zeros and dashes, such as "0000-0000", are treated as empty, the
            // same as a lookup that throws.
            if (Regex("^0[0\\-]+0$").matches(gaid)) "" else gaid
          } catch (e: Exception) {
            ""
          }
        }

        // Because the advertising id is written to the file, the next launch's init reads it back
        // as sId.
        if (gaid.isNotEmpty()) {
          _gaid = gaid

          val file = File(context.filesDir, "IDENTITY")
          val fos = FileOutputStream(file)
          fos.write(gaid.toByteArray())
          fos.close()

          sId = gaid

          CommonConfig.deviceId = sId

          ServiceLocator.DEVICE_ID = sId
        } else {
          // With no usable advertising id, sId is cached instead, so this process does not ask
          // again.
          _gaid = sId
        }
      }

      _gaid
    }
  }
}
