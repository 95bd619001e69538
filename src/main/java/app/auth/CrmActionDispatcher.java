package app.auth;

import org.greenrobot.eventbus.EventBus;

/**
 * Event bus of the CRM screens: filter changes and finished CRM actions are posted here to the
 * screens registered on it.
 */
public class CrmActionDispatcher extends EventBus {

    /**
     * Same as {@link #post(Object)}.
     */
    public void dispatch(Object event) {
        post(event);
    }
}
