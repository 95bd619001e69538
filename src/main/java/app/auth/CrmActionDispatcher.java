package app.auth;

import java.lang.reflect.Method;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Event bus of the CRM screens: filter changes and finished CRM actions are posted here to the
 * screens registered on it.
 */
public class CrmActionDispatcher extends EventBus {

    /**
     * Registers the subscriber's {@link Subscribe} methods. Screens register in their lifecycle
     * whether or not they (still) take any event; one without such methods has nothing to register.
     */
    @Override
    public void register(Object subscriber) {
        for (Class<?> type = subscriber.getClass(); type != null && !type.getName().startsWith("android"); type = type.getSuperclass()) {
            for (Method method : type.getDeclaredMethods()) {
                if (method.isAnnotationPresent(Subscribe.class)) {
                    super.register(subscriber);
                    return;
                }
            }
        }
    }

    /**
     * Same as {@link #post(Object)}.
     */
    public void dispatch(Object event) {
        post(event);
    }
}
