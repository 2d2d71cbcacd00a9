package com.nio.pe.lib.keys;

public final class R {
  private R() {}
}
