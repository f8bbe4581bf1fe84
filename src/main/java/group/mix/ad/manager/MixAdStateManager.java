package group.mix.ad.manager;

import android.text.format.DateUtils;

import ads.pool.AdConfig;
import ads.pool.RalsaVioConfig;


import ralsavio.RalsaVioRepository;

import functions.Function0;
import functions.Function1;

import io.reactivex.internal.observers.CallbackCompletableObserver;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.internal.subscribers.LambdaSubscriber;

import java.util.LinkedHashMap;
import java.util.List;

import kotlin.collections.EmptyList;

import io.reactivex.CompletableSource;

/**
 * Mix AdManager 内部状态管理器
 */
public final class MixAdStateManager {
    /**
     * @param timeSource     the time source
     * @param delayProvider  the delay provider
     * @param actionQueue    the async queue
     * @param flagStore      the flag store
     * @param onChangeListener the on change notifier
     */
    public MixAdStateManager(
            LazyFactory timeSource,
            Function0 delayProvider,
            AdManagerLambda actionQueue,
            AdFlagWriter flagStore,
            Function1 onChangeListener) {
        this.timeSource = timeSource;
        this.delayProvider = delayProvider;
        this.actionQueue = actionQueue;
        this.flagStore = flagStore;
        this.onChangeListener = onChangeListener;

        this.disposables = new io.reactivex.disposables.CompositeDisposable();
        this.refreshSubject = io.reactivex.subjects.PublishSubject.create();
        this.resultSubject = io.reactivex.subjects.PublishSubject.create();
        this.adUnitList = (List) EmptyList.INSTANCE;
        this.loadedAds = new LinkedHashMap();
        this.enabled = true;
        // 初始化待加载广告列表
        this.pendingAds = new LinkedHashMap();

        // 配置 rx 消费者链
        AdManagerHandler adManagerHandler = new AdManagerHandler(this, 4);
        // The refresh stream is filtered through handler kind 4, then its results go through
        // handler kind 5 before reaching the completion observer.
        final MixAdCallbackAdapter filterCallback = new MixAdCallbackAdapter(adManagerHandler, 8);
        io.reactivex.internal.operators.observable.j upstream =
                new io.reactivex.internal.operators.observable.j(refreshSubject, filterCallback, 1);

        final AdManagerHandler adManagerHandler2 = new AdManagerHandler(this, 5);
        MixAdCallbackAdapter config = new MixAdCallbackAdapter(adManagerHandler2, 9);

        CompletableSource source = new io.reactivex.internal.operators.observable.o_2(upstream, config);


        final AdManagerLambda adManagerLambda = new AdManagerLambda(1);


        io.reactivex.functions.Consumer<Throwable> configs = adManagerLambda::invoke;


        // 订阅并累积在 disposables

        EmptyRunnable converter1 = new EmptyRunnable();

        CallbackCompletableObserver subscribe = new CallbackCompletableObserver(configs, converter1::run);
        // Subscribed during construction, so values emitted on refreshSubject before this point
        // are not seen by the chain.
        source.subscribe(subscribe);

        // Stored in disposables so the chain can be disposed together with other subscriptions.
        disposables.add(subscribe);

        // The pages' stored configs, again after each change: they become the pending page configs,
        // on the main thread, where the pages read them.
        RalsaVioRepository repository = (RalsaVioRepository) timeSource.invoke();
        if (repository != null) {
            AdInspectorClosedConsumer onConfigs = new AdInspectorClosedConsumer(null, 2);
            AdManagerLambda onError = new AdManagerLambda(5);
            loadSubscription = (LambdaSubscriber) repository.observeConfig().subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(onConfigs::accept, onError::invoke);
            disposables.add(loadSubscription);
        }
    }

    // ===== 基础依赖 =====
    public final LazyFactory timeSource;
    public final Function0 delayProvider;

    public final AdManagerLambda actionQueue;
    // ===== 存储与通知 =====
    public final AdFlagWriter flagStore;
    public final Function1 onChangeListener;
    // ===== Disposables(手动管理订阅) =====
    public final io.reactivex.disposables.CompositeDisposable disposables;
    public final io.reactivex.subjects.PublishSubject refreshSubject;
    public final io.reactivex.subjects.PublishSubject resultSubject;
    public List<AdConfig> adUnitList;
    // 已加载的广告Map
    public final LinkedHashMap<String, List<Object>> loadedAds;
    // 是否启用广告
    public boolean enabled;
    // 预加载挂起广告列表
    public final LinkedHashMap<String, AdConfig> pendingAds;
    public RalsaVioConfig currentState;
    public ConsumerSingleObserver pendingRequest;
    public LambdaSubscriber loadSubscription;
    // ===== 最近状态与重试 =====
    public int retryCount;


    /**
     * Reads the config update time and delay: a config not updated today is fetched again; then
     * always emits a refresh (the pool config), whether or not the update happened today.
     */
    public final void checkDailyReset() {
        // 上次配置的更新时间
        long updateTime = (((RalsaVioRepository) this.timeSource.invoke()).getConfigUpdateTime());

        // 读取延迟值
        ((Number) this.delayProvider.invoke()).longValue();
        if (DateUtils.isToday(updateTime)) {
            long nowMs = System.currentTimeMillis();
        } else {
            // The pages' configs are fetched again once a day.
            work.AppConstants.getWorkManager().enqueueUniqueWork("FetchAdsConfigWorker", androidx.work.ExistingWorkPolicy.KEEP,
                    work.AppConstants.createWorkRequest("FetchAdsConfigWorker", null));
        }

        // 触发刷新，由订阅链处理
        refreshSubject.onNext((Object) true);
    }
}
