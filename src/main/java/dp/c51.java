/*
 * Passes each ConnectionResult given to q straight on to the listener held in a.
 */
package dp;

import com.google.android.gms.common.ConnectionResult;

public final class c51 implements j31.b {

    public final ly0.c a;

    public c51(ly0.c listener) {
        this.a = listener;
    }

    @Override
    public final void q(ConnectionResult connectionResult) {
        a.q(connectionResult);
    }
}
