package com.lanvevan.app.presenter.history;

import com.google.gson.JsonSyntaxException;
import com.lanvevan.app.retrofit.CommonResponse;
import com.lanvevan.app.statistics.PlayStatistics;

import d.l;

/**
 * Logs a successful error report only on HTTP 200 with data present. A JSON parse failure counts
 * as delivered.
 */
final class ReportPlayErrorCallback implements d.d_2<CommonResponse<String>> {
    final MvPlayerPresenter presenter;

    ReportPlayErrorCallback(MvPlayerPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void a(d.b_2<CommonResponse<String>> call, l<CommonResponse<String>> response) {
        if (response.a.code() == 200
                && response.b != null
                && response.b.getData() != null) {

            PlayStatistics.logReport("report_play_error");
        }
    }

    @Override
    public void a(d.b_2<CommonResponse<String>> call, Throwable t) {
        if (t instanceof JsonSyntaxException) {
            PlayStatistics.logReport("report_play_error");
        }
    }
}
