/*
 * Runnable that forwards its stored map and t_2 to one of two static ConfigManager.a overloads.
 * Which overload runs depends only on which constructor built the task.
 */
package app.tasks;

import com.vungle.ads.internal.ConfigManager;
import com.vungle.ads.internal.downloader.t_2;

import java.util.Map;

public final class ConfigTask implements Runnable {
    public final int kind;
    public final Map values;
    public final t_2 download;

    /**
     * Taking the t_2 first selects kind 0, which calls the overload that expects the t_2 first.
     */
    public ConfigTask(t_2 download, Map values) {
        this.kind = 0;
        this.download = download;
        this.values = values;
    }

    /**
     * Taking the map first selects kind 1, which calls the map-first overload.
     */
    public ConfigTask(Map values, t_2 download) {
        this.kind = 1;
        this.values = values;
        this.download = download;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ConfigManager.a(this.download, this.values);
                return;
            default:
                ConfigManager.a(this.values, this.download);
                return;
        }
    }
}
