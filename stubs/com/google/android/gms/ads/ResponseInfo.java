// Stand-in for Google Mobile Ads (not served): which ad source answered a request.
package com.google.android.gms.ads;

public final class ResponseInfo {
    private final String responseId;
    private final AdapterResponseInfo loaded;

    public ResponseInfo(String responseId, AdapterResponseInfo loaded) {
        this.responseId = responseId;
        this.loaded = loaded;
    }

    public String getResponseId() { return responseId; }
    public AdapterResponseInfo getLoadedAdapterResponseInfo() { return loaded; }
}
