/*
 * Declares one callback that receives a Google Play services BasePendingResult.
 */
package app.auth;

import com.google.android.gms.common.api.internal.BasePendingResult;

public abstract interface PendingResultListener {
   public abstract void onResult(BasePendingResult<?> result);
}
