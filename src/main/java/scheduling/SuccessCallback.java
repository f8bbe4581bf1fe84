/*
 * Callback that receives a successful result as an untyped Object.
 */
package scheduling;

public interface SuccessCallback {

    void onSuccess(Object object);
}
