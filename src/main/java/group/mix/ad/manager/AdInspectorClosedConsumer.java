package group.mix.ad.manager;

import com.google.android.gms.ads.AdInspectorError;
import com.google.android.gms.ads.OnAdInspectorClosedListener;

import ads.pool.AdConfig;
import ads.pool.RalsaVioConfig;

import app.func.ValueConsumer;

import functions.Function1;

import java.util.List;

/**
 * AdInspector 关闭监听器
 * <p>
 * AdInspectorClosedConsumer 接收一个错误对象（可能为 null），表示广告调试器视图被关闭。
 * 如果没有错误，错误对象将为 null。
 */
public final class AdInspectorClosedConsumer implements
        ValueConsumer,
        OnAdInspectorClosedListener {

    public final int kind;

    public AdInspectorClosedConsumer() {
        // The no-argument form uses kind 4, which reaches the default branch of accept.
        this.kind = 4;
    }

    public AdInspectorClosedConsumer(Function1 function1, int i) {
        this.kind = i;
    }

    /**
     * Kind 1 takes the fetched pool config, kind 2 the stored page configs; the other kinds only
     * cast the value, so a value of the wrong type throws ClassCastException.
     */
    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                Integer integer = (Integer) obj;
                return;
            case 1:
                RalsaVioConfig ralsaVioConfig = (RalsaVioConfig) obj;
                // The pools' config as fetched: the pools load what they miss.
                MixAdManager.INSTANCE.getConfigManager().currentState = ralsaVioConfig;
                MixAdManager.INSTANCE.refresh();
                return;
            case 2:
                List list = (List) obj;
                // The pages' configs as stored: they replace the pending ones, and the enabled
                // pages load their ads.
                MixAdStateManager manager = MixAdManager.INSTANCE.getConfigManager();
                manager.adUnitList = list;
                manager.pendingAds.clear();
                List<String> pages = new java.util.ArrayList<>();
                for (Object config : list) {
                    manager.pendingAds.put(((AdConfig) config).getPage(), (AdConfig) config);
                    pages.add(((AdConfig) config).getPage());
                }
                MixAdManager.INSTANCE.preloadAds(pages);
                ads.AdEventBus.INSTANCE.publishConfig(true);
                return;
            default:
                RalsaVioConfig config = (RalsaVioConfig) obj;
                return;
        }
    }

    @Override
    public void onAdInspectorClosed(AdInspectorError error) {
        // Only touches the manager instance; the error, which may be null, is ignored.
        MixAdManager manager = MixAdManager.INSTANCE;
    }

}
