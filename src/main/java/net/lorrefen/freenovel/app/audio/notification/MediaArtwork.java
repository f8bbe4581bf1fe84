/*
 * Feeds ExoPlayer's player notification with the session activity, title, subtitle and large icon,
 * all read from the controller's current metadata. The icon is fetched asynchronously with Glide;
 * getCurrentLargeIcon and the Glide target share artworkUri and artworkBitmap, so a later call
 * returns the cached bitmap and a late result for an old URI is dropped.
 */
package net.lorrefen.freenovel.app.audio.notification;

import android.app.PendingIntent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.session.MediaControllerCompat;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerNotificationManager;

import net.lorrefen.freenovel.R;

/**
 * Holds the loader and callback for one artwork request, and the bitmap and URI once they are
 * known. It describes the playing chapter to the notification from the session's metadata.
 */
public final class MediaArtwork implements PlayerNotificationManager.MediaDescriptionAdapter {

  public MediaArtwork(AudioNotificationController loader, MediaControllerCompat artworkCallback) {
    this.loader = loader;
    this.artworkCallback = artworkCallback;
  }

  public final AudioNotificationController loader;
  public final MediaControllerCompat artworkCallback;
  public Bitmap artworkBitmap;
  public Uri artworkUri;

  @Override
  public PendingIntent createCurrentContentIntent(Player player) {
    return artworkCallback.getSessionActivity();
  }

  @Override
  public CharSequence getCurrentContentText(Player player) {
    return artworkCallback.getMetadata().getDescription().getSubtitle();
  }

  @Override
  public CharSequence getCurrentContentTitle(Player player) {
    CharSequence title = artworkCallback.getMetadata().getDescription().getTitle();
    // A null title becomes an empty string, while the subtitle above is passed on even when null.
    return title == null ? "" : title;
  }

  /**
   * Reloads only when the artwork URI changed or nothing is cached yet; until the load ends the
   * notification shows no large icon, and a failed load falls back to the default cover.
   */
  @Override
  public Bitmap getCurrentLargeIcon(Player player, PlayerNotificationManager.BitmapCallback callback) {
    MediaDescriptionCompat description = artworkCallback.getMetadata().getDescription();
    Uri iconUri = description.getIconUri();
    // Example: cached URI A with a bitmap and icon A returns the cache; icon B, or a missing
    // bitmap, starts over. With no icon URI at all this branch runs on every call and returns
    // null.
    if ((artworkUri == null ? iconUri != null : !artworkUri.equals(iconUri)) || artworkBitmap == null) {
      artworkUri = iconUri;
      artworkBitmap = null;
      if (iconUri != null) {
        float density = loader.getService().getResources().getDisplayMetrics().density;
        // Corner radius is 4 dp and the target 40 by 53 dp; at density 2.0 that is an 8 px radius
        // and an 80 by 106 px bitmap.
        Glide.with(loader.getService())
            .asBitmap()
            .transform(new RoundedCorners((int) (4 * density)))
            .load(iconUri)
            .error(Glide.with(loader.getService()).asBitmap().load(R.drawable.default_cover))
            .into(new CustomTarget<Bitmap>((int) (40 * density), (int) (53 * density)) {
              @Override
              public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                // Drops results for a URI that is no longer current, such as artwork for a chapter
                // that changed during the load.
                if (!iconUri.equals(artworkUri)) {
                  return;
                }
                artworkBitmap = resource;
                callback.onBitmap(resource);
              }

              @Override
              public void onLoadCleared(@Nullable Drawable placeholder) {
              }
            });
      }
      return null;
    }
    return artworkBitmap;
  }
}
