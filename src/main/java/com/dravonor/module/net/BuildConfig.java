package com.dravonor.module.net;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE_NAME = "com.dravonor.module.net";
    public static final String BUILD_TYPE = "release";
    public static final String ENVIRONMENT = "stage2";
    public static final String HTTP = "[production:http://, preproduction:http://, stage1:http://, stage2:http://, stage3:http://]";
    public static final String HTTPS = "http://";
    public static final String ACTION = "";
    public static final String PRODUCTION_API = "api.production.example";
    public static final String PREPRODUCTION_API = "api.preproduction.example";
    public static final String STAGE1_API = "www.stage1.example:8080/";
    public static final String STAGE2_API = "203.0.113.1:8080/";
    public static final String STAGE3_API = "api3.beta.example";
    public static final String BASE_URL = "http://203.0.113.1:8080/";
}
