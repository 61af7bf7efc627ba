package com.example.base;

/**
 * XML resource ids; non-final, so they are read at run time.
 */
public final class R$xml {
  public static int network_security_config = 2132017155;
  public static int provider_paths = 2132017156;

  private R$xml() {}
}
