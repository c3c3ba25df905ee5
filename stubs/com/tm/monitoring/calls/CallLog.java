// Stands in for the monitoring SDK's core, which can't be had.
package com.tm.monitoring.calls;

import java.util.List;

public final class CallLog {
    public interface Callback {
        void onResult(List<DayEntry> entries);
    }

    public interface DayEntry {
        long getTimestamp();

        Calls getOutgoing();

        Calls getIncoming();
    }

    public interface Calls {
        long getDuration();
    }
}
