package com.tm.stlib;

import android.content.Context;
import android.support.annotation.NonNull;

import com.tm.speedtest.SpeedTestConfig;

/**
 * Builds ROSpeedTest objects from its parameters.
 *
 * Use of this method of constructing {@link ROSpeedTest} instances allows to exactly define which measurements should be carried out.
 *
 * <p>Example:</p>
 * <pre>
 *    ROSpeedTestBuilder builder = new ROSpeedTestBuilder(context, listener);
 * </pre>
 *
 * <code>context</code> is the application's context and <code>listener</code> is an object which implements the {@link ROSpeedTestListener} interface.
 */
public class ROSpeedTestBuilder {

  private final Context context;
  private final ROSpeedTestListener listener;
  private final SpeedTestConfig config;

  /**
   * Create a new ROSpeedTestBuilder instance.
   *
   * @param context  (mandatory) application's Context. <tt>null</tt> is not allowed.
   * @param listener (mandatory) speedtest callback handler. <tt>null</tt> is not allowed.
   */
  public ROSpeedTestBuilder(@NonNull Context context, @NonNull ROSpeedTestListener listener) {
    // Null arguments are rejected at construction with IllegalArgumentException.
    if (context == null) {
      throw new IllegalArgumentException("Parameter context must not be null.");
    }
    if (listener == null) {
      throw new IllegalArgumentException("Parameter listener must not be null.");
    }
    this.context = context;
    this.listener = listener;
    this.config = ROPerformanceTest.createConfig();
    // Result storage is off unless changed on the config later.
    this.config.setStoreResults(false);
  }

  /**
   * Build the new ROSpeedTest instance with the parameters from this ROSpeedTestBuilder.
   *
   * @return	constructed {@link ROSpeedTest} instance. Never <tt>null</tt>.
   */
  public @NonNull ROSpeedTest build() {
    // Every instance built by this builder receives the same config object.
    if (context == null) {
      throw new NullPointerException("Invalid null object: 'context'.");
    }
    if (listener == null) {
      throw new NullPointerException("Invalid null object: 'listener'.");
    }
    if (config == null) {
      throw new NullPointerException("Invalid null object: 'stConfig'.");
    }
    return new ROSpeedTest(context, listener, config);
  }

  /**
   * The method to use for calculating throughput values.
   * @return the active ThroughputCalculationMethod used
   */
  public ROSpeedTest.ThroughputCalculationMethod getSpeedTestThroughputCalculationMethod() {
    // When no method was set, value 1 is read, which is SKIP_BEST10_WORST40.
    return ROSpeedTest.ThroughputCalculationMethod.fromInteger(this.config.getInt("tm.core.st.tput.method", ROSpeedTest.ThroughputCalculationMethod.SKIP_BEST10_WORST40.toInteger()));
  }

  /**
   * Defines the method to use for calculating throughput values.
   * If none is set, <i>ThroughputCalculationMethod.SKIP_BEST10_WORST40</i> is used.
   *
   * @param throughputCalculationMethod which  calculation method to use {@link ROSpeedTest.ThroughputCalculationMethod}
   */
  public void setSpeedTestThroughputCalculationMethod(ROSpeedTest.ThroughputCalculationMethod throughputCalculationMethod) {
    this.config.setThroughputCalculationMethod(throughputCalculationMethod.toInteger());
  }

  /**
   * If enabled, download based speedtest measurements will be carried out.
   *
   * @return <tt>true</tt> if enabled
   */
  public boolean isDownloadEnabled() {
    // ROSpeedTest reads this same key with the same default when it decides which tasks to queue.
    return this.config.getBoolean("tm.core.st.flag.dl", false);
  }

  /**
   * Enable or disable download based speedtest measurements.
   *
   * @param enabled <tt>true</tt> if set to enabled
   */
  public void setDownloadEnabled(boolean enabled) {
    this.config.setDownloadEnabled(enabled);
  }

  /**
   * If enabled, upload based speedtest measurements will be carried out.
   *
   * @return <tt>true</tt> if enabled
   */
  public boolean isUploadEnabled() {
    return this.config.getBoolean("tm.core.st.flag.ul", false);
  }

  /**
   * Enable or disable upload based speedtest measurements.
   *
   * @param enabled <tt>true</tt> if set to enabled
   */
  public void setUploadEnabled(boolean enabled) {
    this.config.setUploadEnabled(enabled);
  }

  /**
   * If enabled, HTTP ping based speedtest measurements will be carried out.
   *
   * @return <tt>true</tt> if enabled
   */
  public boolean isPingHttpEnabled() {
    return this.config.getBoolean("tm.core.st.flag.httping", false);
  }

  /**
   * Enable or disable HTTP ping based speedtest measurements.
   *
   * @param enabled <tt>true</tt> if set to enabled
   */
  public void setPingHttpEnabled(boolean enabled) {
    this.config.setPingHttpEnabled(enabled);
  }

  /**
   * If enabled, ICMP ping based speedtest measurements will be carried out.
   *
   * @return <tt>true</tt> if enabled
   */
  public boolean isPingIcmpEnabled() {
    return this.config.getBoolean("tm.core.st.flag.ping", false);
  }

  /**
   * Enable or disable ICMP ping based speedtest measurements.
   *
   * @param enabled <tt>true</tt> if set to enabled
   */
  public void setPingIcmpEnabled(boolean enabled) {
    this.config.setPingIcmpEnabled(enabled);
  }

  /**
   * If enabled, the device's performance will be tested, based on loading webpages into a webview.
   *
   * @return <tt>true</tt> if enabled
   */
  public boolean isWebPageTestEnabled() {
    return this.config.getBoolean("tm.core.st.flag.web", false);
  }

  /**
   * Enable or disable the device's performance test, based on loading webpages into a webview.
   *
   * @param enabled <tt>true</tt> if set to enabled
   */
  public void setWebPageTestEnabled(boolean enabled) {
    // Both web flags are set together so they never disagree.
    this.config.setWebEnabled(enabled);
    this.config.setWebPageLoadEnabled(enabled);
  }
}
