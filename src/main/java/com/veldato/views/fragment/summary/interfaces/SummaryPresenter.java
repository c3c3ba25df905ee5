/*
 * Declares three summary requests, one each for calls, SMS and data.
 */
package com.veldato.views.fragment.summary.interfaces;

public interface SummaryPresenter {

    public void getCallsSummary();

    public void getSmsSummary();

    public void getDataSummary();

}
