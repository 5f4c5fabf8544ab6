/*
 * Abstract Room database exposing one accessor for the notification data access object.
 */
package net.garvovio.notification.core.bean;

import androidx.room.RoomDatabase;

import app.notification.dao.NotificationSource;

public abstract class NotificationDatabase extends RoomDatabase {

    public abstract NotificationSource notificationDao();

}
