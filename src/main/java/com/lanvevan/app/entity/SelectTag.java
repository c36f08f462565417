/*
 * Holds a selectable tag: a display title, a netValue string, and a selected flag that starts
 * false. Its accessors are isSelect and setSelect, so bean tools see the flag as a property named
 * select.
 */
package com.lanvevan.app.entity;

import android.support.annotation.Keep;

@Keep
public class SelectTag {

    /**
     * 标签标题
     */
    private String title;
    /**
     * 标识值
     */
    private String netValue;
    /**
     * 标签被选中
     */
    private boolean isSelect;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getNetValue() {
        return netValue;
    }

    public void setNetValue(String netValue) {
        this.netValue = netValue;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
