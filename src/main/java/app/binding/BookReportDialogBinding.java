/*
 * Gives typed access to a dialog laid out inside a NestedScrollView: a submit text view, a close
 * button, a RadioGroup of report types and an extra email text. bind verifies eleven child ids in
 * order and builds the binding from the root plus four of them. The first id without a match is
 * turned into its resource name and thrown as a NullPointerException.
 */
package app.binding;

import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.radiobutton.MaterialRadioButton;

import net.lorrefen.freenovel.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class BookReportDialogBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView root;

  @NonNull
  public final AppCompatTextView bookReportButton;

  @NonNull
  public final AppCompatImageButton bookReportClose;

  /**
   * Only the group is exposed; its five MaterialRadioButton children are checked by bind but have
   * no fields of their own.
   */
  @NonNull
  public final RadioGroup bookReportType;

  @NonNull
  public final AppCompatTextView reportDiaOtherEmail;

  /**
   * Assigns the root and the four views without any check; bind is the path that makes sure they
   * all come from the same tree.
   */
  public BookReportDialogBinding(@NonNull NestedScrollView root,
      @NonNull AppCompatTextView bookReportButton,
      @NonNull AppCompatImageButton bookReportClose, @NonNull RadioGroup bookReportType,
      @NonNull AppCompatTextView reportDiaOtherEmail) {
    this.root = root;
    this.bookReportButton = bookReportButton;
    this.bookReportClose = bookReportClose;
    this.bookReportType = bookReportType;
    this.reportDiaOtherEmail = reportDiaOtherEmail;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static BookReportDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.book_report_button;
      AppCompatTextView bookReportButton =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (bookReportButton == null) {
        break missingId;
      }

      id = R.id.book_report_close;
      AppCompatImageButton bookReportClose =
          (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
      if (bookReportClose == null) {
        break missingId;
      }

      // book_report_title, the five type buttons and report_dia_other_issues are all required by
      // bind even though the binding keeps none of them, so removing one from the layout makes
      // bind throw.
      id = R.id.book_report_title;
      AppCompatTextView bookReportTitle =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (bookReportTitle == null) {
        break missingId;
      }

      id = R.id.book_report_type;
      RadioGroup bookReportType = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (bookReportType == null) {
        break missingId;
      }

      id = R.id.book_report_type1;
      // The five radio buttons are cast to MaterialRadioButton; a plain RadioButton under one of
      // these ids would throw ClassCastException.
      MaterialRadioButton bookReportType1 =
          (MaterialRadioButton) ViewBindings.findChildViewById(rootView, id);
      if (bookReportType1 == null) {
        break missingId;
      }

      id = R.id.book_report_type2;
      MaterialRadioButton bookReportType2 =
          (MaterialRadioButton) ViewBindings.findChildViewById(rootView, id);
      if (bookReportType2 == null) {
        break missingId;
      }

      id = R.id.book_report_type3;
      MaterialRadioButton bookReportType3 =
          (MaterialRadioButton) ViewBindings.findChildViewById(rootView, id);
      if (bookReportType3 == null) {
        break missingId;
      }

      id = R.id.book_report_type4;
      MaterialRadioButton bookReportType4 =
          (MaterialRadioButton) ViewBindings.findChildViewById(rootView, id);
      if (bookReportType4 == null) {
        break missingId;
      }

      id = R.id.book_report_type5;
      MaterialRadioButton bookReportType5 =
          (MaterialRadioButton) ViewBindings.findChildViewById(rootView, id);
      if (bookReportType5 == null) {
        break missingId;
      }

      id = R.id.report_dia_other_email;
      AppCompatTextView reportDiaOtherEmail =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (reportDiaOtherEmail == null) {
        break missingId;
      }

      id = R.id.report_dia_other_issues;
      AppCompatTextView reportDiaOtherIssues =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (reportDiaOtherIssues == null) {
        break missingId;
      }

      // The root is cast to NestedScrollView only here, after all eleven lookups pass.
      return new BookReportDialogBinding((NestedScrollView) rootView, bookReportButton,
          bookReportClose, bookReportType, reportDiaOtherEmail);
    }
    // If the type buttons up to book_report_type4 exist but book_report_type5 does not, id holds
    // R.id.book_report_type5 and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
