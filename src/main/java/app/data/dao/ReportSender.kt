package app.data.dao

import com.facebook.internal.Utility
import com.facebook.internal.instrument.InstrumentData
import com.facebook.internal.instrument.InstrumentUtility
import org.json.JSONArray

/** Sends the crash reports Facebook's instrument left from earlier runs. */
object ReportSender {
    /**
     * Reads the saved crash report files, sends the valid ones (oldest order of InstrumentData, at
     * most 1000) as "crash_reports", and removes their files once the upload succeeded. Nothing is
     * sent while data processing is restricted.
     */
    @JvmStatic
    fun sendPending() {
        if (Utility.isDataProcessingRestricted) return
        val reports = InstrumentUtility.listExceptionReportFiles()
            .map { InstrumentData.Builder.load(it) }
            .filter { it.isValid }
            .sortedWith { first, second -> first.compareTo(second) }
        val array = JSONArray()
        reports.take(1000).forEach { array.put(it) }
        InstrumentUtility.sendReports("crash_reports", array, com.facebook.c_2(reports, 3))
    }
}
