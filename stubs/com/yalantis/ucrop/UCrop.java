package com.yalantis.ucrop;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

/**
 * Stand-in for uCrop (com.github.yalantis:ucrop), which no registry this build reaches serves.
 * Written from this app's callers only, and only the request and result path: of(...) with
 * Options builds the Intent that the app points at its own crop activity, and getOutput(...)
 * reads the cropped file's Uri from the result that activity returns. uCrop's crop screen and
 * views are not rebuilt here.
 */
public final class UCrop {
    private static final String PREFIX = "com.yalantis.ucrop.";
    public static final String EXTRA_INPUT_URI = PREFIX + "InputUri";
    public static final String EXTRA_OUTPUT_URI = PREFIX + "OutputUri";

    private final Intent intent = new Intent();
    private final Bundle extras = new Bundle();

    private UCrop(Uri source, Uri destination) {
        extras.putParcelable(EXTRA_INPUT_URI, source);
        extras.putParcelable(EXTRA_OUTPUT_URI, destination);
    }

    public static UCrop of(Uri source, Uri destination) {
        return new UCrop(source, destination);
    }

    public UCrop withOptions(Options options) {
        extras.putAll(options.bundle);
        return this;
    }

    public Intent getIntent(Context context) {
        return intent.putExtras(extras);
    }

    /** The cropped image's Uri from the crop screen's result, or null. */
    public static Uri getOutput(Intent result) {
        return result.getParcelableExtra(EXTRA_OUTPUT_URI);
    }

    /** Crop settings, handed to the crop screen as extras under the uCrop prefix. */
    public static class Options {
        public static final String EXTRA_COMPRESSION_FORMAT_NAME = PREFIX + "CompressionFormatName";
        public static final String EXTRA_COMPRESSION_QUALITY = PREFIX + "CompressionQuality";
        public static final String EXTRA_FREE_STYLE_CROP = PREFIX + "FreeStyleCrop";
        public static final String EXTRA_ASPECT_RATIO_X = PREFIX + "AspectRatioX";
        public static final String EXTRA_ASPECT_RATIO_Y = PREFIX + "AspectRatioY";
        public static final String EXTRA_MAX_SIZE_X = PREFIX + "MaxSizeX";
        public static final String EXTRA_MAX_SIZE_Y = PREFIX + "MaxSizeY";
        public static final String EXTRA_UCROP_TITLE_TEXT_TOOLBAR = PREFIX + "UcropToolbarTitleText";
        public static final String EXTRA_HIDE_BOTTOM_CONTROLS = PREFIX + "HideBottomControls";

        private final Bundle bundle = new Bundle();

        public void setCompressionFormat(Bitmap.CompressFormat format) {
            bundle.putString(EXTRA_COMPRESSION_FORMAT_NAME, format.name());
        }

        public void setCompressionQuality(int quality) {
            bundle.putInt(EXTRA_COMPRESSION_QUALITY, quality);
        }

        public void setFreeStyleCropEnabled(boolean enabled) {
            bundle.putBoolean(EXTRA_FREE_STYLE_CROP, enabled);
        }

        public void withAspectRatio(float x, float y) {
            bundle.putFloat(EXTRA_ASPECT_RATIO_X, x);
            bundle.putFloat(EXTRA_ASPECT_RATIO_Y, y);
        }

        public void withMaxResultSize(int width, int height) {
            bundle.putInt(EXTRA_MAX_SIZE_X, width);
            bundle.putInt(EXTRA_MAX_SIZE_Y, height);
        }

        public void setToolbarTitle(String title) {
            bundle.putString(EXTRA_UCROP_TITLE_TEXT_TOOLBAR, title);
        }

        public void setHideBottomControls(boolean hide) {
            bundle.putBoolean(EXTRA_HIDE_BOTTOM_CONTROLS, hide);
        }
    }
}
