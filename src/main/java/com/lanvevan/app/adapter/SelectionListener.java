package com.lanvevan.app.adapter;

public interface SelectionListener {
    void onSelected(int position);
}
