// Stand-in for the lorlevik banner SDK's ad response: the creatives of one media id and how to rotate them.
package jp.lorlevik.fluctsdk;

import java.util.ArrayList;

public class AdResponse {
    public ArrayList<AdCreative> creatives = new ArrayList<>();
    /** Seconds between rotations; 0 or less means no rotation. */
    public int rotationInterval;
    /** Milliseconds before a rotation at which the background creative is reloaded. */
    public long switchThreshold;
    public Content content = new Content();
    /** Appended to the WebView's user agent when not empty. */
    public String userAgentSuffix;

    public static class Content {
        /** The creative page; its viewport meta tag is rewritten to the banner size. */
        public String html;
        /** One of LorlevikWebView.MODE_PAGE / MODE_FRAGMENT. */
        public int mode;
    }
}
