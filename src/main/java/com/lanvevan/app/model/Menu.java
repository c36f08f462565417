package com.lanvevan.app.model;

import android.support.annotation.Keep;

import java.io.Serializable;

/**
 * A play list of the "My music" tab, stored in the MENU table. menuId is the key (0 is the
 * history menu, user menus get their creation time); type is "mv", "fm" or "HISTROY"; count and
 * icon mirror the list's size and first thumbnail.
 */
@Keep
public class Menu implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * A Long, so a menu can have no key yet. 0 belongs to the history menu, so user menus must not
     * take it.
     */
    private Long menuId;
    private String name;
    /**
     * "HISTROY" is stored text. Changing its spelling would leave existing rows with the old
     * value.
     */
    private String type;
    /**
     * count and icon are copies, so they go stale unless they are updated each time the list
     * changes.
     */
    private int count;
    private String icon;

    public Menu() {
    }

    public Menu(Long menuId, String name, String type, int count, String icon) {
        this.menuId = menuId;
        this.name = name;
        this.type = type;
        this.count = count;
        this.icon = icon;
    }

    public Long getMenuId() {
        return menuId;
    }

    public void setMenuId(Long menuId) {
        this.menuId = menuId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
