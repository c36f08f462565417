/*
 * Serializable image record whose equality uses only path and addTime.
 */
package com.lanvevan.app.event;

import android.support.annotation.Keep;

import java.io.Serializable;

@Keep
public class ImageItem implements Serializable {
    public String path;                 //图片的路径
    public String name;                 //图片的名字
    public long   addTime;
    public int    height;               //图片的高度
    public int    width;                //图片的宽度
    public long   size;
    public String mimeType;             //图片的类型

    /**
     * Paths compare ignoring case and addTime exactly, so "/a/B.jpg" and "/A/b.jpg" with equal
     * addTime are equal; an argument that is not an ImageItem logs the cast failure and falls back
     * to identity comparison.
     */
    @Override public boolean equals(Object o) {
        try {
            ImageItem item = (ImageItem) o;
            return this.path.equalsIgnoreCase(item.path) && this.addTime == item.addTime;
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
        return super.equals(o);
    }
}
