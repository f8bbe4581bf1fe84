/*
 * Callback reporting completion, or failure with a code and description.
 */
package app.gift;

public interface ResultCallback {

    public void onFinished();

    public void onError(int code, String desc);
}
