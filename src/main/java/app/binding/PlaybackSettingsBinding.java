/*
 * Binds a playback settings panel whose root is an InsetsNavigationLayout. bind checks nine child
 * views in a fixed order and throws with the resource name of the first one missing. Besides the
 * root, it keeps only the voice radio group and the speed seek bar. getRoot and the root field
 * return that same view.
 */
package app.binding;

import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import group.deny.free.reader.InsetsNavigationLayout;

import net.lorrefen.freenovel.R;

import elritix.io.component.widget.RadioGroupConstraintLayout;

public final class PlaybackSettingsBinding implements ViewBinding {
    public final InsetsNavigationLayout rootView;

    /**
     * Same object as rootView, since bind passes the cast root for both.
     */
    public final InsetsNavigationLayout root;

    public final RadioGroupConstraintLayout rgVoice;

    public final AppCompatSeekBar sbPlaybackSpeedProgress;

    public PlaybackSettingsBinding(InsetsNavigationLayout rootView, InsetsNavigationLayout root,
            RadioGroupConstraintLayout rgVoice, AppCompatSeekBar sbPlaybackSpeedProgress) {
        this.rootView = rootView;
        this.root = root;
        this.rgVoice = rgVoice;
        this.sbPlaybackSpeedProgress = sbPlaybackSpeedProgress;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static PlaybackSettingsBinding bind(@NonNull View view) {
        int id;
        missingId: {
            id = R.id.btn_playback_voice_man;
            // The two voice buttons and the four text views below must be present for bind to
            // succeed, but no field keeps them.
            RadioButton btnPlaybackVoiceMan = (RadioButton) ViewBindings.findChildViewById(view, id);
            if (btnPlaybackVoiceMan == null) {
                break missingId;
            }

            id = R.id.btn_playback_voice_women;
            RadioButton btnPlaybackVoiceWomen = (RadioButton) ViewBindings.findChildViewById(view, id);
            if (btnPlaybackVoiceWomen == null) {
                break missingId;
            }

            // The cast comes after both buttons are found, so a missing button is reported before
            // a wrong root type raises ClassCastException.
            InsetsNavigationLayout root = (InsetsNavigationLayout) view;
            id = R.id.rg_voice;
            // Cast directly to RadioGroupConstraintLayout, so another view type under rg_voice
            // throws ClassCastException instead of being reported missing.
            RadioGroupConstraintLayout rgVoice = (RadioGroupConstraintLayout) ViewBindings.findChildViewById(view, id);
            if (rgVoice == null) {
                break missingId;
            }

            id = R.id.sb_playback_speed_progress;
            AppCompatSeekBar sbPlaybackSpeedProgress = (AppCompatSeekBar) ViewBindings.findChildViewById(view, id);
            if (sbPlaybackSpeedProgress == null) {
                break missingId;
            }

            id = R.id.tv_audio_playback_speed;
            AppCompatTextView tvAudioPlaybackSpeed = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
            if (tvAudioPlaybackSpeed == null) {
                break missingId;
            }

            id = R.id.tv_audio_playback_voice;
            AppCompatTextView tvAudioPlaybackVoice = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
            if (tvAudioPlaybackVoice == null) {
                break missingId;
            }

            id = R.id.tv_audio_speed_max;
            AppCompatTextView tvAudioSpeedMax = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
            if (tvAudioSpeedMax == null) {
                break missingId;
            }

            id = R.id.tv_audio_speed_min;
            AppCompatTextView tvAudioSpeedMin = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
            if (tvAudioSpeedMin == null) {
                break missingId;
            }

            id = R.id.tv_setting_title;
            AppCompatTextView tvSettingTitle = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
            if (tvSettingTitle == null) {
                break missingId;
            }

            // The one cast root fills both rootView and root.
            return new PlaybackSettingsBinding(root, root, rgVoice,
                    sbPlaybackSpeedProgress);
        }
        // For example, a missing tv_setting_title is reported only after every earlier lookup has
        // succeeded.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
