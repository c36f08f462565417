/*
 * Serializable item combining a storage key, a menu id, the kind, etag and id strings, snippet and
 * content details, an order index and a collection flag, plus an index and two flags that the
 * nine-argument constructor does not set. Identity for equals and hashCode is the id string alone.
 * Two instances with the same id therefore match in lists, sets and maps whatever their other
 * fields hold.
 */
package com.lanvevan.app.entity.mv;

import android.support.annotation.Keep;

import com.lanvevan.app.utils.StringUtils;

import java.io.Serializable;

@Keep
public class MVEntity implements Serializable {
    /**
     * Fixed serialization id; changing it breaks reading previously serialized instances.
     */
    private static final long serialVersionUID = 2182472206742935296L;

    private Long keyId;
    /**
     * Defaults to Long.MAX_VALUE for the no-argument constructor; the full constructor replaces it
     * with the argument, which may be null.
     */
    private Long menuId = Long.MAX_VALUE;

    private String kind;
    private String etag;
    private String id;
    private SnippetEntity snippet;
    private ContentDetailsEntity contentDetails;
    private String orderIndex;
    private Boolean collection;

    /**
     * index, isFromControl and isSelect are not set by either constructor and play no part in
     * equals; they start as 0 and false.
     */
    private int index;
    private boolean isFromControl;
    private boolean isSelect;

    public MVEntity() {
    }

    public MVEntity(Long keyId, Long menuId, String kind, String etag, String id, SnippetEntity snippet,
                              ContentDetailsEntity contentDetails, String orderIndex, Boolean collection)
    {
        this.keyId = keyId;
        this.menuId = menuId;
        this.kind = kind;
        this.etag = etag;
        this.id = id;
        this.snippet = snippet;
        this.contentDetails = contentDetails;
        this.orderIndex = orderIndex;
        this.collection = collection;
    }

    /**
     * Prints only kind and id, for example MVEntity{kind='x', id='a'}, so two objects that differ
     * in other fields can print the same.
     */
    @Override
    public String toString() {
        return "MVEntity{" +
                "kind='" + kind + '\'' +
                ", id='" + id + '\'' +
                '}';
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        // Uses getClass rather than instanceof, so an instance of a subclass never equals a plain
        // MVEntity.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        MVEntity e = (MVEntity) obj;
        // Compares ids only: two objects with id "a" but different keyId or snippet are equal, and
        // two null ids are also equal.
        return id != null ? id.equals(e.id) : e.id == null;
    }

    @Override
    public int hashCode() {
        // Matches equals, with a null id hashing to 0; set the id before adding the object to a
        // hash-based collection, since changing it afterwards leaves the object in the wrong
        // bucket.
        return id != null ? id.hashCode() : 0;
    }

    public Long getKeyId() {
        return keyId;
    }

    public void setKeyId(Long keyId) {
        this.keyId = keyId;
    }

    public Long getMenuId() {
        return menuId;
    }

    public void setMenuId(Long menuId) {
        this.menuId = menuId;
    }

    public String getKind() {
        return kind;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public String getEtag() {
        return etag;
    }

    public void setEtag(String etag) {
        this.etag = etag;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public SnippetEntity getSnippet() {
        return snippet;
    }

    public void setSnippet(SnippetEntity snippet) {
        this.snippet = snippet;
    }

    public ContentDetailsEntity getContentDetails() {
        return contentDetails;
    }

    public void setContentDetails(ContentDetailsEntity contentDetails) {
        this.contentDetails = contentDetails;
    }

    /**
     * Returns "0" when StringUtils.isEmpty reports the stored index empty; the field is left as
     * is.
     */
    public String getOrderIndex() {
        return StringUtils.isEmpty(orderIndex) ? "0" : orderIndex;
    }

    public void setOrderIndex(String orderIndex) {
        this.orderIndex = orderIndex;
    }

    /**
     * A null flag reads as false.
     */
    public Boolean getCollection() {
        return (this.collection != null) ? this.collection : false;
    }

    public void setCollection(Boolean collection) {
        this.collection = collection;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public boolean isFromControl() {
        return isFromControl;
    }

    public void setFromControl(boolean fromSystemSyndirect) {
        isFromControl = fromSystemSyndirect;
    }

    public boolean getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(boolean select) {
        isSelect = select;
    }
}
