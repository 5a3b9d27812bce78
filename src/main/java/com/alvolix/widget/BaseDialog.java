package com.alvolix.widget;

import android.content.Context;

/**
 * Update prompt: a DefaultDialog whose title is the new version and whose content is the update
 * notes. Subclasses act on the buttons in onConfirm and onCancel.
 */
public abstract class BaseDialog extends DefaultDialog {

    protected Context context;

    protected BaseDialog(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Like the other setters, this must be called before the first show.
     */
    public void setUpdateContent(String updateContent) {
        setContentText(updateContent);
    }

    public void setVersion(String version) {
        setDateTitle(version);
    }
}
