/*
 * Binds an error-report form under a ConstraintLayout root. The form has a close icon, a count
 * text, a text input, a submit button, a checkbox and a screenshot image. bind looks up eight ids
 * in a fixed order, breaks out at the first one absent, and throws with its resource name.
 * Otherwise it builds the binding with the cast root. The input container and the title must both
 * exist but are not stored.
 */
package app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import net.lorrefen.freenovel.R;
import androidx.viewbinding.ViewBinding;

public final class ReportErrorBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView reportClose;

    @NonNull
    public final TextView reportErrorEditCount;

    @NonNull
    public final AppCompatEditText reportErrorEditInput;

    @NonNull
    public final TextView submit;

    @NonNull
    public final CheckBox webReportErrorCb;

    @NonNull
    public final ImageView webReportScreenshot;

    /**
     * Parameters after rootView follow the field order, so a direct caller must pass the six views
     * in that sequence.
     */
    public ReportErrorBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView reportClose,
            @NonNull TextView reportErrorEditCount,
            @NonNull AppCompatEditText reportErrorEditInput, @NonNull TextView submit,
            @NonNull CheckBox webReportErrorCb, @NonNull ImageView webReportScreenshot) {
        this.rootView = rootView;
        this.reportClose = reportClose;
        this.reportErrorEditCount = reportErrorEditCount;
        this.reportErrorEditInput = reportErrorEditInput;
        this.submit = submit;
        this.webReportErrorCb = webReportErrorCb;
        this.webReportScreenshot = webReportScreenshot;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ReportErrorBinding bind(@NonNull View rootView) {
        // Set before each lookup, so the exception names the first missing view even when several
        // later ones are also absent.
        int id;
        missingId: {
            id = R.id.report_close;
            ImageView reportClose = (ImageView)ViewBindings.findChildViewById(rootView, id);
            if (reportClose == null) {
                break missingId;
            }

            id = R.id.report_error_edit_count;
            TextView reportErrorEditCount = (TextView)ViewBindings.findChildViewById(rootView, id);
            if (reportErrorEditCount == null) {
                break missingId;
            }

            id = R.id.report_error_edit_input;
            AppCompatEditText reportErrorEditInput = (AppCompatEditText)ViewBindings.findChildViewById(rootView, id);
            if (reportErrorEditInput == null) {
                break missingId;
            }

            // The input container is a presence check only. A form layout that lacks it will not
            // bind.
            id = R.id.report_input;
            ConstraintLayout reportInput = (ConstraintLayout)ViewBindings.findChildViewById(rootView, id);
            if (reportInput == null) {
                break missingId;
            }

            id = R.id.submit;
            TextView submit = (TextView)ViewBindings.findChildViewById(rootView, id);
            if (submit == null) {
                break missingId;
            }

            // The title id comes from another library's R class. The view is required but is
            // dropped after the null test.
            id = com.vungle.ads.R.id.title;
            TextView title = (TextView)ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.web_report_error_cb;
            CheckBox webReportErrorCb = (CheckBox)ViewBindings.findChildViewById(rootView, id);
            if (webReportErrorCb == null) {
                break missingId;
            }

            id = R.id.web_report_screenshot;
            ImageView webReportScreenshot = (ImageView)ViewBindings.findChildViewById(rootView, id);
            if (webReportScreenshot == null) {
                break missingId;
            }

            // Only the six exposed views and the cast root go into the binding; the two
            // checked-only views are left out.
            return new ReportErrorBinding((ConstraintLayout) rootView, reportClose,
                    reportErrorEditCount, reportErrorEditInput, submit, webReportErrorCb,
                    webReportScreenshot);
        }
        // getResourceName turns the failing numeric id into a readable resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
