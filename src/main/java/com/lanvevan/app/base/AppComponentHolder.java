package com.lanvevan.app.base;

public class AppComponentHolder {
    b.b.a.a_2 injector;

    private final b.b.e.c_2<Object> provider;

    private AppComponentHolder(){
        b.b.e.c_2<Object> p = b.b.e.a_2.a();
        // The provider is wrapped only when it is not already a b.b.e.b_2, so it is never wrapped
        // twice.
        this.provider = p instanceof b.b.e.b_2 ? p : new b.b.e.b_2<Object>(p);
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
