package jmdb.util;

/**
 * The notification system of the application, as JMDBMain holds it (getAppNotificationSystem()).
 */
public class NotificationWrapper {
}

// EOF NotificationWrapper.java
