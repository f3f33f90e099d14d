package com.velsania.android.zhiyuanzhe;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
