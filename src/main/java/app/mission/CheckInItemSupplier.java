/*
 * Wraps a MissionCheckInItem and a kind code as a no-argument function that calls one static
 * collector when invoked. Kind 0 gives collectDayIvs, 1 gives collectDayBgs, and any other value
 * gives collectDayTvs.
 */
package app.mission;

import functions.NoArgFunction;

import net.lorrefen.freenovel.app.rewards.mission.epoxy.MissionCheckInItem;

public final class CheckInItemSupplier implements NoArgFunction {
   public final MissionCheckInItem argument;
   public final int kind;

   public CheckInItemSupplier(final MissionCheckInItem argument, final int kind) {
      this.kind = kind;
      this.argument = argument;
   }

   @Override
   public final Object invoke() {
      switch (this.kind) {
         case 0:
            return MissionCheckInItem.collectDayIvs(this.argument);
         case 1:
            return MissionCheckInItem.collectDayBgs(this.argument);
         default:
            return MissionCheckInItem.collectDayTvs(this.argument);
      }
   }
}
