package com.belvidor.cronee;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
