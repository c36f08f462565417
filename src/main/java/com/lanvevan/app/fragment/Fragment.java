package com.lanvevan.app.fragment;

import android.content.Context;

import com.lanvevan.app.activity.MainApplication;
import com.lanvevan.app.presenter.MVDownloadPresenter;

import javax.inject.Inject;

/**
 * The app's base fragment: it injects itself when attached, which gives it the download presenter.
 */
public class Fragment extends android.app.Fragment {

    /**
     * Package-private so FragmentMembersInjector, in the same package, can assign it directly.
     */
    @Inject
    MVDownloadPresenter downloadPresenter;

    @Override
    public void onAttach(Context context) {
        // downloadPresenter stays null until the injection after this returns. The cast throws
        // unless the application is a MainApplication.
        super.onAttach(context);
        ((MainApplication) context.getApplicationContext()).appComponent.inject(this);
    }
}
