/*
 * Pairs a HighlightImpl with a notification id, both fixed when it is built.
 */
package net.lorrefen.freenovel.app.audio.notification;

public final class NotificationInfo {

  public final HighlightImpl config;
  public final int notificationId;

  public NotificationInfo(HighlightImpl config, int notificationId) {
    this.config = config;
    this.notificationId = notificationId;
  }
}
