/*
 * Client pipeline whose phase list is fixed by an int variant when it is built: variant 1 gets the
 * five engine-side phases and any other value gets the five request phases. The chosen array goes
 * to the superclass constructor, and variant and enabled stay on the instance for d().
 */
package app.http;

import io.ktor.util.pipeline.c_2;

import pipeline.Phase;

public final class ClientPipeline extends c_2 {
   /**
    * Each constant is its own Phase instance, so BEFORE_ENGINE and STATE_ENGINE are separate
    * objects from BEFORE_PHASE and STATE_PHASE even though they share names.
    */
   public static final Phase BEFORE_PHASE = new Phase("Before", 1);
   public static final Phase STATE_PHASE = new Phase("State", 1);
   public static final Phase TRANSFORM_PHASE = new Phase("Transform", 1);
   public static final Phase RENDER_PHASE = new Phase("Render", 1);
   public static final Phase SEND_PHASE = new Phase("Send", 1);
   public static final Phase BEFORE_ENGINE = new Phase("Before", 1);
   public static final Phase STATE_ENGINE = new Phase("State", 1);
   public static final Phase MONITORING_PHASE = new Phase("Monitoring", 1);
   public static final Phase ENGINE_PHASE = new Phase("Engine", 1);
   public static final Phase RECEIVE_PHASE = new Phase("Receive", 1);
   public final int variant;
   public final boolean enabled;

   // Variant 1 uses the engine-side phases, any other value the request phases.
   private static Phase[] phasesFor(int variant) {
      switch (variant) {
         case 1:
            return new Phase[]{BEFORE_ENGINE, STATE_ENGINE, MONITORING_PHASE, ENGINE_PHASE, RECEIVE_PHASE};
         case 0:
         default:
            return new Phase[]{BEFORE_PHASE, STATE_PHASE, TRANSFORM_PHASE, RENDER_PHASE, SEND_PHASE};
      }
   }

   public ClientPipeline(int variant) {
      // The phases have to be chosen in a static call because the superclass constructor runs
      // before any field is assigned.
      super(ClientPipeline.phasesFor(variant));
      this.variant = variant;
      this.enabled = true;
   }

   @Override
   public final boolean d() {
      switch (this.variant) {
         case 0:
         default:
            return this.enabled;
         case 1:
            return this.enabled;
      }
   }
}
