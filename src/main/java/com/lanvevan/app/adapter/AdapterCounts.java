package com.lanvevan.app.adapter;

/**
 * Type, header and footer counts an adapter can report; the type parameter is not used by these
 * methods.
 */
public interface AdapterCounts<T> {
    int getTypeCount();

    int getHeaderCount();

    int getFooterCount();
}
