/*
 * Routes results from the main screen's requests into the MainViewModel. The type fixed at
 * construction decides how the value is cast and which subject receives it. A profile result
 * starts a coroutine built from the view model and that profile. A channel result and a channel
 * failure both publish a list that begins with a home channel. Badges, reward lists and books are
 * republished unchanged.
 */
package net.lorrefen.freenovel.app.main;

import androidx.lifecycle.p_2;

import functions.Function1;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import kotlinx.coroutines.d0_2;

import app.model.BookAndExtension;
import app.model.DiscoverChannel;
import app.model.DiscoverChannelList;
import app.model.UserBadge;
import app.model.UserProfile;

import resource.Resource;

public final class MainResultConsumer implements Function1 {
    // selects which view model subject receives the value
    public final int type;
    public final MainViewModel viewModel;

    public MainResultConsumer(MainViewModel mainViewModel, int type) {
        this.type = type;
        this.viewModel = mainViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.type) {
            case 0:
                UserProfile userInfo = (UserProfile) obj;
                MainViewModel viewModel = this.viewModel;
                d0_2.G(p_2.i(viewModel), null, null, new MainViewModel$getUserInfo$subscribe$1$1(viewModel, userInfo, null), 3);
                return Unit.INSTANCE;
            case 1:
                Resource resource = (Resource) obj;
                this.viewModel.hotKeywordsSubject.onNext(resource);
                return Unit.INSTANCE;
            case 2:
                DiscoverChannelList list = (DiscoverChannelList) obj;
                ArrayList arrayList = new ArrayList();
                // The home channel is added first, so a server list of three channels is published
                // as four, with home at index 0.
                arrayList.add(new DiscoverChannel("home", "Home"));
                arrayList.addAll(list.list);
                this.viewModel.refreshSubject.onNext(arrayList);
                return Unit.INSTANCE;
            case 3:
                Throwable it = (Throwable) obj;
                // On failure the throwable is not used; a one-element list holding only the home
                // channel is published, so observers still get a channel list.
                this.viewModel.refreshSubject.onNext(com.bumptech.glide.c_2.singletonList(new DiscoverChannel("home", "Home")));
                return Unit.INSTANCE;
            case 4:
                UserBadge badge = (UserBadge) obj;
                this.viewModel.badgeSubject.onNext(badge);
                return Unit.INSTANCE;
            case 5:
                List list2 = (List) obj;
                this.viewModel.rewardSubject.onNext(list2);
                return Unit.INSTANCE;
            default:
                BookAndExtension book = (BookAndExtension) obj;
                // Null books are skipped, so the book subject never receives null.
                if (book != null) {
                    this.viewModel.bookSubject.onNext(book);
                }
                return Unit.INSTANCE;
        }
    }
}
