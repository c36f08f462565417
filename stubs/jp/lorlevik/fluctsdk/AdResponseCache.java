// Stand-in for the lorlevik banner SDK's response cache, keyed by media id.
package jp.lorlevik.fluctsdk;

import java.util.HashMap;
import java.util.Map;

public class AdResponseCache {
    private static final AdResponseCache INSTANCE = new AdResponseCache();
    private final Map<String, AdResponse> responses = new HashMap<>();

    public static AdResponseCache getInstance() {
        return INSTANCE;
    }

    public synchronized AdResponse get(String mediaId) {
        return responses.get(mediaId);
    }

    public synchronized void put(String mediaId, AdResponse response) {
        responses.put(mediaId, response);
    }
}
