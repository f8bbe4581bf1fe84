/*
 * Gives typed access to an audio playback control bar: forward, rewind, play, loading, setting,
 * timing and close buttons, a seek bar for progress and a chapter name label. bind searches the
 * inflated root for nine IDs and stops at the first absent one. It treats the root itself as the
 * navigation layout. The root therefore appears twice in the result, as rootView and as
 * navigationLayout, both the same object.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBindings;

import group.deny.free.reader.InsetsNavigationLayout;

import net.lorrefen.freenovel.R;

import androidx.viewbinding.ViewBinding;

public final class ReaderAudioControllerBinding implements ViewBinding {
  /**
   * Same object as navigationLayout when built by bind; getRoot returns it.
   */
  public final InsetsNavigationLayout rootView;

  public final AppCompatImageButton audioForwardButton;

  public final AppCompatImageButton audioLoadingButton;

  public final AppCompatImageButton audioPlayButton;

  public final AppCompatImageButton audioRewindButton;

  public final AppCompatImageButton audioSettingButton;

  public final AppCompatImageButton audioTimingButton;

  public final AppCompatImageButton closeButton;

  /**
   * Not found by ID: bind fills it by casting the root view, so it always equals rootView when
   * built through bind.
   */
  public final InsetsNavigationLayout navigationLayout;

  public final AppCompatSeekBar audioProgressBar;

  public final AppCompatTextView chapterNameText;

  /**
   * Receives the root twice when called from bind, once for each field; nothing here checks that
   * the two arguments match.
   */
  public ReaderAudioControllerBinding(
      InsetsNavigationLayout rootView,
      AppCompatImageButton audioForwardButton,
      AppCompatImageButton audioLoadingButton,
      AppCompatImageButton audioPlayButton,
      AppCompatImageButton audioRewindButton,
      AppCompatImageButton audioSettingButton,
      AppCompatImageButton audioTimingButton,
      AppCompatImageButton closeButton,
      InsetsNavigationLayout navigationLayout,
      AppCompatSeekBar audioProgressBar,
      AppCompatTextView chapterNameText) {
    this.rootView = rootView;
    this.audioForwardButton = audioForwardButton;
    this.audioLoadingButton = audioLoadingButton;
    this.audioPlayButton = audioPlayButton;
    this.audioRewindButton = audioRewindButton;
    this.audioSettingButton = audioSettingButton;
    this.audioTimingButton = audioTimingButton;
    this.closeButton = closeButton;
    this.navigationLayout = navigationLayout;
    this.audioProgressBar = audioProgressBar;
    this.chapterNameText = chapterNameText;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * Order decides which error a bad layout produces. The seven button lookups run first, then the
   * root is cast, then the seek bar and chapter name are sought. A root that is not an
   * InsetsNavigationLayout therefore throws ClassCastException only if all seven buttons exist; if
   * a button is missing, the NullPointerException naming that button comes first.
   */
  @NonNull
  public static ReaderAudioControllerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ib_audio_forward;
      AppCompatImageButton audioForwardButton = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
      if (audioForwardButton == null) {
        break missingId;
      }

      id = R.id.ib_audio_loading;
      AppCompatImageButton audioLoadingButton = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
      if (audioLoadingButton == null) {
        break missingId;
      }

      id = R.id.ib_audio_play;
      AppCompatImageButton audioPlayButton = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
      if (audioPlayButton == null) {
        break missingId;
      }

      id = R.id.ib_audio_rewind;
      AppCompatImageButton audioRewindButton = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
      if (audioRewindButton == null) {
        break missingId;
      }

      id = R.id.ib_audio_setting;
      AppCompatImageButton audioSettingButton = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
      if (audioSettingButton == null) {
        break missingId;
      }

      id = R.id.ib_audio_timing;
      AppCompatImageButton audioTimingButton = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
      if (audioTimingButton == null) {
        break missingId;
      }

      id = R.id.ib_close;
      AppCompatImageButton closeButton = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // The root stands in for the navigation layout, so no child with its own ID is searched for
      // it.
      InsetsNavigationLayout navigationLayout = (InsetsNavigationLayout) rootView;

      id = R.id.sb_audio_progress;
      AppCompatSeekBar audioProgressBar = (AppCompatSeekBar) ViewBindings.findChildViewById(rootView, id);
      if (audioProgressBar == null) {
        break missingId;
      }

      id = R.id.tv_chapter_name;
      AppCompatTextView chapterNameText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (chapterNameText == null) {
        break missingId;
      }

      // navigationLayout fills both the root slot and the navigation slot of the constructor.
      return new ReaderAudioControllerBinding(
          navigationLayout,
          audioForwardButton,
          audioLoadingButton,
          audioPlayButton,
          audioRewindButton,
          audioSettingButton,
          audioTimingButton,
          closeButton,
          navigationLayout,
          audioProgressBar,
          chapterNameText);
    }
    // id holds the ID of the lookup that broke out, for example sb_audio_progress when the seek
    // bar is absent, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
