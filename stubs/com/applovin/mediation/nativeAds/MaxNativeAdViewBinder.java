// Stand-in for AppLovin MAX's native ad view binder: the app's ad layout and the ids of its asset views.
package com.applovin.mediation.nativeAds;

import android.view.View;

/**
 * Unlike AppLovin's binder, this stub has no builder that takes a layout resource id and no body
 * or advertiser text ids; any id left unset stays 0.
 */
public class MaxNativeAdViewBinder {
    public final View mainView;
    public final int titleTextViewId;
    public final int iconImageViewId;
    public final int callToActionButtonId;
    public final int mediaContentViewGroupId;
    public final int optionsContentViewGroupId;

    private MaxNativeAdViewBinder(Builder builder) {
        this.mainView = builder.mainView;
        this.titleTextViewId = builder.titleTextViewId;
        this.iconImageViewId = builder.iconImageViewId;
        this.callToActionButtonId = builder.callToActionButtonId;
        this.mediaContentViewGroupId = builder.mediaContentViewGroupId;
        this.optionsContentViewGroupId = builder.optionsContentViewGroupId;
    }

    public static class Builder {
        private final View mainView;
        private int titleTextViewId;
        private int iconImageViewId;
        private int callToActionButtonId;
        private int mediaContentViewGroupId;
        private int optionsContentViewGroupId;

        public Builder(View mainView) { this.mainView = mainView; }

        public Builder setTitleTextViewId(int id) { this.titleTextViewId = id; return this; }

        public Builder setIconImageViewId(int id) { this.iconImageViewId = id; return this; }

        public Builder setCallToActionButtonId(int id) { this.callToActionButtonId = id; return this; }

        public Builder setMediaContentViewGroupId(int id) { this.mediaContentViewGroupId = id; return this; }

        public Builder setOptionsContentViewGroupId(int id) { this.optionsContentViewGroupId = id; return this; }

        public MaxNativeAdViewBinder build() { return new MaxNativeAdViewBinder(this); }
    }
}
