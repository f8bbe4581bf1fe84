/*
 * Callback for a ReaderRepository that always calls cancelBalanceRefresh on the repository's store
 * first and then does a mode-specific follow-up. Modes 0, 1, 4 and the default also raise the
 * refresh_points signal, but only while a current user is set. Mode 2 stops after the cancel, and
 * mode 3 marks the stored user settings as checked in. The argument is cast to the type each mode
 * expects and otherwise unused, and every branch returns Unit.
 */
package app.repository;

import com.elritix.common.network.model.MessageModel;
import com.elritix.data.database.AppDatabase;
import com.elritix.data.network.model.DialogRecommendModel;

import app.data.dao.PrefsDao;
import app.dispatch.CacheSignals;
import app.book.entity.UserEntity;
import functions.Function1;
import app.model.MessageInfo;
import app.home.more.DatabaseProvider;
import kotlin.Unit;

public final class PointsRefreshHandler implements Function1 {
    /**
     * Chooses the branch; any value other than 0–4 runs the default MessageInfo branch.
     */
    public final int mode;
    public final ReaderRepository repository;

    public PointsRefreshHandler(ReaderRepository repository, int mode) {
        this.mode = mode;
        this.repository = repository;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0: {
                // Modes 0, 2 and 4 expect a MessageModel; any other argument type throws
                // ClassCastException at this cast, before the cancel runs.
                MessageModel messageModel = (MessageModel) obj;
                ReaderRepository repository = this.repository;
                repository.store.cancelBalanceRefresh();
                // With no current user the cancel still runs, but no signal is sent.
                if (repository.store.currentUser != null) {
                    CacheSignals.notifyChanged("refresh_points");
                }
                return Unit.INSTANCE;
            }
            case 1: {
                // Modes 1 and default take a MessageInfo instead and follow up the same way as
                // mode 0.
                MessageInfo messageInfo = (MessageInfo) obj;
                ReaderRepository repository = this.repository;
                repository.store.cancelBalanceRefresh();
                if (repository.store.currentUser != null) {
                    CacheSignals.notifyChanged("refresh_points");
                }
                return Unit.INSTANCE;
            }
            case 2: {
                MessageModel messageModel = (MessageModel) obj;
                this.repository.store.cancelBalanceRefresh();
                return Unit.INSTANCE;
            }
            case 3: {
                // Mode 3 takes a DialogRecommendModel and sends no signal.
                DialogRecommendModel dialogRecommendModel = (DialogRecommendModel) obj;
                ReaderRepository repository = this.repository;
                repository.store.cancelBalanceRefresh();
                // The user DAO comes from store.database, a different holder from the
                // databaseHolder that CommentPageCallable reads.
                PrefsDao userDao = ((AppDatabase) ((DatabaseProvider) repository.store.database.getTarget()).wrapped).getUserDao();
                UserEntity settings = userDao.loadSettings();
                // If no settings row is stored, nothing is written; otherwise the flag is set and
                // the same object is saved back.
                if (settings != null) {
                    settings.setCheckedIn(true);
                    userDao.saveSettings(settings);
                }
                return Unit.INSTANCE;
            }
            case 4: {
                MessageModel messageModel = (MessageModel) obj;
                ReaderRepository repository = this.repository;
                repository.store.cancelBalanceRefresh();
                if (repository.store.currentUser != null) {
                    CacheSignals.notifyChanged("refresh_points");
                }
                return Unit.INSTANCE;
            }
            default: {
                MessageInfo messageInfo = (MessageInfo) obj;
                AppDataStore store = this.repository.store;
                store.cancelBalanceRefresh();
                if (store.currentUser != null) {
                    CacheSignals.notifyChanged("refresh_points");
                }
                return Unit.INSTANCE;
            }
        }
    }
}
