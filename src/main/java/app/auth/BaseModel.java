package app.auth;

import java.io.Serializable;

/**
 * A data object handed to a {@link Listener}; serializable so it can travel in a bundle.
 */
public interface BaseModel extends Serializable {
}
