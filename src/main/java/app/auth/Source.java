/*
 * open yields a SourceStream or throws IOException; close accompanies it.
 */
package app.auth;

import java.io.IOException;

public interface Source {
    void close();

    SourceStream open() throws IOException;
}
