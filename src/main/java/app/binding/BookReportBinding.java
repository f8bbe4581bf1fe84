/*
 * Wraps a layout with a close button, a report button and a radio group of report types. There is
 * only bind, so the caller inflates the view elsewhere and passes its root in. bind checks nine
 * ids, including a title and five single radio buttons, but keeps only the close button, the
 * report button and the group, so callers reach the buttons only through the group.
 */
package app.binding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import net.lorrefen.freenovel.R;

import androidx.viewbinding.ViewBindings;

public final class BookReportBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton btnClose;

  @NonNull
  public final AppCompatTextView btnReport;

  @NonNull
  public final RadioGroup reportTypes;

  public BookReportBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton btnClose, @NonNull AppCompatTextView btnReport,
      @NonNull RadioGroup reportTypes) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnReport = btnReport;
    this.reportTypes = reportTypes;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BookReportBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.book_report_title;
      AppCompatTextView bookReportTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (bookReportTitle == null) {
        break missingId;
      }

      id = R.id.btn_close;
      AppCompatImageButton btnClose = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_report;
      AppCompatTextView btnReport = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (btnReport == null) {
        break missingId;
      }

      // The five radio buttons are required children but are not stored; removing one from the
      // layout makes bind throw with that button's id.
      id = R.id.comment_report_type1;
      RadioButton commentReportType1 = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (commentReportType1 == null) {
        break missingId;
      }

      id = R.id.comment_report_type2;
      RadioButton commentReportType2 = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (commentReportType2 == null) {
        break missingId;
      }

      id = R.id.comment_report_type3;
      RadioButton commentReportType3 = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (commentReportType3 == null) {
        break missingId;
      }

      id = R.id.comment_report_type4;
      RadioButton commentReportType4 = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (commentReportType4 == null) {
        break missingId;
      }

      id = R.id.comment_report_type5;
      RadioButton commentReportType5 = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (commentReportType5 == null) {
        break missingId;
      }

      // rg_types is stored in reportTypes; the id and field names differ, so search for
      // R.id.rg_types when tracing it in the layout.
      id = R.id.rg_types;
      RadioGroup reportTypes = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (reportTypes == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout; a layout with another root type fails here with
      // ClassCastException rather than the missing-view message.
      return new BookReportBinding((ConstraintLayout) rootView, btnClose, btnReport, reportTypes);
    }
    // Reached only through a break, with id still holding the failed lookup's id. For example, if
    // comment_report_type3 is missing, types 1 and 2 have passed and the message names
    // comment_report_type3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
