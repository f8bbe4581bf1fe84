/*
 * Loads an ID through DeviceIds and, unless it is empty or equals CommonConfig.DEFAULT_ADID, asks
 * the user repository to bind it, blocking until the call ends. If the reply reports the device
 * bound, the ID is written to an IDENTITY file, marked through ConfigFiles, then set on
 * DeviceIdentity. A bind error, an empty ID or the default ID gives a failed work result.
 */
package group.deny.free.data.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import device.DeviceIdentity
import di.RepositoryProvider
import group.deny.free.config.CommonConfig
import group.deny.free.config.ConfigFiles
import group.deny.free.config.DeviceIds
import kotlinx.coroutines.coroutineScope
import app.model.BindDevice
import java.io.File
import java.io.FileOutputStream

class ReportADIDWorker(val context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params) {

    override suspend fun doWork(): Result = coroutineScope {
        val adid: String = DeviceIds.load(context)
        if (adid.isNotEmpty() && adid != CommonConfig.DEFAULT_ADID) {
            val error = RepositoryProvider.userRepository()
                .bindDevice(adid)
                .doOnSuccess { device -> processIdentity(adid, device) }
                .ignoreElement()
                .blockingGet()

            // ignoreElement drops the BindDevice value, so blockingGet returns only the error, or
            // null when the call succeeded.
            return@coroutineScope if (error != null) Result.failure() else Result.success()
        }
        return@coroutineScope Result.failure()
    }

    private fun processIdentity(identity: String, device: BindDevice) {
        // Persists the identity only when the device is bound.
        if (!device.isBound) return
        // Other code that locks the ConfigFiles class cannot interleave with this directory and
        // file write.
        synchronized(ConfigFiles::class.java) {
            val bookDir = CommonConfig.novelDirPath
            val identityDir = File(bookDir)
            if (!identityDir.exists()) identityDir.mkdirs()
            val identityFile = File(identityDir, "IDENTITY")
            try {
                // The stream replaces any earlier IDENTITY content instead of appending to it.
                val fos = FileOutputStream(identityFile)
                try {
                    val bytes = identity.toByteArray()
                    fos.write(bytes)
                } finally {
                    fos.close()
                }
                ConfigFiles.markFile(identityFile)
            } catch (e: Exception) {
                // Throwing inside doOnSuccess turns the write error into the stream's error, so
                // doWork returns failure.
                throw RuntimeException(e)
            }
        }
        // DeviceIdentity is updated only after the file is written and only if the store is set.
        if (RepositoryProvider.store == null) throw UninitializedPropertyAccessException("store")
        DeviceIdentity.identity = identity
    }
}
