/*
 * Passes mode unchanged to the i_2 constructor and adds nothing else.
 */
package net.lorrefen.freenovel.app.audio.ui;

public final class AudioMediaBase extends android.support.v4.media.i_2 {
  public AudioMediaBase(int mode) {
    super(mode);
  }
}
