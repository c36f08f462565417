package com.lanvevan.app.entity.mv;

import com.alibaba.fastjson.JSON;

/**
 * Static helpers for storing SnippetEntity as a JSON string with fastjson.
 */
public final class SnippetJson {

    /**
     * Decode string snippet json to snippet object
     * @param snippetJson json string
     * @return Snippet
     */
    public static SnippetEntity snippetFromJson(String snippetJson) {
        // Null in gives null out, in both directions.
        if (snippetJson == null) {
            return null;
        }
        // Parse errors from fastjson are not caught here.
        return JSON.parseObject(snippetJson, SnippetEntity.class);
    }

    /**
     * Encode snippet to String
     * @param snippet snippet object
     * @return Json String
     */
    public static String snippetToJson(SnippetEntity snippet) {
        if (snippet == null) {
            return null;
        }
        return JSON.toJSONString(snippet);
    }
}
