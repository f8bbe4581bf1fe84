/*
 * Binds an issue-report form inside a NestedScrollView: a type choice as a RadioGroup, a text
 * input, a character count, a selection label and a report button. bind requires twelve child
 * views but stores only five of them plus the root. The other seven still have to be in the
 * layout, even though the binding gives no access to them.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.radiobutton.MaterialRadioButton;

import androidx.viewbinding.ViewBindings;

import net.lorrefen.freenovel.R;

import androidx.viewbinding.ViewBinding;

public final class ReportIssueBinding implements ViewBinding {
  public final NestedScrollView rootView;

  /**
   * Found under edit_count; its companion edit_count_max is required but not kept.
   */
  public final TextView editCountText;

  public final AppCompatTextView reportButton;

  public final EditText contentInput;

  public final TextView selectionText;

  /**
   * The group is stored, but its five radio buttons are only checked for presence, so the buttons
   * themselves are reachable only as this group's children.
   */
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
   * Lookups run in a fixed order from edit_count to report_issue_type_6, and the first absent view
   * stops the search. For example, if report_issue_type_3 is missing, the two radio buttons after
   * it are never searched and the message names report_issue_type_3.
   */
  @NonNull
  public static ReportIssueBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.edit_count;
      TextView editCountText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (editCountText == null) {
        break missingId;
      }

      id = R.id.edit_count_max;
      TextView editCountMax = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (editCountMax == null) {
        break missingId;
      }

      id = R.id.report_issue_button;
      AppCompatTextView reportButton = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (reportButton == null) {
        break missingId;
      }

      id = R.id.report_issue_content;
      EditText contentInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (contentInput == null) {
        break missingId;
      }

      id = R.id.report_issue_selection;
      TextView selectionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (selectionText == null) {
        break missingId;
      }

      id = R.id.report_issue_title;
      TextView reportIssueTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (reportIssueTitle == null) {
        break missingId;
      }

      id = R.id.report_issue_type;
      RadioGroup typeGroup = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (typeGroup == null) {
        break missingId;
      }

      // The radio buttons are looked up from the whole root, not within typeGroup, so a button
      // with the right ID anywhere under the root satisfies the check.
      id = R.id.report_issue_type_1;
      MaterialRadioButton reportIssueType1 = (MaterialRadioButton) ViewBindings.findChildViewById(rootView, id);
      if (reportIssueType1 == null) {
        break missingId;
      }

      id = R.id.report_issue_type_2;
      MaterialRadioButton reportIssueType2 = (MaterialRadioButton) ViewBindings.findChildViewById(rootView, id);
      if (reportIssueType2 == null) {
        break missingId;
      }

      id = R.id.report_issue_type_3;
      MaterialRadioButton reportIssueType3 = (MaterialRadioButton) ViewBindings.findChildViewById(rootView, id);
      if (reportIssueType3 == null) {
        break missingId;
      }

      id = R.id.report_issue_type_5;
      MaterialRadioButton reportIssueType5 = (MaterialRadioButton) ViewBindings.findChildViewById(rootView, id);
      if (reportIssueType5 == null) {
        break missingId;
      }

      id = R.id.report_issue_type_6;
      MaterialRadioButton reportIssueType6 = (MaterialRadioButton) ViewBindings.findChildViewById(rootView, id);
      if (reportIssueType6 == null) {
        break missingId;
      }

      // Only the group and four other views reach the constructor; the root must be a
      // NestedScrollView or this cast throws.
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
