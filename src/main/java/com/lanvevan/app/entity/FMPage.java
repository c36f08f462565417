/*
 * Holds one page of FMItem results with a total, a cursor string and a page number, all public and
 * mutable.
 */
package com.lanvevan.app.entity;

import com.lanvevan.app.entity.mv.FMItem;

import java.util.List;

public final class FMPage {
    public int total;
    public List<FMItem> items;
    public String cursor;
    public int page;

    public FMPage(int total, List<FMItem> items, String cursor, int page) {
        this.total = total;
        this.items = items;
        this.cursor = cursor;
        this.page = page;
    }
}
