// Stand-in for AppUpdater's NotificationHandler: the stand-in shows no download notification.
package com.king.app.updater.notification;

public class NotificationHandler {
    private static final NotificationHandler INSTANCE = new NotificationHandler();

    public static NotificationHandler getInstance() {
        return INSTANCE;
    }
}
