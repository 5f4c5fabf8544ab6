package app.notification2;

/**
 * The listener service used while the host app names none of its own.
 */
public class JunkFinder extends sdk.common.base.core.BaseService {
}
