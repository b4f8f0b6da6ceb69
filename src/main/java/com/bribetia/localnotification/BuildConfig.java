package com.bribetia.localnotification;

public final class BuildConfig {
    public static final boolean DEBUG = true;
}
