package com.lorbevel.jft;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
