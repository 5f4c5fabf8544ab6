/*
 * Adds notification-access support to the manager's lists. One NotificationListenerPermission
 * instance serves as both checker and requester, and each add call appends it again.
 */
package app.permission.holder.registry;

import java.util.List;

import app.permission.api.PermissionChecker;
import app.permission.api.PermissionRequester;
import app.permission.holder.checker.NotificationListenerPermission;

/** Registers the checkers and requesters of the special permissions. */
public class CheckerRegistry {
    private final NotificationListenerPermission notificationListener = new NotificationListenerPermission();

    public void addCheckers(List<PermissionChecker> checkers) {
        checkers.add(notificationListener);
    }

    public void addRequesters(List<PermissionRequester> requesters) {
        requesters.add(notificationListener);
    }
}
