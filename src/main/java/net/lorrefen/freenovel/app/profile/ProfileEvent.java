/*
 * Abstract base with no members for profile events.
 */
package net.lorrefen.freenovel.app.profile;

public abstract class ProfileEvent {
}
