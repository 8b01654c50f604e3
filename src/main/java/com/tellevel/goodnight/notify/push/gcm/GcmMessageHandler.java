/*
 * Routes a push message by its integer type. Type 1 stores the raw content as a theme JSON file;
 * type 2 parses gallery-ad content and starts an ad load whose callback posts the notification.
 * Any other type is ignored.
 */
package com.tellevel.goodnight.notify.push.gcm;

import com.tellevel.goodnight.GoodNightApplication;
import com.tellevel.goodnight.ads.AdManager;
import com.tellevel.goodnight.notify.push.gcm.pojos.GalleryAdsPushContent;
import com.tellevel.goodnight.util.FileUtils;
import com.tellevel.goodnight.util.Logger;
import com.json.parser.ParserUtils;

import java.io.IOException;

public class GcmMessageHandler {

    private static final String tag = GcmMessageHandler.class.getSimpleName();

    public static void handleMessage(int msgType, String msgContent) {

        switch (msgType) {
            case 1:
                // saveTheme
                try {
                    // Overwrites the file with the unparsed content; a write failure is only
                    // printed, so that message is lost.
                    FileUtils.writeFile(GoodNightApplication.getAppContext(), "/theme/onlineTheme.json",
                            msgContent);
                } catch (IOException e) {
                    e.printStackTrace();
                }

                break;
            case 2:
                // galleryAds
                Logger.debug(tag, "dealGalleryAds");
                final GalleryAdsPushContent galleryAdsPushContent = (GalleryAdsPushContent) ParserUtils.parseObject(msgContent,
                        GalleryAdsPushContent.class);

                // Both a parse failure, which yields null, and content without a notification
                // block are rejected here, because GalleryAdsLoadListener reads the notification's
                // title and subtitle.
                if (galleryAdsPushContent != null && galleryAdsPushContent.getNotification() != null) {
                    GalleryAdsLoadListener listener = new GalleryAdsLoadListener(galleryAdsPushContent);
                    AdManager.getInstance().loadAds(listener, "YOUR_FB_PLACEMENT_ID");
                } else {
                    Logger.error(tag, "galleryAdsPushContent is invalid!");
                }
                break;
            default:
                break;
        }
    }

}
