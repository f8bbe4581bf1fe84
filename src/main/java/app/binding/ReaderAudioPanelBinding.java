/*
 * Composes one audio panel from three nested bindings: playback settings, timer settings and the
 * audio controller. bind finds each child root by ID and binds it at once with that child's own
 * bind. A nested binding is therefore built before the next sibling is even searched.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBindings;

import net.lorrefen.freenovel.R;

import androidx.viewbinding.ViewBinding;

public final class ReaderAudioPanelBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final PlaybackSettingsBinding audioSettingRoot;

  public final TimerSettingsBinding audioTimingRoot;

  public final ReaderAudioControllerBinding audioControllerRoot;

  public ReaderAudioPanelBinding(
      FrameLayout rootView,
      PlaybackSettingsBinding audioSettingRoot,
      TimerSettingsBinding audioTimingRoot,
      ReaderAudioControllerBinding audioControllerRoot) {
    this.rootView = rootView;
    this.audioSettingRoot = audioSettingRoot;
    this.audioTimingRoot = audioTimingRoot;
    this.audioControllerRoot = audioControllerRoot;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * If audio_setting_root is present but audio_timing_root is not, PlaybackSettingsBinding.bind
   * has already run when the break happens, and the message names audio_timing_root. A failure
   * inside a nested bind is not caught here and propagates as that call raised it.
   */
  @NonNull
  public static ReaderAudioPanelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.audio_setting_root;
      View audioSettingRoot = ViewBindings.findChildViewById(rootView, id);
      if (audioSettingRoot == null) {
        break missingId;
      }
      PlaybackSettingsBinding binding_AudioSettingRoot =
          PlaybackSettingsBinding.bind(audioSettingRoot);

      id = R.id.audio_timing_root;
      View audioTimingRoot = ViewBindings.findChildViewById(rootView, id);
      if (audioTimingRoot == null) {
        break missingId;
      }
      TimerSettingsBinding binding_AudioTimingRoot = TimerSettingsBinding.bind(audioTimingRoot);

      id = R.id.reader_audio_controller_root;
      View readerAudioControllerRoot = ViewBindings.findChildViewById(rootView, id);
      if (readerAudioControllerRoot == null) {
        break missingId;
      }
      // ReaderAudioControllerBinding.bind casts its root to InsetsNavigationLayout, so the view
      // under reader_audio_controller_root must be of that type.
      ReaderAudioControllerBinding binding_ReaderAudioControllerRoot =
          ReaderAudioControllerBinding.bind(readerAudioControllerRoot);

      // The outer root must be a FrameLayout.
      return new ReaderAudioPanelBinding(
          (FrameLayout) rootView,
          binding_AudioSettingRoot,
          binding_AudioTimingRoot,
          binding_ReaderAudioControllerRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
