/*
 * Binds the gift dialog's views under a FrameLayout root. bind looks up six required children in a
 * fixed order inside a labelled block. The first lookup that returns null breaks out with id still
 * holding that view's id, and the code after the block throws a NullPointerException naming it.
 * The binding is built only when all six are found, so every field is non-null.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import net.lorrefen.freenovel.R;
import net.lucode.hackware.magicindicator.MagicIndicator;

/** The gift dialog (dialog_gift_pack_vote): gift pages under their tabs, the coin balance, close and exchange. */
public final class DialogGiftPackVoteBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final View dialogRewardExchange;
    @NonNull
    public final FrameLayout frameLayout;
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final ViewPager2 mainTypePager;
    @NonNull
    public final MagicIndicator mainTypeTab;
    @NonNull
    public final TextView rewardCoin;

    /**
     * Private, so instances come only from bind.
     */
    private DialogGiftPackVoteBinding(@NonNull FrameLayout rootView, @NonNull View dialogRewardExchange,
            @NonNull FrameLayout frameLayout, @NonNull ImageView ivClose, @NonNull ViewPager2 mainTypePager,
            @NonNull MagicIndicator mainTypeTab, @NonNull TextView rewardCoin) {
        this.rootView = rootView;
        this.dialogRewardExchange = dialogRewardExchange;
        this.frameLayout = frameLayout;
        this.ivClose = ivClose;
        this.mainTypePager = mainTypePager;
        this.mainTypeTab = mainTypeTab;
        this.rewardCoin = rewardCoin;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogGiftPackVoteBinding bind(@NonNull View rootView) {
        // id is declared outside the labelled block so that the throw after it can read the last
        // id tried.
        int id;
        missingId: {
            id = R.id.dialog_reward_exchange;
            View dialogRewardExchange = ViewBindings.findChildViewById(rootView, id);
            if (dialogRewardExchange == null) break missingId;
            id = R.id.frame_layout;
            FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
            if (frameLayout == null) break missingId;
            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            // break missingId skips the remaining lookups and the return. For example, if iv_close
            // is missing, id still holds R.id.iv_close when the block exits.
            if (ivClose == null) break missingId;
            id = R.id.main_type_pager;
            ViewPager2 mainTypePager = ViewBindings.findChildViewById(rootView, id);
            if (mainTypePager == null) break missingId;
            id = R.id.main_type_tab;
            MagicIndicator mainTypeTab = ViewBindings.findChildViewById(rootView, id);
            if (mainTypeTab == null) break missingId;
            id = R.id.reward_coin;
            TextView rewardCoin = ViewBindings.findChildViewById(rootView, id);
            if (rewardCoin == null) break missingId;
            // The root is cast to FrameLayout only after all children are found, so a root of
            // another type fails with ClassCastException rather than with the missing-view error.
            return new DialogGiftPackVoteBinding((FrameLayout) rootView, dialogRewardExchange, frameLayout, ivClose,
                    mainTypePager, mainTypeTab, rewardCoin);
        }
        // Reached only through a break, because the successful path returns inside the block.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
