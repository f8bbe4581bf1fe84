package androidx.viewpager2.widget;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

/** The banner's layout manager: one horizontal row of pages in the view's context. */
public class BannerLayoutManager extends LinearLayoutManager {
    public BannerLayoutManager(View view) {
        super(view.getContext(), LinearLayoutManager.HORIZONTAL, false);
    }
}
