package scheduling;

/**
 * 任务监听
 */
public interface SingleObserver {
    /**
     * 绑定任务监听
     */
    void onSubscribe(io.reactivex.disposables.Disposable d);


    /**
     * 任务成功回调
     */
    void onSuccess(Object t);

    /**
     * 任务失败
     */
    void onError(Throwable e);
}
