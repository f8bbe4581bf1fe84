/*
 * Runs after the channel controller builds its models and restarts exposure tracking for the
 * fragment.
 */
package app.callbacks;

public final class ModelBuildRunnable implements Runnable {
    public final ChannelFragment fragment;

    public ModelBuildRunnable(ChannelFragment channelFragment) {
        this.fragment = channelFragment;
    }

    @Override
    public final void run() {
        ChannelFragment fragment = this.fragment;
        // Only a fragment that is attached and visible resets its tracker and unregisters the
        // listener. Otherwise the listener stays registered and can fire again on a later build.
        if (!fragment.isDetached() && fragment.isVisible()) {
            fragment.getExposureTracker().reset();
            fragment.getExposureTracker().setVisible(true);
            fragment.getController().removeModelBuildListener(fragment.modelBuildListener);
        }
    }
}
