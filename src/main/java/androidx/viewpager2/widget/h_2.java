package androidx.viewpager2.widget;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

/** The banner's layout manager: one horizontal row of pages in the view's context. */
public class h_2 extends LinearLayoutManager {
    public h_2(View view) {
        super(view.getContext(), LinearLayoutManager.HORIZONTAL, false);
    }
}
