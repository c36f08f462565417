/*
 * Groups DownloadedJsonItem records with a version code and a package name, both kept as strings.
 * Items are added one at a time, either ready-made or built from a DownloadedEntity and MVEntity
 * pair.
 */
package com.lanvevan.app.entity;

import android.support.annotation.Keep;

import com.lanvevan.app.entity.mv.DownloadedEntity;
import com.lanvevan.app.entity.mv.MVEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@Keep
public class DownloadedJson implements Serializable {
    String versionCode;
    String packageName;
    List<DownloadedJsonItem> items;

    public DownloadedJson(String versionCode, String packageName) {
        this.versionCode = versionCode;
        this.packageName = packageName;
        // Items is always null at this point, so every new instance starts with an empty
        // ArrayList.
        if (getItems() == null) {
            setItems(new ArrayList<DownloadedJsonItem>());
        }
    }

    public void addItem(DownloadedJsonItem item){
        // Both addItem overloads add to the current list; after setItems(null) they throw
        // NullPointerException.
        getItems().add(item);
    }
    public void addItem(DownloadedEntity downloadedEntity , MVEntity mvEntity){
        getItems().add(new DownloadedJsonItem(downloadedEntity,mvEntity));
    }

    public String getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public List<DownloadedJsonItem> getItems() {
        return items;
    }

    public void setItems(List<DownloadedJsonItem> items) {
        this.items = items;
    }
}
