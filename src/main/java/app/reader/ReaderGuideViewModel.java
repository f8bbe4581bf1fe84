package app.reader;

import androidx.lifecycle.t1_2;

import app.cache.CacheManager;
import app.repository.AppConfigRepository;
import app.repository.SessionManager;

/**
 * Reads once, at construction, whether the long-press guide was already shown.
 */
public final class ReaderGuideViewModel extends t1_2 {
    public final AppConfigRepository settings;
    public boolean longPressGuideShown;

    public ReaderGuideViewModel(AppConfigRepository appConfigRepository) {
        this.settings = appConfigRepository;
        SessionManager session = appConfigRepository.store;
        CacheManager cacheManager = session.cacheStore;
        int userId = session.getCacheUserId();
        // The guide flag is stored per user.
        this.longPressGuideShown = cacheManager.getBoolean(userId + "_reader_long_press_guide", false);
    }
}
