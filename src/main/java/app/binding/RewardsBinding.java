/*
 * Binds a rewards panel under a ConstraintLayout root: a claim control, a LinearLayout of rewards,
 * a today's-rewards label, and user avatar, nickname and VIP status views. bind looks up seven IDs
 * in order. header must exist as a ConstraintLayout but gets no field, while the other six are
 * stored. The first null lookup ends the chain, and the final lines throw a NullPointerException
 * naming that ID.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBindings;
import net.lorrefen.freenovel.R;

public final class RewardsBinding implements ViewBinding {
   public final ConstraintLayout root;

   /**
    * The claim control is an AppCompatTextView found at R.id.claim, not a Button.
    */
   public final AppCompatTextView claimButton;

   public final LinearLayout rewardsView;

   public final AppCompatTextView todayRewards;

   /**
    * CircleImageView comes from a third-party image library. The view at user_avatar must be that
    * class, or the cast in bind fails.
    */
   public final CircleImageView avatar;

   public final AppCompatTextView nickName;

   public final AppCompatTextView vipStatus;

   public RewardsBinding(
      ConstraintLayout root,
      AppCompatTextView claimButton,
      LinearLayout rewardsView,
      AppCompatTextView todayRewards,
      CircleImageView avatar,
      AppCompatTextView nickName,
      AppCompatTextView vipStatus
   ) {
      this.root = root;
      this.claimButton = claimButton;
      this.rewardsView = rewardsView;
      this.todayRewards = todayRewards;
      this.avatar = avatar;
      this.nickName = nickName;
      this.vipStatus = vipStatus;
   }

   @Override
   public final View getRoot() {
      return this.root;
   }

   @NonNull
   public static RewardsBinding bind(@NonNull View rootView) {
      int id;
      View find = ViewBindings.findChildViewById(rootView, R.id.claim);
      if (find == null) {
         id = R.id.claim;
      } else {
         AppCompatTextView claimButton = (AppCompatTextView)find;
         find = ViewBindings.findChildViewById(rootView, R.id.header);
         // The header is a presence check only; its cast rejects anything that is not a
         // ConstraintLayout.
         if ((ConstraintLayout)find == null) {
            id = R.id.header;
         } else {
            // A new local, rewardsView, takes over from find for the remaining lookups.
            // rewardsLayout saves its first result before the variable is reused.
            View rewardsView = ViewBindings.findChildViewById(rootView, R.id.rewards_view);
            if (rewardsView == null) {
               id = R.id.rewards_view;
            } else {
               LinearLayout rewardsLayout = (LinearLayout)rewardsView;
               rewardsView = ViewBindings.findChildViewById(rootView, R.id.today_rewards);
               if (rewardsView == null) {
                  id = R.id.today_rewards;
               } else {
                  AppCompatTextView todayRewards = (AppCompatTextView)rewardsView;
                  rewardsView = ViewBindings.findChildViewById(rootView, R.id.user_avatar);
                  if (rewardsView == null) {
                     id = R.id.user_avatar;
                  } else {
                     CircleImageView avatar = (CircleImageView)rewardsView;
                     rewardsView = ViewBindings.findChildViewById(rootView, R.id.user_nick_name);
                     if (rewardsView == null) {
                        id = R.id.user_nick_name;
                     } else {
                        AppCompatTextView nickName = (AppCompatTextView)rewardsView;
                        rewardsView = ViewBindings.findChildViewById(rootView, R.id.vip_status);
                        if (rewardsView == null) {
                           id = R.id.vip_status;
                        } else {
                           AppCompatTextView vipStatus = (AppCompatTextView)rewardsView;
                           // The root is cast last, after all seven lookups have succeeded.
                           return new RewardsBinding(
                              (ConstraintLayout)rootView,
                              claimButton,
                              rewardsLayout,
                              todayRewards,
                              avatar,
                              nickName,
                              vipStatus
                           );
                        }
                     }
                  }
               }
            }
         }
      }

      // For example, if user_avatar and vip_status are both missing, id is user_avatar and the
      // message names it.
      String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }
}
