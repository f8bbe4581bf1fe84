// Stand-in: the parsing state of the Matroska extractor that the app bundles (ExoPlayer 2.x's MatroskaExtractor, whose
// fields and helpers are private in the served jar). Only the members that app.home.more.DatabaseProvider's
// element handlers use; samples go to the track's output as they are read.
package mkvlegacy

import android.util.SparseArray
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ParserException
import com.google.android.exoplayer2.util.LongArray
import com.google.android.exoplayer2.util.ParsableByteArray
import com.google.android.exoplayer2.util.Util
import com.google.android.exoplayer2.extractor.ExtractorInput

class LegacyMkvParser {
    @JvmField val varintReader = mkv.VarintReader()
    @JvmField val tracks = SparseArray<LegacyMkvTrack>()
    @JvmField val scratch = ParsableByteArray(4)
    @JvmField val seekEntryIdBytes = ParsableByteArray(4)
    @JvmField val blockAdditionalData = ParsableByteArray()
    @JvmField val cueTimesUs = LongArray()
    @JvmField val cueClusterPositions = LongArray()
    lateinit var currentTrack: LegacyMkvTrack
    @JvmField var inCues = false
    @JvmField var timecodeScale = C.TIME_UNSET
    @JvmField var segmentContentPosition = C.INDEX_UNSET.toLong()
    @JvmField var seekEntryId = C.INDEX_UNSET
    @JvmField var seekEntryPosition = C.INDEX_UNSET.toLong()
    @JvmField var seenClusterPositionForCurrentCuePoint = false
    @JvmField var clusterTimecodeUs = C.TIME_UNSET
    @JvmField var blockState = 0
    @JvmField var blockTimeUs = 0L
    @JvmField var blockDurationUs = 0L
    @JvmField var blockSampleIndex = 0
    @JvmField var blockSampleCount = 0
    @JvmField var blockSampleSizes = IntArray(1)
    @JvmField var blockTrackNumber = 0
    @JvmField var blockTrackNumberLength = 0
    @JvmField var blockFlags = 0
    @JvmField var blockAdditionalId = 0
    @JvmField var blockHasReferenceBlock = false
    @JvmField var blockGroupDiscardPaddingNs = 0L

    fun assertInTrackEntry(id: Int) {
        if (!::currentTrack.isInitialized) {
            throw ParserException.createForMalformedContainer("Element $id must be in a TrackEntry", null)
        }
    }

    fun assertInCues(id: Int) {
        if (!inCues) {
            throw ParserException.createForMalformedContainer("Element $id must be in a Cues", null)
        }
    }

    fun scaleTimecodeToUs(unscaledTimecode: Long): Long {
        if (timecodeScale == C.TIME_UNSET) {
            throw ParserException.createForMalformedContainer("Can't scale timecode prior to timecodeScale being set.", null)
        }
        return Util.scaleLargeTimestamp(unscaledTimecode, timecodeScale, 1000)
    }

    /** Makes the first [requiredLength] bytes of the block header readable in [scratch]. */
    fun readScratch(input: ExtractorInput, requiredLength: Int) {
        if (scratch.limit() >= requiredLength) return
        if (scratch.capacity() < requiredLength) {
            scratch.ensureCapacity(maxOf(scratch.capacity() * 2, requiredLength))
        }
        input.readFully(scratch.data, scratch.limit(), requiredLength - scratch.limit())
        scratch.setLimit(requiredLength)
    }

    /** Passes one sample of [size] bytes to the track's output; the number of bytes written. */
    fun writeSampleData(input: ExtractorInput, track: LegacyMkvTrack, size: Int, isBlockGroup: Boolean): Int {
        val output = track.trackOutput!!
        var written = 0
        while (written < size) {
            written += output.sampleData(input, size - written, false)
        }
        return written
    }

    fun commitSampleToOutput(track: LegacyMkvTrack, timeUs: Long, flags: Int, size: Int, offset: Int) {
        track.trackOutput!!.sampleMetadata(timeUs, flags, size, offset, track.cryptoData)
    }
}
