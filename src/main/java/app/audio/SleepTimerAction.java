package app.audio;

import functions.Function1;

import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.internal.operators.observable.j;

import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import scheduling.DelayedSingle;

import app.model.UserProfile;

import group.mix.ad.manager.MixAdCallbackAdapter;

import scheduling.IoScheduler;

import schedulers.AppSchedulers;

import config.AppConfig;

public final class SleepTimerAction implements Function1{

    public final int kind;
    public final BookAudioDataProvider target;

    public SleepTimerAction(BookAudioDataProvider bookAudioDataProvider, int kind) {
        this.kind = kind;
        this.target = bookAudioDataProvider;
    }

    // kind 0 restarts the timer from the profile, kind 1 handles the timer firing, any other kind signals a stop
    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0:
                UserProfile userProfile = (UserProfile) obj;

                BookAudioDataProvider bookAudioDataProvider = this.target;
                boolean isAuthor = userProfile.isAuthor();
                bookAudioDataProvider.sleepActive = isAuthor;
                io.reactivex.disposables.CompositeDisposable compositeDisposable = bookAudioDataProvider.getDisposables();
                // Seconds left until the profile's expireTime (epoch seconds minus current epoch
                // seconds); negative once that time has passed.
                long expireTime = userProfile.getExpireTime() - (System.currentTimeMillis() / 1000);
                // The configured offset is added on top, so the delay is expireTime minus now
                // plus the offset, in seconds.
                long delaySeconds = expireTime + AppConfig.serverTimeOffset();
                LambdaObserver timerObserver = bookAudioDataProvider.timerObserver;
                // Any pending timer is handed to the composite before a new one is made, so only
                // one firing is scheduled at a time.
                if (timerObserver != null) {
                    compositeDisposable.remove(timerObserver);
                }
                // When the delay elapses, a kind 1 action runs on the observe scheduler and clears
                // the sleep state.
                io.reactivex.disposables.Disposable subscription = new j(DelayedSingle.timer(delaySeconds, TimeUnit.SECONDS, IoScheduler.DEFAULT).observeOn(AppSchedulers.main()), new MixAdCallbackAdapter(new SleepTimerAction(bookAudioDataProvider, 1), 13), 0).b();
                // The observer is kept so the next restart can find and replace it.
                bookAudioDataProvider.timerObserver = (LambdaObserver) subscription;

                compositeDisposable.add(subscription);
                break;
            case 1:
                Long timerTick = (Long) obj;

                BookAudioDataProvider bookAudioDataProvider2 = this.target;
                // Listeners are told the timer is off before the flag itself is cleared.
                bookAudioDataProvider2.sleepActiveSubject.onNext(Boolean.FALSE);
                bookAudioDataProvider2.sleepActive = false;
                break;
            default:
                // The emitted tick value is ignored; only the signal matters.
                Long stopTick = (Long) obj;

                this.target.stoppedSubject.onNext(Boolean.FALSE);
                break;

        }
        return Unit.INSTANCE;
    }
}
