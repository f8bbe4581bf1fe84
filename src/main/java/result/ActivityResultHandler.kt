package result

import androidx.activity.result.ActivityResultCallback

/** The callback of an activity-result launcher, under the name the merged code uses. */
typealias ActivityResultHandler = ActivityResultCallback<Any?>
