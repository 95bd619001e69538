/*
 * Item set base that starts in DEFAULT_MODE and adds no names when asked for them.
 */
package app.auth;

import java.util.HashSet;

public abstract class DefaultItemSet extends ItemSetBase {
    public int mode;

    public DefaultItemSet() {
        super();
        this.mode = DEFAULT_MODE;
    }

    @Override
    public void addNames(HashSet<String> names) {
    }

}
