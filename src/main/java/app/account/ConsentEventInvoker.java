/*
 * Function0 that gets the CommentDialog held by the owner's viewModelLazy and calls load with the
 * event's forcedUpdate value, then returns Unit. Both kind branches do the same work and differ
 * only in which local copy of DrawableProvider.DEFAULT_VALUE they read.
 */
package app.account;

import functions.Function0;

import kotlin.Unit;

import app.model.AppVersion;

public final class ConsentEventInvoker implements Function0 {
    public final int kind;
    public final AppVersion event;
    public final DrawableProvider owner;

    /**
     * The kind is stored, but invoke behaves the same for every value, so callers can pass any
     * kind.
     */
    public ConsentEventInvoker(DrawableProvider owner, AppVersion event, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.event = event;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        AppVersion event = this.event;
        DrawableProvider owner = this.owner;
        // Each branch reads event and owner from the fields copied above, so a call uses the
        // objects given at construction.
        switch (kind) {
            case 0:
                int defaultValue = DrawableProvider.DEFAULT_VALUE;
                ((CommentDialog) owner.viewModelLazy.getValue()).load(event.forcedUpdate);
                return unit;
            default:
                int otherDefaultValue = DrawableProvider.DEFAULT_VALUE;
                ((CommentDialog) owner.viewModelLazy.getValue()).load(event.forcedUpdate);
                return unit;
        }
    }
}
