package app.auth;

import java.io.Serializable;

/**
 * Marks a data bean received from or sent to the server.
 */
public interface BeanModel extends Serializable {
}
