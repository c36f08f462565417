/*
 * Holds the paging counts of a list response, filled through setters.
 */
package com.lanvevan.app.entity.mv;

import android.support.annotation.Keep;

import java.io.Serializable;

/**
 * pageInfo of a YouTube list response.
 */
@Keep
public class PagerInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * This is the total number of matches the service reports, not the number of items in this
     * page.
     */
    private int totalResults;
    /**
     * Both counts default to 0 when the keys are absent.
     */
    private int resultsPerPage;

    public PagerInfo() {
    }

    public int getTotalResults() {
        return totalResults;
    }

    public void setTotalResults(int totalResults) {
        this.totalResults = totalResults;
    }

    public int getResultsPerPage() {
        return resultsPerPage;
    }

    public void setResultsPerPage(int resultsPerPage) {
        this.resultsPerPage = resultsPerPage;
    }
}
