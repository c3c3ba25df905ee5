// Stands in for the monitoring SDK's core, which can't be had.
package com.tm.privacy;

public class DefaultPrivateKeyConfig extends PrivateKeyConfig {
}
