/*
 * Declares the add, update, delete and find operations on Notification; each find returns a list,
 * and addNotification returns a long.
 */
package app.notification.dao;

import java.util.List;

import net.garvovio.notification.core.bean.Notification;

/**
 * The data access the repository's tasks use; NotificationDao implements it on the Room database.
 */
public interface NotificationSource {

    /**
     * In NotificationDao, the long is the row ID reported for the inserted row.
     */
    long addNotification(Notification notification);

    void updateNotification(Notification notification);

    void deleteNotification(Notification notification);

    void deleteAll(List<Notification> notifications);

    void updateAll(List<Notification> notifications);

    List<Notification> findAllList();

    List<Notification> findFavorites();

    /**
     * Returns a list rather than one object, so a missing id gives an empty list in
     * NotificationDao.
     */
    List<Notification> findById(long id);

    List<Notification> findByPackage(String pkg);

    List<Notification> findUnreadByPackage(String pkg);

    List<Notification> findLatestPerPackage();

    List<Notification> findByKeyword(String keyword);

    List<Notification> findByPackageAndKeyword(String pkg, String keyword);
}
