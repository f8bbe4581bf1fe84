package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.radiobutton.MaterialRadioButton;

import app.util.ViewFinder;

import net.lorrefen.freenovel.R;

import app.viewbinding.ViewBinding;

/**
 * Holds the issue report form; the root must be a NestedScrollView.
 */
public final class ReportIssueBinding implements ViewBinding {
  public final NestedScrollView rootView;

  public final TextView editCountText;

  public final AppCompatTextView reportButton;

  public final EditText contentInput;

  public final TextView selectionText;

  public final RadioGroup typeGroup;

  public ReportIssueBinding(
      NestedScrollView rootView,
      TextView editCountText,
      AppCompatTextView reportButton,
      EditText contentInput,
      TextView selectionText,
      RadioGroup typeGroup) {
    this.rootView = rootView;
    this.editCountText = editCountText;
    this.reportButton = reportButton;
    this.contentInput = contentInput;
    this.selectionText = selectionText;
    this.typeGroup = typeGroup;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * Checks all views in order, including several that are not stored, and throws for the first one
   * missing.
   */
  @NonNull
  public static ReportIssueBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.edit_count;
      TextView editCountText = (TextView) ViewFinder.findView(id, rootView);
      if (editCountText == null) {
        break missingId;
      }

      // Required but not kept; only its presence is checked.
      id = R.id.edit_count_max;
      TextView editCountMax = (TextView) ViewFinder.findView(id, rootView);
      if (editCountMax == null) {
        break missingId;
      }

      id = R.id.report_issue_button;
      AppCompatTextView reportButton = (AppCompatTextView) ViewFinder.findView(id, rootView);
      if (reportButton == null) {
        break missingId;
      }

      id = R.id.report_issue_content;
      EditText contentInput = (EditText) ViewFinder.findView(id, rootView);
      if (contentInput == null) {
        break missingId;
      }

      id = R.id.report_issue_selection;
      TextView selectionText = (TextView) ViewFinder.findView(id, rootView);
      if (selectionText == null) {
        break missingId;
      }

      id = R.id.report_issue_title;
      TextView reportIssueTitle = (TextView) ViewFinder.findView(id, rootView);
      if (reportIssueTitle == null) {
        break missingId;
      }

      id = R.id.report_issue_type;
      RadioGroup typeGroup = (RadioGroup) ViewFinder.findView(id, rootView);
      if (typeGroup == null) {
        break missingId;
      }

      // The radio buttons are required to exist but are reached only through typeGroup. Type 4 is
      // not among the required ids.
      id = R.id.report_issue_type_1;
      MaterialRadioButton reportIssueType1 = (MaterialRadioButton) ViewFinder.findView(id, rootView);
      if (reportIssueType1 == null) {
        break missingId;
      }

      id = R.id.report_issue_type_2;
      MaterialRadioButton reportIssueType2 = (MaterialRadioButton) ViewFinder.findView(id, rootView);
      if (reportIssueType2 == null) {
        break missingId;
      }

      id = R.id.report_issue_type_3;
      MaterialRadioButton reportIssueType3 = (MaterialRadioButton) ViewFinder.findView(id, rootView);
      if (reportIssueType3 == null) {
        break missingId;
      }

      id = R.id.report_issue_type_5;
      MaterialRadioButton reportIssueType5 = (MaterialRadioButton) ViewFinder.findView(id, rootView);
      if (reportIssueType5 == null) {
        break missingId;
      }

      id = R.id.report_issue_type_6;
      MaterialRadioButton reportIssueType6 = (MaterialRadioButton) ViewFinder.findView(id, rootView);
      if (reportIssueType6 == null) {
        break missingId;
      }

      // The root is cast only after all lookups succeed.
      return new ReportIssueBinding(
          (NestedScrollView) rootView,
          editCountText,
          reportButton,
          contentInput,
          selectionText,
          typeGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
