package com.veldato;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.veldato.cctbmx";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "datosllamadas";
  public static final int VERSION_CODE = 122;
  public static final String VERSION_NAME = "6.2.0.3";
  public static final String POLICYURL = "http://www.policy-site.example/download.html";
}
