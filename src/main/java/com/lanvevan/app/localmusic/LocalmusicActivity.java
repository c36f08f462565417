/*
 * Screen whose layout is inflated through data binding, keeping the generated binding for access
 * to its views.
 */
package com.lanvevan.app.localmusic;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.lanvevan.app.R;
import com.lanvevan.app.databinding.LocalMusicBinding;

public class LocalmusicActivity extends AppCompatActivity {
    /**
     * Holds the binding created in onCreate; it is null before that call.
     */
    LocalMusicBinding binding;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding= DataBindingUtil.setContentView(this, R.layout.activity_localmusic);
    }
}
