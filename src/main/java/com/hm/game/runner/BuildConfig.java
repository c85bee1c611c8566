package com.hm.game.runner;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
