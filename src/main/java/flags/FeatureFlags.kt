package flags

import group.deny.free.config.CommonConfig
import java.io.File

object FeatureFlags {
    /**
     * The advertising id is reported until the backend has bound it: ReportADIDWorker then writes
     * the IDENTITY file in the novel directory.
     */
    @JvmStatic
    fun isAdidReportEnabled(): Boolean {
        val novelDir = CommonConfig.novelDirPath ?: return true
        return !File(novelDir, "IDENTITY").exists()
    }
}
