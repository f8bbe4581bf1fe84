/*
 * Callback pair for an ad becoming ready and later closing.
 */
package group.mix.ad.manager;

/**
 * 广告生命周期监听器
 */
public interface AdLifecycleListener {

    void onReady();

    void onClosed();
}
