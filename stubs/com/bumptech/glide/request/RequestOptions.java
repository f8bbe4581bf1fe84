package com.bumptech.glide.request;

/** Stand-in for Glide's RequestOptions (see com.bumptech.glide.Glide): a reusable set of load options. */
public class RequestOptions extends BaseRequestOptions<RequestOptions> {
    public static RequestOptions placeholderOf(int resourceId) {
        return new RequestOptions().placeholder(resourceId);
    }
}
