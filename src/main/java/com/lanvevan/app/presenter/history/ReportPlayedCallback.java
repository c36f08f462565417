/*
 * Logs a report_played statistic when the played report returns HTTP 200 with a body holding
 * non-null data. It also logs when the call fails with a JsonSyntaxException, where a reply
 * arrived whose body Gson could not parse. Other responses and failures are not logged.
 */
package com.lanvevan.app.presenter.history;

import com.google.gson.JsonSyntaxException;
import com.lanvevan.app.retrofit.CommonResponse;
import com.lanvevan.app.statistics.PlayStatistics;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

final class ReportPlayedCallback implements Callback<CommonResponse<String>> {
    final MvPlayerPresenter presenter;

    ReportPlayedCallback(MvPlayerPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(Call<CommonResponse<String>> call, Response<CommonResponse<String>> response) {
        if (response.code() == 200
                && response.body() != null
                && response.body().getData() != null) {

            PlayStatistics.logReport("report_played");
        }
    }

    @Override
    public void onFailure(Call<CommonResponse<String>> call, Throwable t) {
        if (t instanceof JsonSyntaxException) {
            PlayStatistics.logReport("report_played");
        }
    }
}
