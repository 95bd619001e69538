package app.auth;

/**
 * Posted on the app's event bus when the home modules are to reload their data (a pull to refresh).
 */
public class ModuleUpdateEvent {
}
