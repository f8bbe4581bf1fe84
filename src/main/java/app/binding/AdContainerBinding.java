/*
 * Binds an ad container layout. It holds a close button, the frame the ad is placed into, a
 * countdown text, a loading card, a page arrow and an embedded VIP card with its own binding. bind
 * looks up each required child in a fixed order and breaks out at the first one missing, so the
 * thrown message names that id. The nested card is fetched as a plain View and handed to
 * VipCardBinding.bind, which applies the same checks to the card's own children. The root must be
 * a ConstraintLayout.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import net.lorrefen.freenovel.R;
import net.lorrefen.freenovel.weight.CustomDrawableTextView;
import androidx.viewbinding.ViewBinding;

public final class AdContainerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final CustomDrawableTextView adCloseButton;

    @NonNull
    public final FrameLayout adContainer;

    /**
     * A ConstraintLayout child found by its own id, distinct from the rootView field.
     */
    @NonNull
    public final ConstraintLayout adContainerRoot;

    @NonNull
    public final AppCompatTextView adCountDownContent;

    @NonNull
    public final CardView adLoadingView;

    @NonNull
    public final AppCompatImageView adPageArrow;

    /**
     * Holds the binding built for the included card. Its root is the view found under
     * layout_vip_card.
     */
    @NonNull
    public final VipCardBinding vipCardBinding;

    public AdContainerBinding(@NonNull ConstraintLayout rootView,
            @NonNull CustomDrawableTextView adCloseButton,
            @NonNull FrameLayout adContainer,
            @NonNull ConstraintLayout adContainerRoot,
            @NonNull AppCompatTextView adCountDownContent,
            @NonNull CardView adLoadingView,
            @NonNull AppCompatImageView adPageArrow,
            @NonNull VipCardBinding vipCardBinding) {
        this.rootView = rootView;
        this.adCloseButton = adCloseButton;
        this.adContainer = adContainer;
        this.adContainerRoot = adContainerRoot;
        this.adCountDownContent = adCountDownContent;
        this.adLoadingView = adLoadingView;
        this.adPageArrow = adPageArrow;
        this.vipCardBinding = vipCardBinding;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static AdContainerBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.ad_close;
            CustomDrawableTextView adCloseButton = (CustomDrawableTextView)ViewBindings.findChildViewById(rootView, id);
            if (adCloseButton == null) {
                break missingId;
            }

            id = R.id.ad_container;
            FrameLayout adContainer = (FrameLayout)ViewBindings.findChildViewById(rootView, id);
            if (adContainer == null) {
                break missingId;
            }

            id = R.id.ad_container_root;
            ConstraintLayout adContainerRoot = (ConstraintLayout)ViewBindings.findChildViewById(rootView, id);
            if (adContainerRoot == null) {
                break missingId;
            }

            // The countdown container is checked only for presence and is not stored. Binding
            // still fails if it is absent.
            id = R.id.ad_count_down_container;
            ConstraintLayout adCountDownContainer = (ConstraintLayout)ViewBindings.findChildViewById(rootView, id);
            if (adCountDownContainer == null) {
                break missingId;
            }

            id = R.id.ad_count_down_content;
            AppCompatTextView adCountDownContent = (AppCompatTextView)ViewBindings.findChildViewById(rootView, id);
            if (adCountDownContent == null) {
                break missingId;
            }

            id = R.id.ad_loading_view;
            CardView adLoadingView = (CardView)ViewBindings.findChildViewById(rootView, id);
            if (adLoadingView == null) {
                break missingId;
            }

            id = R.id.ad_page_arrow;
            AppCompatImageView adPageArrow = (AppCompatImageView)ViewBindings.findChildViewById(rootView, id);
            if (adPageArrow == null) {
                break missingId;
            }

            id = R.id.layout_vip_card;
            // Fetched untyped, because it is passed straight to VipCardBinding.bind, which does
            // its own lookups and root cast.
            View layoutVipCard = ViewBindings.findChildViewById(rootView, id);
            if (layoutVipCard == null) {
                break missingId;
            }
            // If the card lacks one of its own children, the exception is thrown from inside this
            // call. Its message then names the card's missing id, which is not one of the ids
            // listed in this method.
            VipCardBinding vipCardBinding = VipCardBinding.bind(layoutVipCard);

            // The root cast runs only after all lookups and the nested bind have succeeded.
            return new AdContainerBinding((ConstraintLayout) rootView, adCloseButton, adContainer, adContainerRoot, adCountDownContent, adLoadingView, adPageArrow, vipCardBinding);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
