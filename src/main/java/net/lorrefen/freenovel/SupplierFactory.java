package net.lorrefen.freenovel;

import functions.Function0;

import common.Option;

import config.AppConfig;

public final class SupplierFactory implements Function0 {

  public final int type;

  public SupplierFactory(int type) {
    this.type = type;
  }

  /**
   * Type 0 builds a new Option(4), type 1 a new CompositeDisposable, and any other value returns the shared
   * AppConfig.
   */
  @Override
  public final Object invoke() {
    switch (type) {
      case 0:
        return new Option(4);
      case 1:
        return new io.reactivex.disposables.CompositeDisposable();
      default: {
        // The read value is never used; only the AppConfig.get() result is returned.
        int defaultMode = FreeNovelApp.defaultMode;
        return AppConfig.get();
      }
    }
  }
}
