package com.facebook

import com.facebook.internal.instrument.InstrumentData
import com.facebook.internal.instrument.errorreport.ErrorReportData

/**
 * Stand-in for the Facebook SDK's report-upload callback under its short name (no jar has it):
 * once the upload succeeded, the sent reports' files are removed. [kind] 1: [target] is one
 * InstrumentData (a crash-shield report); 2: a list of ErrorReportData; 3: a list of
 * InstrumentData (crash reports).
 */
class c_2(private val target: Any, private val kind: Int) : GraphRequest.Callback {
    override fun onCompleted(response: GraphResponse) {
        val sent = response.error == null && response.jsonObject?.optBoolean("success") == true
        if (!sent) return
        when (kind) {
            1 -> (target as InstrumentData).clear()
            3 -> (target as List<*>).forEach { (it as InstrumentData).clear() }
            else -> (target as List<*>).forEach { (it as ErrorReportData).clear() }
        }
    }
}
