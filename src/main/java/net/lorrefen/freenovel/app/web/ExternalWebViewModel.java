/*
 * View model for the external web screen holding two final w0_2 fields, loadingState and
 * errorState, each created once at construction.
 */
package net.lorrefen.freenovel.app.web;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.w0_2;

public final class ExternalWebViewModel extends ViewModel {

  public final w0_2 loadingState;

  public final w0_2 errorState;

  public ExternalWebViewModel() {
    this.loadingState = new w0_2();
    this.errorState = new w0_2();
  }
}
