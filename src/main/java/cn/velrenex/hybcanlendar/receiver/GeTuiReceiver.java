/*
 * Turns push broadcasts into system notifications. onReceive accepts only action 10001, decodes
 * the payload bytes to a JSON string and passes it to handleMessage, which parses it into a
 * MessageBean and branches on its type. The group, reply, found and system types each build an
 * explicit Intent for a target screen, wrap it in a PendingIntent and post a notification with id
 * 1, so a newer push replaces the one still shown. The diary_reply and usermsg types, and any
 * unknown type, post nothing. Every exception inside handleMessage is caught and dropped, so a bad
 * payload ends silently with no notification.
 */
package main.java.cn.velrenex.hybcanlendar.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import cn.velrenex.hybcanlendar.R;

import com.alvolix.ui.activity.ShowHelpActivity;
import com.alvolix.util.JsonUtils;

import java.lang.reflect.Field;

import main.java.cn.velrenex.hybcanlendar.dao.MessageBean;
import main.java.cn.velrenex.hybcanlendar.ui.AlvoLixActivity;
import main.java.cn.velrenex.hybcanlendar.ui.activity.ArticleDetailedActivity;
import main.java.cn.velrenex.hybcanlendar.ui.activity.GroupArticalActivity;
import main.java.cn.velrenex.hybcanlendar.util.ListUtil;
import main.java.cn.velrenex.hybcanlendar.util.UserPrefs;

/**
 * 个推接收类
 */
public class GeTuiReceiver extends BroadcastReceiver {

    public static StringBuilder sharedBuilder = new StringBuilder();

    @Override
    public void onReceive(Context context, Intent intent) {
        // A broadcast without extras carries no action code or payload, so it is ignored.
        if (intent == null || intent.getExtras() == null) {
            return;
        }
        Bundle bundle = intent.getExtras();
        // getInt yields 0 when the action key is absent, which matches no case and does nothing.
        switch (bundle.getInt("action")) {
            case 10001:
                byte[] payload = bundle.getByteArray("payload");
                if (payload != null) {
                    // The bytes are decoded with the platform default charset.
                    String msgJson = new String(payload);
                    handleMessage(context, msgJson);
                }
                break;
        }
    }

    private void handleMessage(Context context, String msgJson) {
        try {
            // If parsing yields null, reading bean.type throws a NullPointerException, which the
            // catch at the end absorbs.
            MessageBean bean = JsonUtils.fromJson2(msgJson, MessageBean.class);
            if ("group".equals(bean.type)) {
                Intent intent = new Intent(context, GroupArticalActivity.class);
                intent.setAction(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                // topic_id travels as the article id of the target screen.
                intent.putExtra("article_id", bean.topic_id);

                PendingIntent resultPendingIntent;
                // When the app is not running, the tap starts a fresh task rooted at
                // AlvoLixActivity with the target on top, so Back from the target lands on the
                // main screen. PendingIntent.getActivities exists only from API 11.
                if (Build.VERSION.SDK_INT >= 11 && !ListUtil.isAppRunning(context)) {
                    // Every branch uses the same request code. FLAG_CANCEL_CURRENT cancels a
                    // matching earlier PendingIntent, so the new extras are delivered instead of
                    // those kept from a previous push.
                    resultPendingIntent = PendingIntent.getActivities(context, R.string.newapp_name, new Intent[]{Intent.makeRestartActivityTask(new ComponentName(context, AlvoLixActivity.class)), intent}, PendingIntent.FLAG_CANCEL_CURRENT);
                } else {
                    // Otherwise the tap launches the target screen alone, with no main screen
                    // placed beneath it.
                    resultPendingIntent = PendingIntent.getActivity(context, R.string.newapp_name, intent, PendingIntent.FLAG_CANCEL_CURRENT);
                }


                final NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

                // The ticker is the app name string, and the body prefixes the pushed message
                // text.
                final NotificationCompat.Builder builder = new NotificationCompat.Builder(context).setTicker(context.getResources().getString(R.string.newapp_name)).setSmallIcon(R.drawable.logo).setContentIntent(resultPendingIntent).setContentTitle(
                        "备孕神器").setContentText("圈子热帖：" + bean.msg);

                Notification notification = builder.build();
                // Both branches set the same icon; only API 21 and up also get the accent color,
                // written by reflection on the field named color. If that lookup or write throws,
                // the catch skips manager.notify and nothing is posted.
                if (Build.VERSION.SDK_INT < 21) {
                    notification.icon = R.drawable.logo;
                } else {
                    notification.icon = R.drawable.logo;

                    Field setColorMethod = notification.getClass().getDeclaredField("color");
                    setColorMethod.setAccessible(true);
                    setColorMethod.set(notification, context.getResources()
                            .getColor(R.color.pink));

                }
                // Only this branch sets a sound URI built from the package name. It also keeps the
                // builder's defaults and adds vibration, where the other branches first reset
                // defaults to DEFAULT_SOUND.
                notification.sound = Uri.parse("android.resource://" + context.getPackageName() + "/2131034118");
                // Assigning replaces any flags the builder set, leaving only auto-cancel, so the
                // notification is removed when tapped.
                notification.flags = Notification.FLAG_AUTO_CANCEL;
                notification.defaults |= Notification.DEFAULT_VIBRATE;
                // Id 1 is shared by every branch, so each push overwrites the notification
                // currently shown rather than stacking.
                manager.notify(1, notification);

            } else if ("reply".equals(bean.type)) {
                Intent intent = new Intent(context, GroupArticalActivity.class);
                intent.setAction(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                intent.putExtra("article_id", bean.topic_id);
                // The reply target also gets the author id and the floor number of the reply.
                intent.putExtra("_id", bean.author_id);
                intent.putExtra("reply_floor", bean.floor_num);

                PendingIntent resultPendingIntent;
                // Same task-stack choice as the group branch, with the version test done by
                // ListUtil.
                if (ListUtil.isHoneycombOrAbove() && !ListUtil.isAppRunning(context)) {
                    resultPendingIntent =
                            PendingIntent.getActivities(context, R.string.newapp_name, new Intent[]{Intent.makeRestartActivityTask(new ComponentName(context, AlvoLixActivity.class)),
                                    intent}, PendingIntent.FLAG_CANCEL_CURRENT);
                } else {
                    resultPendingIntent = PendingIntent.getActivity(context, R.string.newapp_name, intent, PendingIntent.FLAG_CANCEL_CURRENT);
                }


                final NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

                final NotificationCompat.Builder builder = new NotificationCompat.Builder(context).setTicker(context.getResources().getString(R.string.newapp_name)).setSmallIcon(R.drawable.logo).setContentIntent(resultPendingIntent).setContentTitle(
                        "备孕神器").setContentText(bean.msg + "");

                Notification notification = builder.build();
                if (Build.VERSION.SDK_INT < 21) {
                    notification.icon = R.drawable.logo;
                } else {
                    notification.icon = R.drawable.logo;

                    Field setColorMethod = notification.getClass().getDeclaredField("color");
                    setColorMethod.setAccessible(true);
                    setColorMethod.set(notification, context.getResources()
                            .getColor(R.color.pink));

                }
                // Plain assignment discards whatever defaults the builder set before vibration is
                // added back.
                notification.defaults = Notification.DEFAULT_SOUND;
                notification.flags = Notification.FLAG_AUTO_CANCEL;
                notification.defaults |= Notification.DEFAULT_VIBRATE;
                manager.notify(1, notification);

            } else if ("diary_reply".equals(bean.type)) {
                // diary replies raise no notification
            } else if ("usermsg".equals(bean.type)) {
                // user messages raise no notification
            } else if ("found".equals(bean.type)) {
                Intent intent = new Intent(context, ArticleDetailedActivity.class);
                intent.setAction(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                // article_from 1 and the title, link and id below go to the article screen; the
                // link is taken from author_id, not from url.
                intent.putExtra("article_from", 1);
                intent.putExtra("article_title", bean.msg);
                intent.putExtra("article_url", bean.author_id);
                intent.putExtra("article_id", bean.topic_id);

                PendingIntent resultPendingIntent;
                if (ListUtil.isHoneycombOrAbove() && !ListUtil.isAppRunning(context)) {
                    resultPendingIntent =
                            PendingIntent.getActivities(context, R.string.newapp_name,
                                    new Intent[]{Intent.makeRestartActivityTask(new ComponentName(context, AlvoLixActivity.class)),
                                            intent}, PendingIntent.FLAG_CANCEL_CURRENT);
                } else {
                    resultPendingIntent = PendingIntent.getActivity(context, R.string.newapp_name, intent, PendingIntent.FLAG_CANCEL_CURRENT);
                }


                final NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

                final NotificationCompat.Builder builder = new NotificationCompat.Builder(context).setTicker(context.getResources().getString(R.string.newapp_name)).setSmallIcon(R.drawable.logo).setContentIntent(resultPendingIntent).setContentTitle(
                        "备孕神器").setContentText("每日一读：" + bean.msg + "");

                Notification notification = builder.build();
                if (Build.VERSION.SDK_INT < 21) {
                    notification.icon = R.drawable.logo;
                } else {
                    notification.icon = R.drawable.logo;

                    Field setColorMethod = notification.getClass().getDeclaredField("color");
                    setColorMethod.setAccessible(true);
                    setColorMethod.set(notification, context.getResources()
                            .getColor(R.color.pink));

                }
                notification.defaults = Notification.DEFAULT_SOUND;
                notification.flags = Notification.FLAG_AUTO_CANCEL;
                notification.defaults |= Notification.DEFAULT_VIBRATE;
                manager.notify(1, notification);


            } else if ("system".equals(bean.type)) {
                // The pref is written before the notification is built, so it stays stored even if
                // a later step throws.
                UserPrefs.putString(context, "notific_number", "1");
                Intent intent = new Intent(context, ShowHelpActivity.class);
                intent.setAction(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                // help_from_type 6 goes with the help url and title; the title is taken from
                // topic_id.
                intent.putExtra("help_from_type", 6);
                intent.putExtra("help_url", bean.url);
                intent.putExtra("help_title", bean.topic_id);

                PendingIntent resultPendingIntent;
                if (ListUtil.isHoneycombOrAbove() && !ListUtil.isAppRunning(context)) {
                    resultPendingIntent =
                            PendingIntent.getActivities(context, R.string.newapp_name,
                                    new Intent[]{Intent.makeRestartActivityTask(new ComponentName(context, AlvoLixActivity.class)),
                                            intent}, PendingIntent.FLAG_CANCEL_CURRENT);
                } else {
                    resultPendingIntent = PendingIntent.getActivity(context, R.string.newapp_name, intent, PendingIntent.FLAG_CANCEL_CURRENT);
                }


                final NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

                final NotificationCompat.Builder builder = new NotificationCompat.Builder(context).setTicker(context.getResources().getString(R.string.newapp_name)).setSmallIcon(R.drawable.logo).setContentIntent(resultPendingIntent).setContentTitle(
                        "备孕神器").setContentText(bean.msg + "");

                Notification notification = builder.build();
                if (Build.VERSION.SDK_INT < 21) {
                    notification.icon = R.drawable.logo;
                } else {
                    notification.icon = R.drawable.logo;

                    Field setColorMethod = notification.getClass().getDeclaredField("color");
                    setColorMethod.setAccessible(true);
                    setColorMethod.set(notification, context.getResources()
                            .getColor(R.color.pink));

                }
                notification.defaults = Notification.DEFAULT_SOUND;
                notification.flags = Notification.FLAG_AUTO_CANCEL;
                notification.defaults |= Notification.DEFAULT_VIBRATE;
                manager.notify(1, notification);


            }

        } catch (Exception e) {
        }

    }
}
