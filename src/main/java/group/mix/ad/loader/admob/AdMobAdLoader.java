/*
 * Abstract AdPresenter with no members of its own; subclasses supply both methods.
 */
package group.mix.ad.loader.admob;

import group.mix.ad.manager.AdPresenter;

public abstract class AdMobAdLoader implements AdPresenter {
}
