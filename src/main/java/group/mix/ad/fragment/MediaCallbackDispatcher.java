/*
 * One class serves several callback interfaces, and the kind given at construction picks the
 * branch each method takes. accept either only casts its value (kinds 0 and 1) or releases a
 * holder's resource. apply turns a Throwable into a ResourceError wrapping an ApiError. f rebuilds
 * a FormatGroup (kind 5), a FormatGroupArray (6), an AdSchedule (7) or, for other kinds, an
 * AdBreak from a Bundle, filling defaults for missing keys. invoke and e only cast their listener.
 */
package group.mix.ad.fragment;

import android.net.Uri;
import android.os.Bundle;

import androidx.media3.common.n_2;

import com.google.android.exoplayer2.c0_2;
import com.google.common.collect.ImmutableList;

import adplayback.AdBreak;
import adplayback.AdSchedule;

import app.func.ValueConsumer;
import app.func.ValueMapper;
import app.repository.TextUtils2;

import ads.pool.AdErrorReport;

import api.ApiError;
import api.ResourceError;

import functions.Function1;

import listeners.IterationFinishedCallback;
import listeners.ListenerEvent;

import media.FormatGroup;
import media.FormatGroupArray;
import media.ResourceHolder;

import java.util.ArrayList;
import java.util.List;

import playback.PlaybackListener;

import resources.Releasable;

import util.BundleListUtils;

public final class MediaCallbackDispatcher implements
        ValueConsumer,
        Releasable,
        com.google.android.exoplayer2.d_2,
        ValueMapper,
        IterationFinishedCallback,
        ListenerEvent {

    /**
     * Fixed at construction, and each method switches on it independently, so one instance keeps
     * one behavior per interface.
     */
    public final int kind;

    public MediaCallbackDispatcher(int i) {
        this.kind = i;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                // Kinds 0 and 1 only cast, so a value of another type throws ClassCastException.
                List list = (List) obj;
                return;
            case 1:
                AdErrorReport adErrorReport = (AdErrorReport) obj;
                return;
            default:
                ((ResourceHolder) obj).resource.release();
                return;
        }
    }

    @Override
    public final Object apply(Object obj) {
        // The three branches are identical, so every kind yields the same kind of error: the
        // ApiError takes its code and description from the Throwable through TextUtils2.
        switch (this.kind) {
            case 9:
                Throwable th = (Throwable) obj;
                int errorCodeOf = TextUtils2.errorCodeOf(th, "it", th);

                return new ResourceError(new ApiError(errorCodeOf, TextUtils2.descriptionOf("desc", th)));
            case 10:
                Throwable th2 = (Throwable) obj;
                int errorCodeOf2 = TextUtils2.errorCodeOf(th2, "it", th2);

                return new ResourceError(new ApiError(errorCodeOf2, TextUtils2.descriptionOf("desc", th2)));
            default:
                Throwable th3 = (Throwable) obj;
                int errorCodeOf3 = TextUtils2.errorCodeOf(th3, "it", th3);

                return new ResourceError(new ApiError(errorCodeOf3, TextUtils2.descriptionOf("desc", th3)));
        }
    }

    @Override
    public final void e(Object obj, n_2 n_2Var) {
        // Only the cast happens, and the second argument is not read.
        PlaybackListener listener = (PlaybackListener) obj;
    }

    @Override
    public final com.google.android.exoplayer2.e_2 f(Bundle bundle) {
        switch (this.kind) {
            case 5:
                List formatList;
                // A missing formats list gives a group with no formats.
                ArrayList parcelableArrayList = bundle.getParcelableArrayList(FormatGroup.KEY_FORMATS);
                if (parcelableArrayList == null) {
                    formatList = ImmutableList.of();
                } else {
                    formatList = BundleListUtils.fromBundleList(c0_2.p0, parcelableArrayList);
                }
                // Passing a zero-length array lets toArray allocate one of the right size.
                c0_2[] formats = (c0_2[]) formatList.toArray(new c0_2[0]);
                String string = bundle.getString(FormatGroup.KEY_ID, "");
                return new FormatGroup(string, formats);
            case 6:
                ArrayList parcelableArrayList2 = bundle.getParcelableArrayList(FormatGroupArray.KEY_GROUPS);
                // Without a groups list, the no-argument constructor builds the result.
                if (parcelableArrayList2 == null) {
                    return new FormatGroupArray();
                }

                // Each stored group Bundle is rebuilt through FormatGroup.CREATOR, and the groups
                // keep the list's order.
                return new FormatGroupArray((FormatGroup[]) BundleListUtils.fromBundleList(FormatGroup.CREATOR, parcelableArrayList2).toArray(new FormatGroup[0]));
            case 7:
                ArrayList<Bundle> parcelableArrayList3 = bundle.getParcelableArrayList(AdSchedule.KEY_GROUPS);
                // The array is sized to the stored list, so three entries give three slots, each
                // filled in index order below.
                AdBreak[] adBreaks = parcelableArrayList3 == null ? new AdBreak[0] : new AdBreak[parcelableArrayList3.size()];
                if (parcelableArrayList3 != null) {
                    for (int i = 0; i < parcelableArrayList3.size(); i++) {
                        adBreaks[i] = (AdBreak) AdBreak.CREATOR.f((Bundle) parcelableArrayList3.get(i));
                    }
                }
                // Missing keys fall back: resume position to 0, duration to Long.MIN_VALUE + 1,
                // and removed count to 0.
                long j = bundle.getLong(AdSchedule.KEY_RESUME_POSITION, 0);
                long j2 = bundle.getLong(AdSchedule.KEY_DURATION, -9223372036854775807L);
                int i2 = bundle.getInt(AdSchedule.KEY_REMOVED_COUNT, 0);
                return new AdSchedule(adBreaks, j, j2, i2);
            default:

                // Bundle's one-argument getters return 0 for absent keys, so a missing time, count
                // or original count becomes 0.
                long j3 = bundle.getLong(AdBreak.KEY_TIME);
                int i4 = bundle.getInt(AdBreak.KEY_COUNT);
                int i5 = bundle.getInt(AdBreak.KEY_ORIGINAL_COUNT);
                ArrayList parcelableArrayList6 = bundle.getParcelableArrayList(AdBreak.KEY_URIS);
                int[] intArray = bundle.getIntArray(AdBreak.KEY_STATES);
                // Null states, URIs or durations become empty arrays, so the AdBreak never
                // receives a null array.
                if (intArray == null) {
                    intArray = new int[0];
                }
                Uri[] uriArr = (Uri[]) (parcelableArrayList6 == null ? new Uri[0] : (Uri[]) parcelableArrayList6.toArray(new Uri[0]));
                long[] longArray = bundle.getLongArray(AdBreak.KEY_DURATIONS);

                long j5 = bundle.getLong(AdBreak.KEY_RESUME_OFFSET);
                boolean z = bundle.getBoolean(AdBreak.KEY_SERVER_SIDE);
                // getBoolean returns false for an absent key, so a break not marked server-side is
                // treated as not server-side.
                return new AdBreak(j3, i4, i5, intArray, uriArr, longArray == null ? new long[0] : longArray, j5, z);
        }
    }

    @Override
    public final void invoke(Object obj) {
        // Every kind takes the same path: it casts, and getClass throws NullPointerException for a
        // null listener, without any listener method being called.
        switch (this.kind) {
            case 12:
                PlaybackListener listener = (PlaybackListener) obj;
                listener.getClass();
                return;
            case 13:
                PlaybackListener listener2 = (PlaybackListener) obj;
                listener2.getClass();
                return;
            case 14:
                PlaybackListener listener3 = (PlaybackListener) obj;
                listener3.getClass();
                return;
            case 15:
                PlaybackListener listener4 = (PlaybackListener) obj;
                listener4.getClass();
                return;
            case 16:
                PlaybackListener listener5 = (PlaybackListener) obj;
                listener5.getClass();
                return;
            case 17:
                PlaybackListener listener6 = (PlaybackListener) obj;
                listener6.getClass();
                return;
            case 18:
                PlaybackListener listener7 = (PlaybackListener) obj;
                listener7.getClass();
                return;
            case 19:
                PlaybackListener listener8 = (PlaybackListener) obj;
                listener8.getClass();
                return;
            case 20:
                PlaybackListener listener9 = (PlaybackListener) obj;
                listener9.getClass();
                return;
            case 21:
                PlaybackListener listener10 = (PlaybackListener) obj;
                listener10.getClass();
                return;
            case 22:
                PlaybackListener listener11 = (PlaybackListener) obj;
                listener11.getClass();
                return;
            case 23:
                PlaybackListener listener12 = (PlaybackListener) obj;
                listener12.getClass();
                return;
            case 24:
                PlaybackListener listener13 = (PlaybackListener) obj;
                listener13.getClass();
                return;
            case 25:
                PlaybackListener listener14 = (PlaybackListener) obj;
                listener14.getClass();
                return;
            case 26:
                PlaybackListener listener15 = (PlaybackListener) obj;
                listener15.getClass();
                return;
            case 27:
                PlaybackListener listener16 = (PlaybackListener) obj;
                listener16.getClass();
                return;
            default:
                PlaybackListener listener17 = (PlaybackListener) obj;
                listener17.getClass();
                return;
        }
    }

    @Override
    public void release() {
    }

    public MediaCallbackDispatcher(Function1 function1, int i) {
        this.kind = i;
    }
}
