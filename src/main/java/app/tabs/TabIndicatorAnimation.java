/*
 * Moves a TabLayout's indicator drawable from one tab to the next as offset runs from 0 to 1,
 * changing only its left and right edges and, in the fade mode, its alpha. The tab edges come from
 * TabIndicatorInterpolator.calculateIndicatorWidthForTab, and the top and bottom are copied from
 * the drawable's current bounds.
 */
package app.tabs;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import animation.LerpUtils;

import com.google.android.material.tabs.TabIndicatorInterpolator;
import com.google.android.material.tabs.TabLayout;

// Mode 0 stretches the indicator between the two tabs, any other mode fades it out and back in.
public final class TabIndicatorAnimation extends TabIndicatorInterpolator {
   public final int mode;

   public TabIndicatorAnimation(int mode) {
      this.mode = mode;
   }

   @Override
   public final void updateIndicatorForOffset(TabLayout tabLayout, View startTab, View endTab, float offset, Drawable indicator) {
      switch (this.mode) {
         case 0:
            RectF startBounds = TabIndicatorInterpolator.calculateIndicatorWidthForTab(tabLayout, startTab);
            RectF endBounds = TabIndicatorInterpolator.calculateIndicatorWidthForTab(tabLayout, endTab);
            float leftFraction;
            float rightFraction;
            // When moving right, the left edge uses 1−cos and the right edge uses sin, so the
            // leading edge moves ahead and the indicator stretches; at offset 0.5 the left
            // fraction is about 0.293 and the right about 0.707. Moving left, the two swap.
            if (startBounds.left < endBounds.left) {
               leftFraction = (float)(1.0D - Math.cos(offset * Math.PI / 2.0D));
               rightFraction = (float)Math.sin(offset * Math.PI / 2.0D);
            } else {
               leftFraction = (float)Math.sin(offset * Math.PI / 2.0D);
               rightFraction = (float)(1.0D - Math.cos(offset * Math.PI / 2.0D));
            }

            indicator.setBounds(LerpUtils.lerp(leftFraction, (int)startBounds.left, (int)endBounds.left), indicator.getBounds().top, LerpUtils.lerp(rightFraction, (int)startBounds.right, (int)endBounds.right), indicator.getBounds().bottom);
            break;
         default:
            // Before offset 0.5 the indicator sits on the start tab and fades out, and from 0.5 on
            // it sits on the end tab and fades in; the fade value is scaled to an alpha between 0
            // and 255.
            View tab = offset < 0.5F ? startTab : endTab;
            RectF tabBounds = TabIndicatorInterpolator.calculateIndicatorWidthForTab(tabLayout, tab);
            float fade;
            if (offset < 0.5F) {
               fade = LerpUtils.lerp(1.0F, 0.0F, 0.0F, 0.5F, offset);
            } else {
               fade = LerpUtils.lerp(0.0F, 1.0F, 0.5F, 1.0F, offset);
            }

            indicator.setBounds((int)tabBounds.left, indicator.getBounds().top, (int)tabBounds.right, indicator.getBounds().bottom);
            indicator.setAlpha((int)((float)(255.0F * fade)));
      }
   }
}
