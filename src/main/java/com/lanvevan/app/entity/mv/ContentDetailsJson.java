package com.lanvevan.app.entity.mv;

import com.alibaba.fastjson.JSON;

/**
 * Static helpers for storing ContentDetailsEntity as a JSON string with fastjson.
 */
public final class ContentDetailsJson {

    /**
     * Decode string content details json to content details object
     * @param contentDetailsJson json string
     * @return Content Details
     */
    public static ContentDetailsEntity contentDetailsFromJson(String contentDetailsJson) {
        // Null passes through as null both ways, so an absent value round-trips.
        if (contentDetailsJson == null) {
            return null;
        }
        // Malformed JSON is left to fastjson; this method does not catch it.
        return JSON.parseObject(contentDetailsJson, ContentDetailsEntity.class);
    }

    /**
     * Encode content details to String
     * @param contentDetails content details object
     * @return Json String
     */
    public static String contentDetailsToJson(ContentDetailsEntity contentDetails) {
        if (contentDetails == null) {
            return null;
        }
        return JSON.toJSONString(contentDetails);
    }
}
