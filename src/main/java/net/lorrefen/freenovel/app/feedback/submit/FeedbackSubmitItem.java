/*
 * A list entity whose view type is always 1, for multi-type BaseQuickAdapter lists.
 */
package net.lorrefen.freenovel.app.feedback.submit;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public final class FeedbackSubmitItem implements MultiItemEntity {

    @Override
    public final int getItemType() {
        return 1;
    }
}
