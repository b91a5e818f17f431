package com.telbedex.numberconverter;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
