/*
 * Serializable holder for one item's id, snippet, content details, order index and collection
 * flag, filled through the five-argument constructor or the setters. The order-index and
 * collection getters substitute defaults instead of passing the stored value straight through; the
 * other getters return whatever was stored, including null.
 */
package com.lanvevan.app.entity.mv;

import android.support.annotation.Keep;

import com.lanvevan.app.utils.StringUtils;

import java.io.Serializable;

@Keep
public class Collection implements Serializable {
	/**
	 * Fixed id for Java serialization; changing it makes previously serialized instances fail to
	 * deserialize.
	 */
	private static final long serialVersionUID = -1950424435650447462L;

	private String id;
	private SnippetEntity snippet;
	private ContentDetailsEntity contentDetails;
	private String orderIndex;
	private Boolean collection;

	public Collection(String id, SnippetEntity snippet, ContentDetailsEntity contentDetails, String orderIndex, Boolean collection) {
		this.id = id;
		this.snippet = snippet;
		this.contentDetails = contentDetails;
		this.orderIndex = orderIndex;
		this.collection = collection;
	}
	public Collection() {
	}

	public String getId() {
		return this.id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public SnippetEntity getSnippet() {
		return this.snippet;
	}

	public void setSnippet(SnippetEntity snippet) {
		this.snippet = snippet;
	}

	public ContentDetailsEntity getContentDetails() {
		return this.contentDetails;
	}

	public void setContentDetails(ContentDetailsEntity contentDetails) {
		this.contentDetails = contentDetails;
	}

	/**
	 * Returns "0" when StringUtils.isEmpty reports the stored index empty; the field itself is
	 * left unchanged.
	 */
	public String getOrderIndex() {
		return StringUtils.isEmpty(orderIndex) ? "0" : orderIndex;
	}
	public void setOrderIndex(String orderIndex) {
		this.orderIndex = orderIndex;
	}
	
	/**
	 * A null flag reads as false through auto-boxing, so an unset state counts as false.
	 */
	public Boolean getCollection() {
		return (this.collection != null) ? this.collection : false;
	}
	public void setCollection(Boolean collection) {
		this.collection = collection;
	}
}
