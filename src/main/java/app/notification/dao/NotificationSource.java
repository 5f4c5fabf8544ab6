package app.notification.dao;

/**
 * Declares no members; NotificationDao implements it.
 */
public interface NotificationSource {

}
