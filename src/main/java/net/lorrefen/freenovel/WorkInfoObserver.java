/*
 * Watches one work item and, once it has succeeded, shows the fragment's page dialog for the
 * stored tag with the app's current ad session data.
 */
package net.lorrefen.freenovel;

import androidx.lifecycle.Observer;
import androidx.work.WorkInfo;

import app.model.UserActionDialogData;

public final class WorkInfoObserver implements Observer
{
    public final ActionDialogDelegateFragment fragment;
    public final String workTag;

    public WorkInfoObserver(ActionDialogDelegateFragment fragment, String workTag)
    {
        this.fragment = fragment;
        this.workTag = workTag;
    }


    @Override
    public final void onChanged(Object work) {
        WorkInfo workInfo = (WorkInfo) work;

        // A null WorkInfo yields a null state, so it is ignored like every state other than
        // SUCCEEDED.
        if (((workInfo == null) ? null : workInfo.getState()) == WorkInfo.State.SUCCEEDED) {
            net.lorrefen.freenovel.ActionDialogDelegateFragment fragment = this.fragment;
            app.model.UserActionDialogData data = fragment.getApp().getAdSession();
            if (data != null) {


                fragment.showPageDialog(workTag, data);
            }
        }
    }
}
