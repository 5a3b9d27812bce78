/*
 * Retry click handler for the offline view that FoundLoadCallback shows. It reloads the articles
 * with type 0, the first-load case, which replaces the list.
 */
package main.java.cn.velrenex.hybcanlendar.ui.activity;

import android.view.View;

class FoundRetryClickListener
    implements android.view.View.OnClickListener
{
    final FoundLoadCallback owner;

    FoundRetryClickListener(FoundLoadCallback owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(View view)
    {
        owner.activity.loadArticles(0);
    }
}
