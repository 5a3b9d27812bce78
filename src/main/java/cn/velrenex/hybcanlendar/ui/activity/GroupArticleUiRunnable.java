package main.java.cn.velrenex.hybcanlendar.ui.activity;

/**
 * Carries the three reply texts to postReply in the order onSubmit received them.
 */
class GroupArticleUiRunnable implements Runnable {
    final GroupArticleDialogCallback owner;
    final String text1;
    final String text2;
    final String text3;

    GroupArticleUiRunnable(final GroupArticleDialogCallback owner, String text1, String text2, String text3) {
        this.owner = owner;
        this.text1 = text1;
        this.text2 = text2;
        this.text3 = text3;
    }

    @Override
    public void run() {
        owner.activity.postReply(text1, text2, text3);
    }
}
