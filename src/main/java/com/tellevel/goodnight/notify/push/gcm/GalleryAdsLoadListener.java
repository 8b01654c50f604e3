/*
 * Callback for a loaded list of native ads belonging to a gallery-ads push. It warms Picasso's
 * cache with each ad's cover and icon images, then posts an auto-cancelling notification whose
 * title and text come from the push content and whose tap opens AdsGalleryActivity. The push
 * content is captured at construction and read only when the list arrives.
 */
package com.tellevel.goodnight.notify.push.gcm;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.tellevel.goodnight.GoodNightApplication;
import com.tellevel.goodnight.R;
import com.tellevel.goodnight.ads.ListAdCallback;
import com.tellevel.goodnight.ads.nativead.AdItem;
import com.tellevel.goodnight.ads.ui.AdsGalleryActivity;
import com.tellevel.goodnight.notify.push.gcm.pojos.GalleryAdsPushContent;
import com.squareup.picasso.Picasso;

import java.util.Iterator;
import java.util.List;

final class GalleryAdsLoadListener implements ListAdCallback {
    final GalleryAdsPushContent content;

    GalleryAdsLoadListener(GalleryAdsPushContent content) {
        this.content = content;
    }

    @Override
    public final void onListReady(List itemList) {
        Iterator iterator;

        // The application context is used because this callback has no activity of its own.
        final Context context = GoodNightApplication.getAppContext();
        Picasso picasso = Picasso.with(context);
        for (iterator = itemList.iterator(); iterator.hasNext(); ) {
            AdItem adItem = (AdItem) iterator.next();
            // fetch downloads into Picasso's cache without a target, so later loads of the same
            // URLs can be served from the cache.
            picasso.load(adItem.getCoverUrl()).fetch();
            picasso.load(adItem.getIconUrl()).fetch();
        }

        Intent intent = new Intent(context, AdsGalleryActivity.class);
        // NEW_TASK is required to start an activity from a non-activity context; CLEAR_TASK makes
        // the gallery open in a fresh task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across pushes, updating
        // it in place rather than creating another.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = null;
        NotificationCompat.Builder notificationCompatBuilder = new NotificationCompat.Builder(context);

        notificationCompatBuilder.setContentIntent(pendingIntent);
        notificationCompatBuilder.setContentTitle(content.getNotification().getTitle());
        notificationCompatBuilder.setContentText(content.getNotification().getSubTitle());
        notificationCompatBuilder.setSmallIcon(R.drawable.ic_notification);
        notificationCompatBuilder.setAutoCancel(true);
        notificationCompatBuilder.setWhen(System.currentTimeMillis());
        notification = notificationCompatBuilder.build();
        notification.flags = notification.flags | Notification.FLAG_AUTO_CANCEL;
        // The icon resource id doubles as the notification id, so a new gallery push replaces the
        // previous notification instead of stacking beside it.
        notificationManager.notify(R.drawable.ic_notification, notification);
    }

}
