package androidx.concurrent.futures

/** A future that can be listened to, under the short name the code uses. */
typealias k<V> = com.google.common.util.concurrent.ListenableFuture<V>
