// Stand-in for the LINE SDK (com.linecorp.linesdk.auth.internal), which is not served: only what the app calls.
package com.linecorp.linesdk.auth.internal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import com.linecorp.linesdk.auth.LineAuthenticationConfig;
import com.linecorp.linesdk.auth.LineAuthenticationParams;

/**
 * The LINE sign-in screen. No LINE app or web sign-in is present in this build, so it ends at once
 * with no result, which LineLoginApi reads as a cancel.
 */
public class LineAuthenticationActivity extends Activity {
    public static Intent getLoginIntent(Context context, LineAuthenticationConfig config, LineAuthenticationParams params) {
        return new Intent(context, LineAuthenticationActivity.class).putExtra("channel_id", config.getChannelId());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
