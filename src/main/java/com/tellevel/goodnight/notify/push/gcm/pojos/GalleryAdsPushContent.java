/*
 * Data holder for a gallery-ads push. There are no setters, so the fields are filled only by JSON
 * parsing, and a key missing from the message leaves its field null.
 */
package com.tellevel.goodnight.notify.push.gcm.pojos;

/**
 * Body of a gallery-ads push (message type 2), parsed from JSON:
 * {@code {"notification":{"title":"...","subTitle":"..."}}}.
 */
public class GalleryAdsPushContent {
    private Notification notification;

    public Notification getNotification() {
        return notification;
    }

    /**
     * The text of the notification the push posts.
     */
    public static class Notification {
        private String title;
        private String subTitle;

        public String getTitle() {
            return title;
        }

        public String getSubTitle() {
            return subTitle;
        }
    }
}
