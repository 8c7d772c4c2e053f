package com.selnovo.sweets;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
