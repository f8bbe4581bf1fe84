/*
 * Caches the main text, sub-text and icon views of one settings row. It also installs a click
 * listener on the whole row, built from this holder and the value 2.
 */
package app.listeners2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ui.StyledPlayerControlView;

import playerutil.PlatformInfo;

public final class SettingsViewHolder extends RecyclerView.ViewHolder {
  public final TextView mainText;
  public final TextView subText;
  public final ImageView iconView;

  public final StyledPlayerControlView controlView;

  public SettingsViewHolder(
      StyledPlayerControlView controlView, View itemView) {
    super(itemView);
    this.controlView = controlView;
    // As in CheckViewHolder, the row is made focusable explicitly below SDK level 26.
    if (PlatformInfo.sdkInt < 26) {
      itemView.setFocusable(true);
    }
    mainText = itemView.findViewById(ViewIds.exo_main_text);
    subText = itemView.findViewById(ViewIds.exo_sub_text);
    iconView = itemView.findViewById(ViewIds.exo_icon);
    itemView.setOnClickListener(new ControlClickListener(this, 2));
  }
}
