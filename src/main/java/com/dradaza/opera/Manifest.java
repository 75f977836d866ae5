package com.dradaza.opera;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE="com.dradaza.hmopera.permission.JPUSH_MESSAGE";
  }
}
