/*
 * Holds one message row together with the data binding attached to its root view, which
 * MessageAdapter fills for each item.
 */
package com.lanvevan.app.view.messages;

import android.databinding.DataBindingUtil;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvevan.app.databinding.MessageItemBinding;

public class MessageViewHolder extends BaseViewHolder{

    MessageItemBinding binding;

    public MessageViewHolder(View view) {
        super(view);
        binding = (MessageItemBinding) DataBindingUtil.bind(view);
    }
}
