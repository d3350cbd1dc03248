package com.symezo.turbot;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
