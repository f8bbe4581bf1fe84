// Stand-in for the LINE SDK (com.linecorp.linesdk.auth), which is not served: only what the app calls.
package com.linecorp.linesdk.auth;

import android.content.Context;

/** The LINE channel a sign-in goes to. */
public class LineAuthenticationConfig {
    private final String channelId;

    private LineAuthenticationConfig(String channelId) {
        this.channelId = channelId;
    }

    public String getChannelId() {
        return channelId;
    }

    public static class Builder {
        private final String channelId;

        public Builder(String channelId, Context context) {
            this.channelId = channelId;
        }

        public LineAuthenticationConfig build() {
            return new LineAuthenticationConfig(channelId);
        }
    }
}
