package com.lanvevan.app.adapter;

/**
 * Type, header and footer counts an adapter can report, and the layout of each item type; the type
 * parameter is not used by these methods.
 */
public interface AdapterCounts<T> {
    int getTypeCount();

    int getHeaderCount();

    int getFooterCount();

    int getLayoutRes(int itemType);
}
