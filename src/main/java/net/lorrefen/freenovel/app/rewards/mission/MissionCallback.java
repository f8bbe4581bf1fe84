package net.lorrefen.freenovel.app.rewards.mission;

/**
 * Marker interface with no members.
 */
public interface MissionCallback {
}
