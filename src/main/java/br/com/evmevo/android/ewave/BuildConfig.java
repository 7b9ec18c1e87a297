package br.com.evmevo.android.ewave;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  @Deprecated
  public static final String APPLICATION_ID = "br.com.evmevo.android.ewave";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = -1;
  public static final String VERSION_NAME = "";
  public static final String EWAVE_PASSWORD = "<EWAVE_PASSWORD>";
  public static final String EWAVE_USER_ID = "<EWAVE_USER_ID>";
  public static final String LIBRARY_PACKAGE_NAME = "br.com.evmevo.android.ewave";
}
