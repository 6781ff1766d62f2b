package com.jalberen.zwjkbd2019v2;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
}
