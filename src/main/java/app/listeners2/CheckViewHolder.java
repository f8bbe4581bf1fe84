/*
 * Caches the text and check-mark views of one list row, found once when the holder is built so
 * each bind can reuse them.
 */
package app.listeners2;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import playerutil.PlatformInfo;

public final class CheckViewHolder extends RecyclerView.ViewHolder {
  public final TextView textView;
  public final View checkView;

  public CheckViewHolder(View itemView) {
    super(itemView);
    // Rows are made focusable explicitly only below SDK level 26.
    if (PlatformInfo.sdkInt < 26) {
      itemView.setFocusable(true);
    }
    textView = itemView.findViewById(ViewIds.exo_text);
    checkView = itemView.findViewById(ViewIds.exo_check);
  }
}
