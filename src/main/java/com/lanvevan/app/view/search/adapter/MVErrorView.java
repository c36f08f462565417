/*
 * Linear layout holding one error message line whose text switches between a network-error string
 * and a data-error string.
 */
package com.lanvevan.app.view.search.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lanvevan.app.R;
import com.lanvevan.app.utils.ViewTextHelper;

public class MVErrorView extends LinearLayout {

    /**
     * Filled by MVErrorView_ViewBinding; setErrorText expects that binding to have run first.
     */
    @BindView(R.id.mv_search_error_text)
    TextView mvSearchErrorText;

    public MVErrorView(Context context) {
        super(context);
    }

    public MVErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MVErrorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * true picks the network-error resource and false the data-error one; the string is read from
     * resources on each call.
     */
    public void setErrorText(boolean isNetwork){
        if(isNetwork){
            ViewTextHelper.setText(mvSearchErrorText, getResources().getString(R.string.mv_search_network_error) );
        }else{
            ViewTextHelper.setText(mvSearchErrorText, getResources().getString(R.string.mv_search_data_error) );
        }
    }
}
