/*
 * Supplies a Notification.Builder whenever the caller asks for one.
 */
package app.auth;

import android.app.Notification;

public interface NotificationBuilderProvider {
    Notification.Builder createBuilder();
}
