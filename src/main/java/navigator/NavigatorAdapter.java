/*
 * Abstract source of tab content for a pager navigator: the tab count, one title view per index,
 * and one line indicator. The shared DataSetObservable carries change notices to registered
 * observers.
 */
package navigator;

import android.content.Context;
import android.database.DataSetObservable;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public abstract class NavigatorAdapter {
    public final DataSetObservable dataSetObservable = new DataSetObservable();

    public abstract int getCount();

    public abstract PagerTitleView getTitleView(Context context, int i);

    public abstract LinePagerIndicator getIndicator(Context context);
}
