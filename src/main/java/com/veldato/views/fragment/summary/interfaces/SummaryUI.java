/*
 * Declares one callback per summary request, each receiving a SummaryDTO with per-type rows and a
 * total.
 */
package com.veldato.views.fragment.summary.interfaces;

import com.veldato.logic.businessobjects.dtos.SummaryDTO;

public interface SummaryUI {

    public void listCallSummary(SummaryDTO summaryDTO);

    public void listSmsSummary(SummaryDTO summaryDTO);

    public void listDataSummary(SummaryDTO summaryDTO);

}
