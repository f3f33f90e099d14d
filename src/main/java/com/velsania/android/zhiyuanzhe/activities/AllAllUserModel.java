package com.velsania.android.zhiyuanzhe.activities;

public class AllAllUserModel {
}
