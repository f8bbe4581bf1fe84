package io.reactivex.internal.operators.single;

/** Holds two objects: a (e.g. the remote client or the edit text) and b (e.g. the API service or its watcher). */
public final class j {
    public Object a;
    public Object b;

    /**
     * As the remote provider (a the app's ApiClient, b its BookApi): sends token as the signed-in
     * user's "Bearer" header from now on; an empty token sends none.
     */
    public final void y(String token) {
        ((com.elritix.data.network.ApiClient) a).getMHeaderInterceptor().setHeader(token.isEmpty() ? "" : "Bearer " + token);
    }

    /** As the remote provider: its API service (b). */
    public final lj.BookApi getService() {
        return (lj.BookApi) b;
    }
}
