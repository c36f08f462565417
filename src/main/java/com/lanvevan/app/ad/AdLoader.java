/*
 * Deprecated base for loaders that fill an AdHolder, holding the ad unit id that subclasses use.
 */
package com.lanvevan.app.ad;

import android.content.Context;

@Deprecated
public abstract class AdLoader {
	protected String unitId;

	public abstract void loadAd2(Context context, AdHolder holder);
}
