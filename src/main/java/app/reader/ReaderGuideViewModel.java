package app.reader;

import androidx.lifecycle.t1_2;

import store.CacheStore;
import app.repository.AppConfigRepository;
import app.repository.AppDataStore;

public final class ReaderGuideViewModel extends t1_2 {
    public final AppConfigRepository settings;
    /**
     * Starts as the cached value, or false when nothing is stored, and nothing here writes changes
     * back to the cache.
     */
    public boolean longPressGuideShown;

    public ReaderGuideViewModel(AppConfigRepository appConfigRepository) {
        this.settings = appConfigRepository;
        AppDataStore session = appConfigRepository.store;
        CacheStore cacheManager = session.cacheStore;
        // The key is the user id followed by a fixed suffix. For example, user 57 reads
        // "57_reader_long_press_guide".
        int userId = session.getUserId();
        // The guide flag is stored per user.
        this.longPressGuideShown = cacheManager.getBoolean(userId + "_reader_long_press_guide", false);
    }
}
