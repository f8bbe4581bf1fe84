/*
 * Refreshes the notification whenever the player reports a change, by calling the notifier's
 * update from every callback, e and i included. No argument is inspected, so each event, whatever
 * its value, triggers one full update.
 */
package net.lorrefen.freenovel.app.audio.notification;

import com.google.android.exoplayer2.f1_2;
import com.google.android.exoplayer2.i1_2;

public final class PlayerStateListener implements i1_2 {
  public PlayerStateListener(HighlightImpl notifier) {
    this.notifier = notifier;
  }

  public final HighlightImpl notifier;

  @Override
  public final void e(int state) {
    this.notifier.update();
  }

  @Override
  public final void i(f1_2 value) {
    this.notifier.update();
  }

  @Override
  public final void onIsPlayingChanged(boolean b) {
    this.notifier.update();
  }

  @Override
  public final void onPlayerStateChanged(boolean b, int state) {
    this.notifier.update();
  }

  @Override
  public final void onPositionDiscontinuity() {
    this.notifier.update();
  }

  @Override
  public final void onRepeatModeChanged(int repeatMode) {
    this.notifier.update();
  }

  @Override
  public final void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
    this.notifier.update();
  }
}
