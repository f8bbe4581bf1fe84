package com.bumptech.glide.request;

import java.util.concurrent.Future;

/** Stand-in for Glide's FutureTarget (see com.bumptech.glide.Glide): a load that a background thread waits for with get(). */
public interface FutureTarget<R> extends Future<R> {
}
