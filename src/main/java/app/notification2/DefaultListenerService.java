package app.notification2;

/**
 * The listener service used while the host app names none of its own.
 */
public class DefaultListenerService extends sdk.common.base.core.BaseService {
}
