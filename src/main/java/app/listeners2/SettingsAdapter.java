/*
 * Feeds a settings list whose rows show a title, an optional sub-text and an optional icon, read
 * from three parallel arrays by position. Rows are inflated from one shared layout into
 * SettingsViewHolder instances. On each bind, a row is either shown at full width or collapsed to
 * zero size, depending on what the control view's player currently allows. Sub-texts start as all
 * null, so a row hides its sub-text until an entry is set in the public array.
 */
package app.listeners2;

import android.graphics.drawable.Drawable;
import android.support.v4.media.i_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.StyledPlayerControlView;

public final class SettingsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  public final StyledPlayerControlView controlView;
  public final String[] titles;
  public final String[] subTexts;
  public final Drawable[] icons;

  public SettingsAdapter(
      StyledPlayerControlView controlView,
      String[] titles,
      Drawable[] icons) {
    this.controlView = controlView;
    this.titles = titles;
    // The sub-text array takes the titles' length, so every title index is valid here. The icons
    // array is used as given, so it must be at least as long as titles or binding throws.
    subTexts = new String[titles.length];
    this.icons = icons;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view =
        LayoutInflater.from(controlView.getContext())
            .inflate(Layouts.exo_styled_settings_list_item, parent, false);
    return new SettingsViewHolder(controlView, view);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    SettingsViewHolder settingsViewHolder = (SettingsViewHolder) holder;
    // Disabled rows stay in the adapter and get 0x0 layout params, so they take no space while
    // positions stay stable.
    if (isItemEnabled(position)) {
      settingsViewHolder.itemView.setLayoutParams(
          new RecyclerView.LayoutParams(
              ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    } else {
      settingsViewHolder.itemView.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
    }

    // Set position specific attributes.
    settingsViewHolder.mainText.setText(titles[position]);
    String subText = subTexts[position];
    // A null entry hides the sub-text view; a non-null one only sets its text.
    if (subText == null) {
      settingsViewHolder.subText.setVisibility(View.GONE);
    } else {
      settingsViewHolder.subText.setText(subText);
    }
    Drawable iconDrawable = icons[position];
    if (iconDrawable == null) {
      settingsViewHolder.iconView.setVisibility(View.GONE);
    } else {
      settingsViewHolder.iconView.setImageDrawable(iconDrawable);
    }
  }

  @Override
  public int getItemCount() {
    return titles.length;
  }

  /**
   * Ids equal positions, so an item's id follows its index rather than its content.
   */
  @Override
  public long getItemId(int position) {
    return position;
  }

  /**
   * Every row is disabled while no player is attached. Otherwise row 0 needs one c0 check on the
   * player and row 1 needs two, and every later row is enabled.
   */
  public boolean isItemEnabled(int position) {
    Player player = controlView.player;
    if (player == null) {
      return false;
    }
    if (position == 0) {
      return ((i_2) player).c0(13);
    }
    if (position == 1) {
      return ((i_2) player).c0(30) && ((i_2) controlView.player).c0(29);
    }
    return true;
  }
}
