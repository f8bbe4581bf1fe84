/*
 * Serves subtitle cues from two parallel lists: ascending eventTimes and cues, where entry k holds
 * the cues shown from eventTimes k until the next time. Both searches rely on eventTimes staying
 * sorted.
 */
package com.moloco.sdk.acm.http;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import text.Subtitle;

import util.Assertions;
import util.Util;

public final class TimedCueList implements Subtitle {
    public final ArrayList cues;
    public final ArrayList eventTimes;

    public TimedCueList(ArrayList arrayList, ArrayList arrayList2) {
        this.cues = arrayList;
        this.eventTimes = arrayList2;
    }

    @Override // text.Subtitle
    public List getCues(long j) {
        // The floor search finds the last event time at or before j; for times [10, 20], j=15
        // gives index 0, and j=5 gives -1 and so an empty list.
        int c = Util.binarySearchFloor(this.eventTimes, Long.valueOf(j), false);
        return c == -1 ? Collections.emptyList() : (List) this.cues.get(c);
    }

    @Override // text.Subtitle
    public long getEventTime(int i) {
        Assertions.checkArgument(i >= 0);
        Assertions.checkArgument(i < this.eventTimes.size());
        return ((Long) this.eventTimes.get(i)).longValue();
    }

    @Override // text.Subtitle
    public int getEventTimeCount() {
        return this.eventTimes.size();
    }

    @Override // text.Subtitle
    public int getNextEventTimeIndex(long j) {
        Long valueOf = Long.valueOf(j);
        int i = Util.SDK_INT;
        ArrayList arrayList = this.eventTimes;
        int binarySearch = Collections.binarySearch(arrayList, valueOf);
        int i2;
        if (binarySearch < 0) {
            // With no exact match, binarySearch returned minus the insertion point minus one, and
            // xor with -1 recovers the insertion point, e.g. -2 becomes 1.
            i2 = binarySearch ^ (-1);
        } else {
            i2 = binarySearch;
            int size = arrayList.size();
            // Skip past every event time equal to the searched one.
            while (++i2 < size && ((Comparable) arrayList.get(i2)).compareTo(valueOf) == 0) {
            }
        }
        // An index equal to size means no later event, reported as -1; for [10, 20, 20], j=20
        // skips past both 20s to 3 and returns -1.
        if (i2 < arrayList.size()) {
            return i2;
        }
        return -1;
    }

    public TimedCueList() {
        this.cues = new ArrayList();
        this.eventTimes = new ArrayList();
    }
}
