/*
 * Sets up audio playback for one book in two chained steps on AudioPlayController. Action 0
 * receives a BookAudioSupport. When the book supports audio, it resets the session's observable
 * state from the controller's defaults and requests the book's chapter audios, which go to a new
 * handler with action 1. Otherwise it reports an error and stops playback. Action 1 receives
 * ChapterAudios, rebuilds the controller's playlist and picks the chapter to play. Any action
 * other than 0 runs the action 1 branch.
 */
package app.player;

import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import androidx.lifecycle.r0_2;

import functions.Function1;

import app.audio.session.PlaybackSession;
import app.model.BookAudioSupport;
import app.model.ChapterAudios;
import app.settings.email.ResetPwdDispatcher;
import resource.ApiError;
import resource.LoadLoading;
import resource.Resource;
import schedulers.AppSchedulers;

import java.util.ArrayList;
import java.util.Collection;

import kotlin.Unit;
import kotlin.text.StringsKt;

public final class PlaylistHandler implements Function1 {

    public final int action;
    public final AudioPlayController owner;
    public final int bookId;

    public PlaylistHandler(AudioPlayController audioPlayController, int bookId, int action) {
        this.action = action;
        this.owner = audioPlayController;
        this.bookId = bookId;
    }

    @Override // functions.Function1
    public final Object invoke(Object obj) {
        switch (this.action) {
            case 0: {
                PlaybackSession playbackSession = this.owner.session;
                if (((BookAudioSupport) obj).support) {
                    r0_2 playbackStateData = playbackSession.getPlaybackStateData();
                    r0_2 timingTimeout = playbackSession.getTimingTimeout();
                    r0_2 vipTimeout = playbackSession.getVipTimeout();
                    playbackStateData.f(this.owner.defaultPlaybackState);
                    playbackSession.getMetadataData().f(this.owner.defaultMetadata);
                    vipTimeout.f(this.owner.vipTimeoutValue);
                    this.owner.playbackState.f(this.owner.durationValue);
                    playbackSession.getConnected().f(this.owner.connectedValue);
                    Boolean bool = Boolean.FALSE;
                    timingTimeout.i(bool);
                    vipTimeout.i(bool);
                    timingTimeout.f(this.owner.timingTimeoutValue);
                    // Chapter audios for bookId and the controller's audioType are observed on the
                    // main scheduler and handed to PlaylistHandler action 1 through
                    // ResetPwdDispatcher with 21.
                    io.reactivex.internal.operators.single.e_2 chapterAudiosSingle = new io.reactivex.internal.operators.single.e_2(this.owner.bookRepository.getChapterAudios(this.bookId, this.owner.audioType).observeOn(AppSchedulers.main()), new ResetPwdDispatcher(new PlaylistHandler(this.owner, this.bookId, 1), 21), 1);
                    // The outer wrapper adds PlayerErrorHandler kind 3 through ResetPwdDispatcher
                    // with 22; the Disposable from f() is kept in owner.disposables with the
                    // controller's other subscriptions.
                    io.reactivex.disposables.Disposable disposable = new io.reactivex.internal.operators.single.e_2(chapterAudiosSingle, new ResetPwdDispatcher(new PlayerErrorHandler(this.owner, 3), 22), 0).f();
                    this.owner.disposables.add(disposable);
                } else {
                    // Code -10 with this message marks a book without audio; it is emitted before
                    // the current playback state is examined.
                    this.owner.audioInfoState.onNext(new Resource(new ApiError(-10, "This book not supported audio")));
                    PlaybackStateCompat playbackStateCompat = (PlaybackStateCompat) playbackSession.getPlaybackStateData().d();
                    if (playbackStateCompat != null) {
                        int state = playbackStateCompat.getState();
                        // States 6, 3 and 2 are PlaybackStateCompat buffering, playing and paused;
                        // stop is sent only for these, so a stopped or idle session, or one with
                        // no state, is left alone.
                        if (state == 6 || state == 3 || state == 2) {
                            playbackSession.getTransportControls2().stop();
                        }
                    }
                }
                return Unit.INSTANCE;
            }
            default: {
                ChapterAudios chapterAudios = (ChapterAudios) obj;
                // An empty chapter list leaves the playlist untouched and emits a loading Resource
                // instead.
                if (!((Collection) chapterAudios.getChapters()).isEmpty()) {
                    ArrayList bookChapterIds = this.owner.playlist;
                    int lastChapterId = this.owner.lastChapterId;
                    boolean shouldResume = this.owner.shouldResume;
                    PlaybackSession playbackSession2 = this.owner.session;
                    // bookChapterIds is the controller's own playlist list, so clearing and
                    // refilling it here changes it in place for every reader.
                    bookChapterIds.clear();
                    bookChapterIds.addAll((Collection) chapterAudios.getChapters());
                    MediaMetadataCompat mediaMetadataCompat = (MediaMetadataCompat) playbackSession2.getMetadataData().d();
                    PlaybackStateCompat playbackStateCompat2 = (PlaybackStateCompat) playbackSession2.getPlaybackStateData().d();
                    int state2;
                    // Same buffering, playing or paused test as action 0; a missing state counts
                    // as not playing.
                    boolean isPlaying = playbackStateCompat2 != null && ((state2 = playbackStateCompat2.getState()) == 6 || state2 == 3 || state2 == 2);
                    // Chapter id of the currently loaded media, or 0 when it is missing or not numeric
                    String mediaId;
                    Integer parsedId;
                    int currentChapterId;
                    if (mediaMetadataCompat != null && (mediaId = mediaMetadataCompat.getString("android.media.metadata.MEDIA_ID")) != null
                            && (parsedId = StringsKt.toIntOrNull(mediaId)) != null) {
                        currentChapterId = parsedId;
                    } else {
                        currentChapterId = 0;
                    }
                    int targetBookId = this.bookId;
                    // Priority: keep the current chapter if it is playing, is in the new list and
                    // no resume is requested; else resume lastChapterId if resume is requested and
                    // that chapter is present; else play owner.chapterId if present, otherwise the
                    // first entry. Example: with list [11,12,13], media id "12" playing and
                    // shouldResume false, the call is playChapter(12); with shouldResume true and
                    // lastChapterId 13 it is 13; with nothing playing, no resume and chapterId 99
                    // it is 11.
                    if (isPlaying && bookChapterIds.contains(currentChapterId) && !shouldResume) {
                        this.owner.playChapter(currentChapterId, targetBookId);
                    } else if (shouldResume && bookChapterIds.contains(lastChapterId)) {
                        this.owner.playChapter(lastChapterId, targetBookId);
                    } else {
                        // get(0) is reached only with a non-empty list, because of the isEmpty
                        // check above.
                        this.owner.playChapter(bookChapterIds.contains(Integer.valueOf(this.owner.chapterId)) ? this.owner.chapterId : ((Number) bookChapterIds.get(0)).intValue(), targetBookId);
                    }
                } else {
                    this.owner.audioInfoState.onNext(new Resource(LoadLoading.INSTANCE));
                }
                return Unit.INSTANCE;
            }
        }
    }
}
