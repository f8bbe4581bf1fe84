package net.lorrefen.freenovel.app.audio.notification;

import compat.ArtworkCallback;

import android.graphics.Bitmap;
import android.net.Uri;

/**
 * Holds the loader and callback for one artwork request, and the bitmap and URI once they are
 * known.
 */
public final class MediaArtwork {

  public MediaArtwork(AudioNotificationController loader, ArtworkCallback artworkCallback) {
    this.loader = loader;
    this.artworkCallback = artworkCallback;
  }

  public final AudioNotificationController loader;
  public final ArtworkCallback artworkCallback;
  /**
   * Stays null until a bitmap is assigned.
   */
  public Bitmap artworkBitmap;
  public Uri artworkUri;
}
