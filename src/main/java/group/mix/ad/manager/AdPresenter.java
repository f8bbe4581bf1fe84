/*
 * Contract for attaching an ad's view to a container and receiving config updates under a key.
 */
package group.mix.ad.manager;

import android.widget.FrameLayout;

import ads.pool.MixAdConfig;

/**
 * 广告加载器接口
 */
 public interface AdPresenter {
    /**
     * 将广告视图绑定到容器
     */
    void attachAdView(MixAdConfig adState, FrameLayout parent);

    void notifyAdState(String key, MixAdConfig adConfig);
}
