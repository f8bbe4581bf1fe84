/*
 * Binds a CardView root to a title background view, a text view used as a button, a LinearLayout,
 * an Epoxy recycler view and a title text. inflate creates the item_mission_read_layout layout and
 * passes it to bind. bind fetches five child IDs in order and throws on the first one missing. The
 * object keeps only these references and the root that getRoot returns.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.airbnb.epoxy.EpoxyRecyclerView;

import net.lorrefen.freenovel.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ReadMissionCardBinding implements ViewBinding {
    @NonNull
    public final CardView rootView;

    /**
     * A plain View with no cast, so the view under card_title_bg may be any widget type.
     */
    @NonNull
    public final View cardTitleBg;

    /**
     * Holds the text view found under mission_read_button_complete.
     */
    @NonNull
    public final AppCompatTextView missionReadButton;

    @NonNull
    public final LinearLayout readMissionComplete;

    @NonNull
    public final EpoxyRecyclerView rvWatchAd;

    @NonNull
    public final AppCompatTextView tvDailyTitle;

    public ReadMissionCardBinding(@NonNull CardView rootView, @NonNull View cardTitleBg,
        @NonNull AppCompatTextView missionReadButton,
        @NonNull LinearLayout readMissionComplete, @NonNull EpoxyRecyclerView rvWatchAd,
        @NonNull AppCompatTextView tvDailyTitle) {
        this.rootView = rootView;
        this.cardTitleBg = cardTitleBg;
        this.missionReadButton = missionReadButton;
        this.readMissionComplete = readMissionComplete;
        this.rvWatchAd = rvWatchAd;
        this.tvDailyTitle = tvDailyTitle;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ReadMissionCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_mission_read_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ReadMissionCardBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            View cardTitleBg = ViewBindings.findChildViewById(rootView, R.id.card_title_bg);
            if(cardTitleBg == null) {
                id = R.id.card_title_bg;
                break missingId;
            }
            // Stored into missionReadButton, so this ID and that field must change together when
            // the layout changes.
            AppCompatTextView missionReadButtonComplete = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.mission_read_button_complete);
            if(missionReadButtonComplete == null) {
                id = R.id.mission_read_button_complete;
                break missingId;
            }
            LinearLayout readMissionComplete = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.read_mission_complete);
            if(readMissionComplete == null) {
                id = R.id.read_mission_complete;
                break missingId;
            }
            EpoxyRecyclerView rvWatchAd = (EpoxyRecyclerView) ViewBindings.findChildViewById(rootView, R.id.rv_watch_ad);
            if(rvWatchAd == null) {
                id = R.id.rv_watch_ad;
                break missingId;
            }
            AppCompatTextView tvDailyTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tv_daily_title);
            if(tvDailyTitle == null) {
                id = R.id.tv_daily_title;
                break missingId;
            }
            // The root cast happens last, so a missing child is reported before a wrong root type
            // would be.
            return new ReadMissionCardBinding((CardView) rootView, cardTitleBg, missionReadButtonComplete, readMissionComplete, rvWatchAd, tvDailyTitle);
        }
        // For example, with card_title_bg present but mission_read_button_complete absent, id is
        // that ID and the message ends with its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }


}
