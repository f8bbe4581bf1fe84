/*
 * Event with no state, so the one INSTANCE is reused each time.
 */
package net.lorrefen.freenovel.app.profile;

public final class ProfileRefreshEvent extends ProfileEvent {
    public static final ProfileRefreshEvent INSTANCE = new ProfileRefreshEvent();

    public ProfileRefreshEvent() {
        super();
    }
}
