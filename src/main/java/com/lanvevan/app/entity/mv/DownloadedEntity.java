/*
 * Serializable record for a downloaded file: its source url, local file path, two references under
 * the mvEntity names, and flags for finished and failed. State is set through the full constructor
 * or the setters, and nothing here keeps the two flags consistent with each other.
 */
package com.lanvevan.app.entity.mv;

import android.support.annotation.Keep;

import java.io.Serializable;

@Keep
public class DownloadedEntity implements Serializable {

	/**
	 * Fixed serialization id; changing it makes instances serialized with this value unreadable.
	 */
	private static final long serialVersionUID = 12345L;

	/**
	 * Boxed so it can be null before a key is assigned, unlike mvEntityKeyId, which defaults to 0.
	 */
	private Long keyId;

	private String url;
	private String filePath;
	private long mvEntityKeyId;
	/**
	 * downloaded and failed are independent booleans, both false on a new object; either, both or
	 * neither may be true.
	 */
	private boolean downloaded;
	private boolean failed;
	private String mvEntityId;

	public DownloadedEntity() {}

	public DownloadedEntity(Long keyId, String url, String filePath, long mvEntityKeyId, boolean downloaded,
			boolean failed, String mvEntityId) {
		this.keyId = keyId;
		this.url = url;
		this.filePath = filePath;
		this.mvEntityKeyId = mvEntityKeyId;
		this.downloaded = downloaded;
		this.failed = failed;
		this.mvEntityId = mvEntityId;
	}

	public Long getKeyId() {
		return keyId;
	}

	public void setKeyId(Long keyId) {
		this.keyId = keyId;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getFilePath() {
		return filePath;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public long getMvEntityKeyId() {
		return mvEntityKeyId;
	}

	public void setMvEntityKeyId(long mvEntityKeyId) {
		this.mvEntityKeyId = mvEntityKeyId;
	}

	public boolean getDownloaded() {
		return downloaded;
	}

	public void setDownloaded(boolean downloaded) {
		this.downloaded = downloaded;
	}

	public boolean getFailed() {
		return this.failed;
	}

	public void setFailed(boolean failed) {
		this.failed = failed;
	}

	public String getMvEntityId() {
		return mvEntityId;
	}

	public void setMvEntityId(String mvEntityId) {
		this.mvEntityId = mvEntityId;
	}

}
