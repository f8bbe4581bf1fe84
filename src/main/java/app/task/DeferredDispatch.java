/*
 * Packs a dispatcher, an event and a kind code into a Runnable so the event can be dispatched
 * later. run passes the event to the dispatcher the same way for every kind value.
 */
package app.task;

import dispatch.TaskDispatcher;
import events.TaskEvent;

public final class DeferredDispatch implements Runnable {
   public final TaskEvent argument;
   public final int kind;
   public final TaskDispatcher target;

   public DeferredDispatch(final TaskDispatcher dispatcher, final TaskEvent argument, final int kind) {
      this.kind = kind;
      this.target = dispatcher;
      this.argument = argument;
   }

   @Override
   public final void run() {
      switch (this.kind) {
         case 0:
            this.target.dispatch(this.argument);
            break;
         default:
            this.target.dispatch(this.argument);
            break;
      }
   }
}
