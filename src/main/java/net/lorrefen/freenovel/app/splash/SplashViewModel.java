/*
 * Splash-screen view model that keeps the AppConfigRepository it is given in the final field
 * config for the screen to read.
 */
package net.lorrefen.freenovel.app.splash;

import androidx.lifecycle.ViewModel;

import app.repository.AppConfigRepository;
import app.repository.UserRepository;

public final class SplashViewModel extends ViewModel {

    public final AppConfigRepository config;

    public SplashViewModel(AppConfigRepository config, UserRepository repository) {
        this.config = config;
    }
}
