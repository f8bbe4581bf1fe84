/*
 * View model that runs account work on the RxJava IO scheduler and reports the outcome through
 * subjects that the screen subscribes to. syncData runs a task built from AccountAuthService,
 * observes it on the main thread, and routes errors through EventForwarder kind 3 into
 * failureSubject. clearAllData logs out through the service's store and signals successSubject or
 * failureSubject. loadImageCacheSize publishes a formatted disk size to imageCacheSubject. Every
 * subscription is added to disposables, and onCleared clears it so running work is disposed when
 * the view model ends.
 */
package app.account;

import androidx.lifecycle.ViewModel;

import app.dispatch.SwitchRunnable;
import app.repository.AccountAuthService;
import app.repository.AppConfigRepository;

import com.google.firebase.crashlytics.internal.common.v_2;

import io.reactivex.internal.observers.CallbackCompletableObserver;

import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import io.reactivex.Completable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

import scheduling.IoScheduler;

public final class SessionViewModel extends ViewModel {
    public final AppConfigRepository repository;

    public final io.reactivex.subjects.BehaviorSubject resultSubject;

    public final io.reactivex.subjects.BehaviorSubject errorSubject;

    public final io.reactivex.disposables.CompositeDisposable disposables;

    public final io.reactivex.subjects.BehaviorSubject successSubject;

    public final io.reactivex.subjects.BehaviorSubject failureSubject;

    public final AccountAuthService config;

    /** The app version check: loading, then the AppVersion or the error (each result shown once). */
    public final io.reactivex.subjects.PublishSubject versionState = io.reactivex.subjects.PublishSubject.create();

    /** The image disk cache's size as shown text. */
    public final io.reactivex.subjects.BehaviorSubject imageCacheSubject = io.reactivex.subjects.BehaviorSubject.create();

    public SessionViewModel(AppConfigRepository repository, AccountAuthService config) {
        this.repository = repository;
        this.config = config;
        this.resultSubject = io.reactivex.subjects.BehaviorSubject.create();
        this.errorSubject = io.reactivex.subjects.BehaviorSubject.create();
        this.disposables = new io.reactivex.disposables.CompositeDisposable();
        // These objects are created and then discarded.
        ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
        ((ReadWriteLock) lock).readLock();
        ((ReadWriteLock) lock).writeLock();
        new AtomicReference<>(io.reactivex.subjects.c_2.EMPTY);
        new AtomicReference<>();
        new AtomicReference<>();
        this.successSubject = io.reactivex.subjects.BehaviorSubject.create();
        this.failureSubject = io.reactivex.subjects.BehaviorSubject.create();
    }

    @Override
    public final void onCleared() {
        this.disposables.clear();
    }

    public final void syncData() {
        AccountAuthService authService = this.config;
        // getClass() throws NullPointerException here if config is null, before any task is built.
        authService.getClass();
        io.reactivex.internal.operators.completable.d_2 authSyncTask = new io.reactivex.internal.operators.completable.d_2(new SwitchRunnable(authService, 3), 1);
        Completable dataSyncTask = authSyncTask.g(IoScheduler.DEFAULT);
        Scheduler mainScheduler = AndroidSchedulers.mainThread();
        Completable observedTask = new io.reactivex.internal.operators.completable.a_2(dataSyncTask, mainScheduler, 1);
        SwitchRunnable switchRunnable = new SwitchRunnable(this, 1);
        EventForwarder consumerFailure = new EventForwarder(this, 3);
        v_2 callbackAdapter = new v_2(consumerFailure, 26);
        // In RxJava's CallbackCompletableObserver the first argument is the error consumer and the
        // second is the completion action, so completion runs SwitchRunnable(this, 1) and errors
        // lead to EventForwarder kind 3.
        CallbackCompletableObserver observer = new CallbackCompletableObserver(callbackAdapter, switchRunnable::run);
        observedTask.subscribe(observer);
        // Keeping the observer in disposables lets onCleared cancel a sync that is still running.
        disposables.add(observer);
    }

    /** Measures the image disk cache [dir] off the main thread and publishes its size as text. */
    public final void loadImageCacheSize(java.io.File dir) {
        // subscribeOn moves the directory walk off the caller's thread; with no observeOn,
        // imageCacheSubject emits on an IO thread, and errors are only printed.
        disposables.add(io.reactivex.Single.fromCallable(() -> formatSize(sizeOf(dir)))
                .subscribeOn(IoScheduler.DEFAULT)
                .subscribe(imageCacheSubject::onNext, Throwable::printStackTrace));
    }

    /**
     * Sums file lengths recursively. A null file counts as 0, and an empty directory also counts
     * as 0 because its array has no children. When listFiles returns null, meaning a plain file or
     * a directory that could not be listed, the file's own length is used.
     */
    private static long sizeOf(java.io.File file) {
        if (file == null) return 0L;
        java.io.File[] children = file.listFiles();
        if (children == null) return file.length();
        long total = 0L;
        for (java.io.File child : children) total += sizeOf(child);
        return total;
    }

    private static String formatSize(long bytes) {
        // Sizes below 1,048,576 bytes are shown as whole KB rounded down: 500,000 bytes gives
        // 488KB, and anything under 1024 bytes gives 0KB.
        if (bytes < 1024L * 1024L) return (bytes / 1024L) + "KB";
        // From 1 MB up, one decimal is shown: 3,145,728 bytes gives 3.0MB. Locale.US keeps the
        // decimal point a dot whatever the device locale.
        return String.format(java.util.Locale.US, "%.1fMB", bytes / (1024.0 * 1024.0));
    }

    /** Signs out and clears the signed-in user's stored data; success closes the screen. */
    public final void clearAllData() {
        // Logout runs on the IO scheduler and its result is observed on the main thread. Success
        // emits Unit, while failure passes the Throwable itself to failureSubject, unlike the
        // plain Object that EventForwarder emits.
        disposables.add(Completable.fromAction(() -> config.store.logout())
                .subscribeOn(IoScheduler.DEFAULT)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> successSubject.onNext(kotlin.Unit.INSTANCE), error -> failureSubject.onNext(error)));
    }
}
