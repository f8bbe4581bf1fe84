/*
 * Binds a CardView root holding one BannerView, and can also inflate the home_recommend_banner
 * layout itself before binding it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import net.lorrefen.freenovel.R;

import elritix.io.component.widget.BannerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HomeRecommendBannerBinding implements ViewBinding {
    @NonNull
    public final CardView rootView;

    @NonNull
    public final BannerView banner;

    public HomeRecommendBannerBinding(@NonNull CardView rootView, @NonNull BannerView banner) {
        this.rootView = rootView;
        this.banner = banner;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeRecommendBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.home_recommend_banner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeRecommendBannerBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The banner is the only required child; if it is absent, id is set and the block
            // exits to the throw below.
            BannerView banner = (BannerView) ViewBindings.findChildViewById(rootView, R.id.home_recommend_banner);
            if(banner == null) {
                id = R.id.home_recommend_banner;
                break missingId;
            }
            // The root cast comes after the banner check, so a missing banner is reported even
            // when the root is not a CardView.
            CardView cardView = (CardView) rootView;
            return new HomeRecommendBannerBinding(cardView, banner);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
