// Stand-in for Facebook Audience Network internals: the native ad implementation. Nothing ever
// loads, so the ad reports not loaded and has no assets.
package com.facebook.ads.internal.n;

import android.content.Context;
import android.view.View;

import java.util.List;

public class d_2 {
    /** The kind of request the ad controller makes for a native ad. */
    public static final String a = "native";

    public final Context b;
    /** placement id */
    public final String c;
    /** listener */
    public b_2 d;
    /** ad controller */
    public com.facebook.ads.internal.a_2 e;
    /** load requested */
    public boolean f_3;
    /** load time */
    public long j_2;
    private final d_3 viewFilter;

    public d_2(Context context, String placementId, d_3 viewFilter) {
        this.b = context;
        this.c = placementId;
        this.viewFilter = viewFilter;
    }

    /** registerViewForInteraction: with no loaded ad there is nothing to register. */
    public void a(View view) {
    }

    /** isAdLoaded */
    public boolean b() {
        return false;
    }

    /** icon */
    public e c() {
        return null;
    }

    /** cover image */
    public e d() {
        return null;
    }

    /** title */
    public String e() {
        return null;
    }

    /** body */
    public String f() {
        return null;
    }

    /** subtitle */
    public String g() {
        return null;
    }

    /** call to action */
    public String h() {
        return null;
    }

    /** social context */
    public String i() {
        return null;
    }

    /** star rating */
    public f j() {
        return null;
    }

    /** AdChoices icon */
    public e k() {
        return null;
    }

    /** child ads of a carousel */
    public List<d_2> r() {
        return null;
    }

    /** Tells which views of the ad take part in clicks. */
    public interface d_3 {
        boolean a(View view);
    }
}
