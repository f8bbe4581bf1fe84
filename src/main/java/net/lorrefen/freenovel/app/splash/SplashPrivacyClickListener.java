/*
 * Click listener for PrivacyAgreementDialog's two buttons: kind 0 passes TRUE and any other kind
 * passes FALSE to the dialog's agreement callback.
 */
package net.lorrefen.freenovel.app.splash;

import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import kotlin.jvm.functions.Function1;

public final class SplashPrivacyClickListener implements View.OnClickListener {

    public final int kind;
    public final PrivacyAgreementDialog host;

    public SplashPrivacyClickListener(PrivacyAgreementDialog privacyAgreementDialog, int kind) {
        this.kind = kind;
        this.host = privacyAgreementDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                PrivacyAgreementDialog privacyAgreementDialog = this.host;
                // Dismissed first, so the dialog closes even when no callback is set.
                privacyAgreementDialog.dismiss();
                Function1 dispatchLambda = privacyAgreementDialog.getAgreementCallback();
                // A null callback is skipped without error; the click is still tracked below.
                if (dispatchLambda != null) {
                    dispatchLambda.invoke(Boolean.TRUE);
                }
                // In both branches, tracking runs last, after the callback has returned.
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            default: {
                PrivacyAgreementDialog privacyAgreementDialog2 = this.host;
                privacyAgreementDialog2.dismiss();
                Function1 dispatchLambda2 = privacyAgreementDialog2.getAgreementCallback();
                if (dispatchLambda2 != null) {
                    dispatchLambda2.invoke(Boolean.FALSE);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
        }
    }
}
