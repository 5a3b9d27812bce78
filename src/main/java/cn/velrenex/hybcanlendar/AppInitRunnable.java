/*
 * Loads emoji data for the application through EmojiManager; HybApplication runs it on a new
 * Thread during onCreate.
 */
package main.java.cn.velrenex.hybcanlendar;

import main.java.cn.velrenex.hybcanlendar.util.EmojiManager;

class AppInitRunnable implements Runnable {

    final HybApplication application;

    AppInitRunnable(HybApplication application) {
        this.application = application;
    }

    @Override
    public void run() {

        EmojiManager.getInstance().loadEmojis(application);

    }

}
