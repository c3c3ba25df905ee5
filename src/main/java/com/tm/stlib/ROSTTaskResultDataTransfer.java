package com.tm.stlib;

/**
 * Represents the result of a data transfer speed test.
 */
public class ROSTTaskResultDataTransfer extends ROSTTaskResult {

    /**
     * Zero or negative means nothing was measured, and the getters return null for such values.
     */
    double throughputAverage;
    double throughputBest50;
    double throughput;

    /**
     * method returns the calculated speed for the data transfer
     *
     * @return the throughput, or null if none was measured.
     */
    public Double getThroughput() {
        if (throughput > 0.0) {
            return throughput;
        }
        return null;
    }


    /**
     * method returns the average speed for the data transfer
     *
     * @return the average throughput, or null if none was measured.
     */
    @Deprecated
    public Double getThroughputAverage() {
        if (throughputAverage > 0.0) {
            return throughputAverage;
        }
        return null;
    }

    /**
     * method returns the speed for the data transfer based on the
     * best half of the throughput samples
     *
     * @return the throughput, or null if none was measured.
     */
    @Deprecated
    public Double getThroughputBest50() {
        if (throughputBest50 > 0.0) {
            return throughputBest50;
        }
        return null;
    }

    @Override
    public String toString() {
        // The text lists the average and best-50 values, each shown as N/A when not positive.
        String result = super.toString();
        StringBuilder sb = new StringBuilder();
        sb.append(result);
        sb.append("\nThroughput [KBits]: ");
        if (throughputAverage > 0.0) {
            sb.append(throughputAverage);
        } else {
            sb.append("N/A");
        }
        sb.append("\nThroughput best 50 [KBits]: ");
        if (throughputBest50 > 0.0) {
            sb.append(throughputBest50);
        } else {
            sb.append("N/A");
        }
        return sb.toString();
    }

}
