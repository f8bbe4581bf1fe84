/*
 * Contract for a pager tab title: selection and enter/leave progress callbacks, plus its content
 * bounds.
 */
package navigator;

public interface PagerTitleView {
    void onSelected(int index, int totalCount);

    void onEnter(float enterPercent);

    void onLeave(float leavePercent);

    void onDeselected(int index, int totalCount);

    int getContentLeft();

    int getContentTop();

    int getContentRight();

    int getContentBottom();
}
