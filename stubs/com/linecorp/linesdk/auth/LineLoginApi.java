// Stand-in for the LINE SDK (com.linecorp.linesdk.auth), which is not served: only what the app calls.
package com.linecorp.linesdk.auth;

import android.content.Intent;
import com.linecorp.linesdk.LineAccessToken;
import com.linecorp.linesdk.LineApiResponseCode;
import com.linecorp.linesdk.LineCredential;
import com.linecorp.linesdk.LineProfile;

/** Reads the outcome that the LINE sign-in screen returned. */
public class LineLoginApi {
    /**
     * A result carrying "access_token" is a success (with the account's "user_id"), one carrying "error" a failure; no result
     * (the screen was left) is a cancel.
     */
    public static LineLoginResult getLoginResultFromIntent(Intent intent) {
        if (intent == null) return new LineLoginResult(LineApiResponseCode.CANCEL, null, null);
        String token = intent.getStringExtra("access_token");
        if (token != null) return new LineLoginResult(LineApiResponseCode.SUCCESS, new LineCredential(new LineAccessToken(token)),
                new LineProfile(intent.getStringExtra("user_id")));
        if (intent.getStringExtra("error") != null) return new LineLoginResult(LineApiResponseCode.INTERNAL_ERROR, null, null);
        return new LineLoginResult(LineApiResponseCode.CANCEL, null, null);
    }
}
