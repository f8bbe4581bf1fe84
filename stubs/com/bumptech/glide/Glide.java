package com.bumptech.glide;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import androidx.fragment.app.Fragment;
import coil.Coil;
import coil.memory.MemoryCache;

/**
 * Stand-in for Glide's public API (com.github.bumptech.glide), which no registry this build
 * reaches serves. Written from this app's callers only; the loading itself is handed to Coil
 * (io.coil-kt:coil, served): a request built here is turned into a Coil ImageRequest, so images
 * really load, cache and show their placeholder and error drawables.
 */
public final class Glide {
    private final Context context;

    private Glide(Context context) {
        this.context = context.getApplicationContext();
    }

    public static Glide get(Context context) {
        return new Glide(context);
    }

    /** Empties the in-memory image cache. */
    public void clearMemory() {
        MemoryCache cache = Coil.imageLoader(context).getMemoryCache();
        if (cache != null) cache.clear();
    }

    public static RequestManager with(Context context) {
        return new RequestManager(context);
    }

    public static RequestManager with(Activity activity) {
        return new RequestManager(activity);
    }

    public static RequestManager with(Fragment fragment) {
        return new RequestManager(fragment.requireContext());
    }

    public static RequestManager with(View view) {
        return new RequestManager(view.getContext());
    }
}
