/*
 * Holds the parts of one share: the feed, rss and app ids, a title, a text, an image link, a share
 * link, a toon protocol link and a channel. Each is a string set through its own setter and stays
 * null until set.
 */
package com.syvero.toon.third.share.bean;

public class ShareContentDealBean {

    private String feedId;
    private String rssId;
    private String appId;
    private String shareTitle;
    private String shareContent;
    private String shareImageUrl;
    private String shareUrl;
    private String toonProtocolUrl;
    private String channel;

    public void setFeedId(String feedId) {
        this.feedId = feedId;
    }

    public void setRssId(String rssId) {
        this.rssId = rssId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public void setShareImageUrl(String shareImageUrl) {
        this.shareImageUrl = shareImageUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setToonProtocolUrl(String toonProtocolUrl) {
        this.toonProtocolUrl = toonProtocolUrl;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }
}
