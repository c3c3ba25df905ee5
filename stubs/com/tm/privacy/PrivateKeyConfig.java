// Stands in for the monitoring SDK's core, which can't be had.
package com.tm.privacy;

public class PrivateKeyConfig {
    public enum Mode { SENDING }

    public enum Scope { USER_ONLY }

    public String number;
    public boolean enabled;
    public boolean active;
    public boolean confirmed;
    public Mode mode;
    public Scope scope = Scope.USER_ONLY;
}
