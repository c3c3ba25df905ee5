package com.tm.stlib;

import android.content.Context;
import android.location.Location;
import android.support.annotation.Nullable;
import android.telephony.CellLocation;
import android.telephony.gsm.GsmCellLocation;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.tm.cell.CellInfo;
import com.tm.connectivity.Connectivity;
import com.tm.corelib.ROContext;
import com.tm.corelib.ROException;
import com.tm.monitoring.Monitoring;
import com.tm.phone.PhoneContext;
import com.tm.phone.telephony.TelephonyProxy;
import com.tm.radio.RadioTechnology;
import com.tm.speedtest.SpeedTestCallback;
import com.tm.speedtest.SpeedTestConfig;
import com.tm.speedtest.SpeedTestEngine;
import com.tm.speedtest.SpeedTestWebViewClient;
import com.tm.speedtest.TaskProgress;
import com.tm.util.trace.Tracer;

/**
 * Runs speedtests (download, upload, ICMP ping, HTTP ping and web page loading)
 * and reports their progress and results to a {@link ROSpeedTestListener}.
 */
public class ROSpeedTest extends ROPerformanceTest {

  /**
   * Only CANCELED_BY_USER leaves the engine's canceledBySystem flag false; any other reason counts
   * as canceled by the system.
   */
  public enum CancelReason {
    CANCELED_BY_USER,
    CANCELED_RADIO_OFF,
    CANCELED_ERROR
  }

  /**
   * Initializes a new speedtest.
   *
   * @param context  a Context instance, non-null
   * @param listener a ROSpeedTestListener callback implementation instance which is informed on measurement events.
   * @param config   a configuration defining which of the tests to be run and how.
   * @throws ROException when for instance an internal error occurs, or invalid parameters passed.
   */
  ROSpeedTest(final Context context, ROSpeedTestListener listener, SpeedTestConfig config) throws ROException {
    super(context, config);

    this.listener = listener;

    this.stConfig = config;

    this.stEngine = SpeedTestEngine.create(context, config);
    this.stEngine.setCallback(taskListener);

    // Indexed by ROSTType ordinal. A value above zero is the engine step to run for that task, and
    // zero means the task is off or already started. performTest walks this array in index order:
    // download, upload, HTTP ping, then ICMP ping.
    pendingTaskFlags = new int[]{0, 0, 0, 0};

    if (config.getBoolean("tm.core.st.flag.dl", false)) {
      pendingTaskFlags[ROSTType.ROSTTypeDownload.ordinal()] = 2;
    }

    if (config.getBoolean("tm.core.st.flag.ul", false)) {
      pendingTaskFlags[ROSTType.ROSTTypeUpload.ordinal()] = 3;
    }

    if (config.getBoolean("tm.core.st.flag.httping", false)) {
      pendingTaskFlags[ROSTType.ROSTTypePingHttp.ordinal()] = 6;
    }

    if (config.getBoolean("tm.core.st.flag.ping", false)) {
      pendingTaskFlags[ROSTType.ROSTTypePing.ordinal()] = 4;
    }

    // Zero makes the first performTest call run step 0 through the pending-step branch. After
    // that, pendingStep stays at -1.
    this.pendingStep = 0;

    // Web and feedback hold their step number directly. They run after all array tasks, web first,
    // and each is cleared to 0 once started.
    webTaskCount = config.getBoolean("tm.core.st.flag.web", false) ? 5 : 0;

    feedbackTaskCount = config.getBoolean("tm.core.st.flag.feedback", false) ? 10 : 0;
  }

  @Deprecated
  public ROSpeedTest(final Context context, ROSpeedTestListener listener, boolean isReportUseDL, boolean isReportUseUL,
          boolean isReportUsePingICMP, boolean isReportUsePingHTTP, boolean isReportWebLoad,
          boolean storeToInternalDatabase) throws ROException {
    // This constructor ignores isReportWebLoad and storeToInternalDatabase. The legacy config
    // always turns web loading and result storage off.
    this(context, listener, createLegacyConfig(isReportUseDL, isReportUseUL, isReportUsePingICMP, isReportUsePingHTTP));
  }

  private static SpeedTestConfig createLegacyConfig(boolean isReportUseDL, boolean isReportUseUL, boolean isReportUsePingICMP,
          boolean isReportUsePingHTTP) throws ROException {
    final SpeedTestConfig config = createConfig();
    config.setDownloadEnabled(isReportUseDL);
    config.setUploadEnabled(isReportUseUL);
    config.setPingIcmpEnabled(isReportUsePingICMP);
    config.setPingHttpEnabled(isReportUsePingHTTP);
    config.setWebEnabled(false);
    config.setWebPageLoadEnabled(false);
    config.setStoreResults(false);
    config.setLegacyMode(true);
    return config;
  }

  /**
   * Starts the speedtest, if allowed.
   *
   * @return <tt>true</tt> if the speedtest has been allowed to run, i.e. has started, else <tt>false</tt>.
   * @see #cancelSpeedtest()
   */
  public boolean startSpeedtest() {
    long callTnsTimeMillis = Tracer.now();
    try {
      return startTest();
    } finally {
      Tracer.trace("ROSpeedTest", "startSpeedtest", callTnsTimeMillis, Tracer.now());
    }
  }

  /**
   * Signals that the user has canceled the speedtest.
   *
   * @see #startSpeedtest()
   */
  public void cancelSpeedtest() {
    long callTnsTime = Tracer.now();
    try {
      cancelWithReason(CancelReason.CANCELED_BY_USER);
    } finally {
      Tracer.trace("ROSpeedTest", "cancelSpeedtest", callTnsTime, Tracer.now());
    }
  }

  @Override
  protected final boolean startTest() {
    // The engine is started only when the base class allowed the test to run.
    boolean startStatus = super.startTest();
    if (startStatus) {
      stEngine.start();
    }
    return startStatus;
  }

  @Override
  protected final void markRunning() {
    // Any call to markRunning turns into a user cancel, with listener notification and engine
    // shutdown.
    cancelWithReason(CancelReason.CANCELED_BY_USER);
  }

  private void cancelWithReason(CancelReason cancelReason) {
    super.markRunning();
    // Set before cancel() and stop() so the engine can see why it is being stopped.
    this.stEngine.canceledBySystem = (cancelReason != CancelReason.CANCELED_BY_USER);

    this.stEngine.cancel();

    this.stEngine.stop();

    // The listener is told at most once. It is nulled right after, so any later engine callbacks
    // reach nobody.
    if (this.listener != null) {
      this.listener.onSpeedtestDidCancel(Long.toString(this.stEngine.getSpeedtestId()), cancelReason);
    }

    listener = null;

    if (canRunTest()) {
      // The started flag makes sure message 1 is sent to the engine handler only once, even if
      // cancel and normal completion both get here.
      if (!started) {
        this.stEngine.getHandler().sendEmptyMessage(1);
      }
      started = true;
    }
  }

  private int feedbackTaskCount;

  /**
   * Runs the pending step if there is one, else starts the next enabled task;
   * finishes the speedtest when no task is left.
   */
  @Override
  protected final void performTest() {
    // Each call starts at most one task and returns. The next call comes from the engine callback
    // when that task finishes, or from startWebsiteTask.
    super.performTest();

    if (pendingStep < 0) {
      // Per-task state is reset here, so the begin/end transfer values and the begin environment
      // always belong to the task about to start.
      errorCode = 0;
      transferResults[0] = Integer.MIN_VALUE;
      transferResults[1] = Integer.MIN_VALUE;
      resultIndex = 0;

      environment = buildEnvironment();

      for (int i = 0; i < pendingTaskFlags.length; i++) {
        if (pendingTaskFlags[i] > 0) {
          final int step = pendingTaskFlags[i];
          // The flag is cleared before starting, so the task is not started again on the next
          // pass.
          pendingTaskFlags[i] = 0;

          // With the radio off, the speedtest is canceled instead of trying the task.
          if (Connectivity.isRadioOn()) {
            if (listener != null) {
              // taskTypes lists the types in ROSTType order, so index i names the same task as
              // pendingTaskFlags[i].
              listener.onSpeedtestTaskDidStart(taskTypes[i]);
            }
            stEngine.startStep(step);
          } else {
            cancelWithReason(CancelReason.CANCELED_RADIO_OFF);
          }
          return;
        }
      }

      if (webTaskCount > 0) {
        if (Connectivity.isRadioOn()) {
          WebView view = null;
          if (listener != null) {
            listener.onSpeedtestTaskDidStart(ROSTType.ROSTTypeWebsite);
            view = listener.getWebView();
          }
          if (view != null) {
            SpeedTestWebViewClient webViewClient = new SpeedTestWebViewClient(stEngine.getHandler());
            view.setWebViewClient(webViewClient);
            // The view is prepared for the measured load: touch handling removed, zoomed out,
            // cache cleared so the page is fetched fresh.
            view.setOnTouchListener(null);
            view.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
            view.clearCache(true);
            if (stConfig.getBoolean("core.st.webpages.jsenable", false)) {
              view.getSettings().setJavaScriptEnabled(true);
            }
            stEngine.startStep(webTaskCount);
            // Cleared before loading, so the web task is started only once. A webTaskState of 0
            // lets startWebsiteTask report it once.
            webTaskCount = 0;
            webTaskState = 0;
            try {
              webViewClient.startTiming();
              view.loadUrl(stEngine.getWebPageUrl());
            } catch (Exception e) {
              // A failing load is reported but not rethrown.
              Monitoring.reportException(e);
            }
          } else {
            // Without a WebView, error 508 is recorded and the website result is reported at once.
            // taskDidComplete is then false, and the run moves on.
            errorCode = 508;
            final ROException e = new ROException("WebView must not be null");
            Log.e("ROSpeedTest", "ROSpeedTestListener#getWebView returns null!", e);
            Monitoring.reportException(e);
            webTaskCount = 0;
            webTaskState = 0;
            startWebsiteTask();
          }
        } else {
          cancelWithReason(CancelReason.CANCELED_RADIO_OFF);
        }
        return;
      }

      if (feedbackTaskCount > 0) {
        if (Connectivity.isRadioOn()) {
          stEngine.startStep(feedbackTaskCount);
          feedbackTaskCount = 0;
        } else {
          cancelWithReason(CancelReason.CANCELED_RADIO_OFF);
        }
        return;
      }

      // No task is left. Message 1 goes to the engine handler only if cancel has not already sent
      // it.
      if (!started) {
        stEngine.getHandler().sendEmptyMessage(1);
      }
      started = true;
    } else {
      // run the pending step; afterwards nothing is pending any more
      stEngine.startStep(pendingStep);
      pendingStep = -1;
    }
  }

  private int pendingStep;

  private ROEnvironment buildEnvironment() {
    final ROEnvironment cE = new ROEnvironment();
    cE.connectionType = Connectivity.getConnectionType();
    try {
      final TelephonyProxy telephonyManager = PhoneContext.getTelephony();
      String mnc = telephonyManager.getNetworkOperator();
      // The network operator is tried first. If it is null or shorter than three characters, the
      // SIM operator is used.
      if ((mnc == null) || (mnc.length() < 3)) {
        mnc = telephonyManager.getSimOperator();
      }
      final int len = mnc.length();
      // The first three characters are the MCC and the rest is the MNC, e.g. "26201" gives mcc
      // "262" and mnc "01". With exactly three characters, mnc stays unset.
      if (len >= 3) {
        cE.mcc = mnc.substring(0, 3);
        if (len > 3) {
          cE.mnc = mnc.substring(3);
        }
      }
      final CellInfo cellInfo = Monitoring.getCellInfo(telephonyManager);
      CellLocation cellLocation = cellInfo.getCellLocation();
      if (cellLocation != null && cellLocation instanceof GsmCellLocation) {
        String lac = String.valueOf(((GsmCellLocation) cellLocation).getLac());
        // Only the low 16 bits of the cell id are kept, e.g. 0x12345 becomes 0x2345 (9029).
        String cid = String.valueOf(((GsmCellLocation) cellLocation).getCid() & 0xffff);
        cE.cid = cid;
        cE.lac = lac;
      }
      cE.networkType = RadioTechnology.getName(cellInfo.getNetworkType());
    } catch (Exception e) {
      // Keine Mobilfunkdaten
    }
    // This also refreshes the location that getLocation returns.
    location = stEngine.getLocation();
    return cE;
  }

  /**
   * @return the unique id of this speedtest, or null if the CoreLib has been disabled remotely
   */
  public String getUniqueSpeedTestId() {
    // Returns null both when the CoreLib is disabled remotely and when no engine is present.
    if (ROContext.isCoreLibDisabledRemotely() || (this.stEngine == null)) {
      return null;
    } else {
      return this.stEngine.getUniqueId();
    }
  }

  /**
   * @return the speedtest server URL, or null if the CoreLib has been disabled remotely
   */
  public String getSpeedtestServerURL() {
    if (ROContext.isCoreLibDisabledRemotely() || (this.stEngine == null)) {
      return null;
    } else {
      return this.stEngine.getServerUrl();
    }
  }

  /**
   * @return ISO country code of the server used while running the speedtest or null if CoreLib has been disabled remotely
   */
  public String getSpeedtestServerIsoCountryCode() {
    if (ROContext.isCoreLibDisabledRemotely() || (this.stEngine == null)) {
      return null;
    } else {
      return this.stEngine.getServerIsoCountryCode();
    }
  }

  /**
   *
   * @return the timestamp this speedtest was started or null if speedtest never ran or CoreLib has been disabled remotely
   */
  public Long getTimestamp() {
    // Null until the engine has a result record.
    if (ROContext.isCoreLibDisabledRemotely() || (this.stEngine == null) || (this.stEngine.getResultRecord() == null)) {
      return null;
    } else {
      return this.stEngine.getResultRecord().getTimestamp();
    }
  }

  /**
   *
   * @return the Location as supplied by the library since the last starting of the speedtest or null if the CoreLib has been disabled remotely or never any location or speedtest was started
   */
  public Location getLocation(){
    if (ROContext.isCoreLibDisabledRemotely()) {
      return null;
    } else {
      return this.location;
    }
  }

  /**
   *
   * @return the download test result since the latst starting of the speedtest or null if the corelib has been disabled remotely
   */
  public ROSTTaskResultDataTransfer getDLResult() {
    if (ROContext.isCoreLibDisabledRemotely()) {
      return null;
    } else {
      return this.dlResult;
    }
  }

  /**
   *
   * @return the upload test result since the latst starting of the speedtest or null if the corelib has been disabled remotely
   */
  public ROSTTaskResultDataTransfer getULResult() {
    if (ROContext.isCoreLibDisabledRemotely()) {
      return null;
    } else {
      return this.ulResult;
    }
  }

  /**
   *
   * @return the ping test result since the latst starting of the speedtest or null if the corelib has been disabled remotely
   */
  public ROSTTaskResultPing getPingResult() {
    if (ROContext.isCoreLibDisabledRemotely()) {
      return null;
    } else {
      return this.pingResult;
    }
  }

  /**
   *
   * @return the httping test result since the latst starting of the speedtest or null if the corelib has been disabled remotely
   */
  public ROSTTaskResultPing getHttpPingResult() {
    if (ROContext.isCoreLibDisabledRemotely()) {
      return null;
    } else {
      return this.httpPingResult;
    }
  }

  /**
   *
   * @return the webpage test result since the latst starting of the speedtest or null if the corelib has been disabled remotely
   */
  public ROSTTaskResultWebsite getWebResult() {
    if (ROContext.isCoreLibDisabledRemotely()) {
      return null;
    } else {
      return this.webResult;
    }
  }

  private int webTaskCount;

  /**
   * webTaskState makes this run only once per web task, even if both the engine callback and the
   * missing-WebView path reach it.
   */
  private void startWebsiteTask() {
    if (webTaskState == 0) {
      webTaskState++;
      webResult = new ROSTTaskResultWebsite();
      webResult.environmentBegin = environment;
      webResult.environmentEnd = buildEnvironment();
      webResult.environmentBegin.setTransferResult(transferResults[0]);
      webResult.environmentEnd.setTransferResult(transferResults[1]);
      webResult.beginTimestamp = stEngine.getBeginTimestamp();
      webResult.taskDidComplete = !running && (errorCode <= 0);
      webResult.testURL1LoadingTime = stEngine.getWebLoadingTime();
      if (listener != null) {
        WebView view = listener.getWebView();
        if (view != null) {
          // The speedtest's WebViewClient is detached before the result is handed over.
          view.setWebViewClient(null);
        }
        listener.onSpeedtestTaskDidFinish(ROSTType.ROSTTypeWebsite, webResult);
      }
      // Continues with the next task, or finishes if none is left.
      performTest();
    }
  }

  private int webTaskState;

  private ROEnvironment environment;

  /**
   * Index 0 holds the first transfer value reported during a task and goes into environmentBegin.
   * Index 1 holds the second and goes into environmentEnd. Integer.MIN_VALUE means nothing was
   * reported.
   */
  private final int[] transferResults = new int[]{Integer.MIN_VALUE,
          Integer.MIN_VALUE};

  private int resultIndex;

  private int errorCode;

  private final SpeedTestEngine stEngine;

  private final int[] pendingTaskFlags;

  private final ROSTType[] taskTypes = new ROSTType[]{
          ROSTType.ROSTTypeDownload, ROSTType.ROSTTypeUpload,
          ROSTType.ROSTTypePingHttp, ROSTType.ROSTTypePing,
          ROSTType.ROSTTypeWebsite
  };

  private Location location;

  private ROSTTaskResultDataTransfer dlResult;

  private ROSTTaskResultDataTransfer ulResult;

  private ROSTTaskResultPing pingResult;

  private ROSTTaskResultPing httpPingResult;

  private ROSTTaskResultWebsite webResult;

  private final SpeedTestCallback taskListener = new SpeedTestCallback() {

    @Override
    public final void onStateChanged(int state, int percent, TaskProgress result) {

      switch (state) {

        case 24:
          transferResults[resultIndex] = (int) result.value;
          // Alternates 0, 1, 0, ... so a third report in one task overwrites the first.
          resultIndex = (resultIndex + 1) % 2;
          break;

        // On states 300, 312, 100 and 200, a result is built for the task that just ended.
        // environmentEnd is taken now and environmentBegin from when the task started. performTest
        // then starts the next task.
        case 300:
          pingResult = new ROSTTaskResultPing();
          pingResult.environmentBegin = environment;
          pingResult.environmentEnd = buildEnvironment();
          pingResult.environmentBegin.setTransferResult(transferResults[0]);
          pingResult.environmentEnd.setTransferResult(transferResults[1]);
          pingResult.beginTimestamp = stEngine.getBeginTimestamp();
          // A task counts as complete only if the test is no longer running and no error state
          // (501 to 509) was seen since the task started.
          pingResult.taskDidComplete = !running && (errorCode <= 0);
          pingResult.avgPingTime = stEngine.getPingAvg();
          pingResult.minPingTime = stEngine.getPingMin();
          pingResult.maxPingTime = stEngine.getPingMax();
          if (listener != null) {
            listener.onSpeedtestTaskDidFinish(ROSTType.ROSTTypePing, pingResult);
          }
          performTest();
          break;

        case 312:
          httpPingResult = new ROSTTaskResultPing();
          httpPingResult.environmentBegin = environment;
          httpPingResult.environmentEnd = buildEnvironment();
          httpPingResult.environmentBegin.setTransferResult(transferResults[0]);
          httpPingResult.environmentEnd.setTransferResult(transferResults[1]);
          httpPingResult.beginTimestamp = stEngine.getBeginTimestamp();
          httpPingResult.taskDidComplete = !running && (errorCode <= 0);
          httpPingResult.avgPingTime = stEngine.getHttpPingAvg();
          httpPingResult.minPingTime = stEngine.getHttpPingMin();
          httpPingResult.maxPingTime = stEngine.getHttpPingMax();
          if (listener != null) {
            listener.onSpeedtestTaskDidFinish(ROSTType.ROSTTypePingHttp, httpPingResult);
          }
          performTest();
          break;

        case 100:
          dlResult = new ROSTTaskResultDataTransfer();
          dlResult.environmentBegin = environment;
          dlResult.environmentEnd = buildEnvironment();
          dlResult.environmentBegin.setTransferResult(transferResults[0]);
          dlResult.environmentEnd.setTransferResult(transferResults[1]);
          dlResult.beginTimestamp = stEngine.getBeginTimestamp();
          dlResult.taskDidComplete = !running && (errorCode <= 0);
          dlResult.minTestResult = stEngine.getDownloadMin();
          dlResult.maxTestResult = stEngine.getDownloadMax();
          dlResult.avgTestResult = stEngine.getDownloadAvg();
          if (listener != null) {
            listener.onSpeedtestTaskDidFinish(ROSTType.ROSTTypeDownload, dlResult);
          }
          performTest();
          break;

        case 200:
          ulResult = new ROSTTaskResultDataTransfer();
          ulResult.environmentBegin = environment;
          ulResult.environmentEnd = buildEnvironment();
          ulResult.environmentBegin.setTransferResult(transferResults[0]);
          ulResult.environmentEnd.setTransferResult(transferResults[1]);
          ulResult.beginTimestamp = stEngine.getBeginTimestamp();
          ulResult.taskDidComplete = !running && (errorCode <= 0);
          ulResult.minTestResult = stEngine.getUploadMin();
          ulResult.maxTestResult = stEngine.getUploadMax();
          ulResult.avgTestResult = stEngine.getUploadAvg();
          if (listener != null) {
            listener.onSpeedtestTaskDidFinish(ROSTType.ROSTTypeUpload, ulResult);
          }
          performTest();
          break;

        case 400:
          startWebsiteTask();
          break;

        // State 602 moves on to the next task without building a result.
        case 602:
          performTest();
          break;

        case 1001:
          if (listener != null) {
            listener.onSpeedtestServerRequestDidStart();
          }
          break;

        case 1002:
          if (listener != null) {
            listener.onSpeedtestSkipped(ROSpeedTestListener.SKIP_REASON.SERVER_NOT_AVAILABLE);
          }
          break;

        case 1003:
          if (listener != null) {
            listener.onSpeedtestSkipped(ROSpeedTestListener.SKIP_REASON.IN_ROAMING);
          }
          break;

        // After the server request, the listener learns the speedtest id and the first step is
        // run.
        case 1000:
          if (listener != null) {
            listener.onSpeedtestServerRequestDidFinish();
            listener.onSpeedtestDidStart(Long.toString(stEngine.getSpeedtestId()));
          }
          performTest();
          break;

        default:
          break;
      }

      // Error states are only recorded here. They show up as taskDidComplete false in the next
      // task result.
      if ((state >= 501)
              && (state <= 509)) {
        errorCode = state;
      } else if (state == 1) {
        // this speed test will run no more
        stEngine.stop();
        if (listener != null) {
          listener.onSpeedtestDidFinish(Long.toString(stEngine.getSpeedtestId()));
        }

        stEngine.release();
        listener = null;
      } else {
        /**
         * now first calculate the type of task that caused the callback.
         * If the callback relates to any task that the caller
         * listens to, send the latest results back.
         */
        ROSTType resultType = null;
        // The state ranges map to task types; the ends 100, 200, 300 and 310 fall into none of
        // them. States outside these ranges send no progress.
        if ((100 < state) && (state < 200)) {
          resultType = ROSTType.ROSTTypeDownload;
        } else if ((200 < state) && (state < 300)) {
          resultType = ROSTType.ROSTTypeUpload;
        } else if ((300 < state) && (state < 310)) {
          resultType = ROSTType.ROSTTypePing;
        } else if ((310 < state) && (state <= 312)) {
          resultType = ROSTType.ROSTTypePingHttp;
        } else if ((400 < state) && (state <= 403)) {
          resultType = ROSTType.ROSTTypeWebsite;
        }
        if ((resultType != null) && (listener != null)) {
          long bytesPerSecond;
          if ((resultType == ROSTType.ROSTTypeDownload) || (resultType == ROSTType.ROSTTypeUpload)) {
            // Download and upload report throughput; the ping and website tasks report the
            // progress value.
            bytesPerSecond = result.throughput;
          } else {
            bytesPerSecond = result.value;
          }
          // percent is 0 to 100 and becomes a fraction, e.g. 45 gives 0.45.
          final double progress = percent / 100d;
          listener.onSpeedtestTask(resultType, progress, bytesPerSecond);
          new StringBuilder().append(resultType).append(" ").append(state).append(" ").append(progress).append(" ")
                  .append(bytesPerSecond).append(" ").append(result.toString());
        }
      }
    }
  };

  @Nullable
  private ROSpeedTestListener listener;

  /**
   * The integer values are what the config stores, so they must not change.
   */
  public enum ThroughputCalculationMethod {
    /** Average the complete result set */
    AVERAGE(0),
    /** Cut the 10 best and worst 40 of the result */
    SKIP_BEST10_WORST40(1),
    /** Cut the 10 best and worst 30 of the result */
    SKIP_BEST10_WORST30(2);

    private final int value;

    ThroughputCalculationMethod(int value) {
      this.value = value;
    }

    public final int toInteger() {
      return value;
    }

    public static ThroughputCalculationMethod fromInteger(final int value) {
      switch (value) {
        case 0:
          return AVERAGE;
        case 2:
          return SKIP_BEST10_WORST30;
        // Unknown values, e.g. 7, fall back to SKIP_BEST10_WORST40, the same as 1.
        case 1:
        default:
          return SKIP_BEST10_WORST40;
      }
    }
  }

  /**
   * Ordinals are used as indexes into pendingTaskFlags and taskTypes, so the order of these
   * constants must not change.
   */
  public enum ROSTType {
      /**
       * Identifies a download task.
       */
      ROSTTypeDownload,

      /**
       * Identifies an upload task.
       */
      ROSTTypeUpload,

      /**
       * Identifies PING HTTP task.
       */
      ROSTTypePingHttp,

      /**
       * Identifies PING ICMP tasks.
       */
      ROSTTypePing,

      /**
       * Identifies Web/HTTP tasks.
       */
      ROSTTypeWebsite
  }
}
