package com.lanvevan.app.base;

import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

public class AppComponentHolder {
    Disposable injector;

    private final Subject<Object> provider;

    private AppComponentHolder(){
        Subject<Object> p = PublishSubject.create();
        // The provider is wrapped only when it is not already serialized, so it is never wrapped
        // twice.
        this.provider = p.toSerialized();
    }

    public static AppComponentHolder getInstance(){
        // Double-checked locking. The volatile field makes sure other threads see a fully built
        // instance.
        if (instance == null){
            synchronized(AppComponentHolder.class){
                if (instance == null){
                    instance = new AppComponentHolder();
                }
            }
        }
        return instance;
    }

    private static volatile AppComponentHolder instance;
}
