/*
 * Declares a single operation, sendSpecialReports, taking nothing, returning nothing.
 */
package com.veldato.treconesdk.apiclient.interfaces;

public interface ApiReportsInterface {

    void sendSpecialReports();
}
