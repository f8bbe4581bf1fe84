/*
 * Holds the reader items of one chapter, identified by chapterId. releaseAds frees the renderers
 * of native ads held by three item kinds and then empties the list, while replaceItems swaps the
 * contents without touching any ads. Equality and hashing use only chapterId, so two groups for
 * the same chapter are equal whatever items they hold.
 */
package net.lorrefen.freenovel.app.reader.new_refactor;

import androidx.compose.foundation.layout.n1;

import group.mix.ad.view.native_.MixNativeAdView;

import java.util.ArrayList;
import java.util.Iterator;

public final class ReaderChapterGroupData {
    public final int chapterId;
    /**
     * Mutated in place by both methods; the list object itself is never replaced.
     */
    public final ArrayList<ReaderItem> items;

    public ReaderChapterGroupData(int chapterId) {
        this.chapterId = chapterId;
        this.items = new ArrayList<>();
    }

    /**
     * Items of any other type are skipped, as are items whose ad view is null. After this call the
     * group is empty.
     */
    public final void releaseAds() {
        Iterator<ReaderItem> it = this.items.iterator();
        while (it.hasNext()) {
            ReaderItem next = it.next();
            if (next instanceof ChapterNativeAdItemData) {
                MixNativeAdView mixNativeAdView = ((ChapterNativeAdItemData) next).getNativeAd();
                if (mixNativeAdView != null) {
                    mixNativeAdView.releaseRenderer();
                }
            } else if (next instanceof PageDataItem) {
                MixNativeAdView mixNativeAdView2 = ((PageDataItem) next).getNativeAd();
                if (mixNativeAdView2 != null) {
                    mixNativeAdView2.releaseRenderer();
                }
            } else if (next instanceof ChapterEndNativeAdItemData) {
                MixNativeAdView mixNativeAdView3 = ((ChapterEndNativeAdItemData) next).getNativeAd();
                if (mixNativeAdView3 != null) {
                    mixNativeAdView3.releaseRenderer();
                }
            }
        }
        this.items.clear();
    }

    /**
     * The old items are dropped without releasing their ad renderers; only releaseAds frees those.
     */
    public final void replaceItems(ArrayList list) {
        this.items.clear();
        this.items.addAll(list);
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof ReaderChapterGroupData) && this.chapterId == ((ReaderChapterGroupData) obj).chapterId;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return Integer.hashCode(this.chapterId);
    }

    @Override // java.lang.Object
    public final String toString() {
        return n1.h(this.chapterId, "ReaderChapterGroupData(chapterId=", ")");
    }
}
