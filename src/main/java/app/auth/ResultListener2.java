/*
 * Callback interface that receives a single ResultData through onResult.
 */
package app.auth;

public interface ResultListener2 {
    void onResult(ResultData result);
}
