// Stand-in for the Umeng share SDK's shared web link (plain stand-in: nothing is sent anywhere;
// the link and its title are kept for ShareAction's log).
package com.umeng.socialize.media;

public class UMWeb {
    private final String url;
    private String title;

    public UMWeb(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return url + " " + title;
    }

    public void setDescription(String description) {
    }

    public void setThumb(UMImage thumb) {
    }
}
