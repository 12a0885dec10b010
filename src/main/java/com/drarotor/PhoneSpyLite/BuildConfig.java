package com.drarotor.PhoneSpyLite;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
