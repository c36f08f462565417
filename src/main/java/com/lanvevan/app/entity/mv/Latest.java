/*
 * Serializable holder of three FMItem lists, Japan, Europe and Korea, each returned as stored. The
 * capitalized field names differ from the lowercase accessor names, so field-based and
 * accessor-based mapping expect different keys.
 */
package com.lanvevan.app.entity.mv;

import android.support.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class Latest implements Serializable {
	private List<FMItem> Japan;
	private List<FMItem> Europe;
	private List<FMItem> Korea;

	public Latest() {
	}

	public List<FMItem> getJapan() {
		return this.Japan;
	}

	public void setJapan(List<FMItem> japan) {
		this.Japan = japan;
	}

	public List<FMItem> getEurope() {
		return this.Europe;
	}

	public void setEurope(List<FMItem> europe) {
		this.Europe = europe;
	}

	public List<FMItem> getKorea() {
		return this.Korea;
	}

	public void setKorea(List<FMItem> korea) {
		this.Korea = korea;
	}
}
