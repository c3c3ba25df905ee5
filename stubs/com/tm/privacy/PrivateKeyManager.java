// Stands in for the monitoring SDK's core, which can't be had.
package com.tm.privacy;

import com.tm.corelib.ROContext;

public interface PrivateKeyManager {
    boolean isActive(PrivateKeyConfig.Scope scope);

    void start(PrivateKeyConfig config, ROContext.DeanonymisationModeChanged listener);

    PrivateKeyConfig getConfig(PrivateKeyConfig.Scope scope);

    boolean update(PrivateKeyConfig config);

    void stop(PrivateKeyConfig.Scope scope, boolean clearIDs, ROContext.DeanonymisationModeChanged listener);
}
