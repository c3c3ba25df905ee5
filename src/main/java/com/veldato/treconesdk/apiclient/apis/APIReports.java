package com.veldato.treconesdk.apiclient.apis;

import com.veldato.treconesdk.apiclient.interfaces.ApiReportsInterface;
import com.veldato.treconesdk.general.specialreports.FirstOfYearReport;

public class APIReports implements ApiReportsInterface {

    /**
     * Constructors
     */
    public APIReports(){
    }

    /**
     * This method allows to send the special reports.
     *
     * This kind of report use their own sending methods.
     */
    @Override
    public void sendSpecialReports(){
        // The first-of-year report is the only special report sent here. It performs its own
        // sending in execute.
        sendFirstOfYearReport();
    }


    /**
     * Generate the first of the year report.
     */
    private void sendFirstOfYearReport() {
        FirstOfYearReport firstOfYearReport = new FirstOfYearReport();
        firstOfYearReport.execute();
    }
}
