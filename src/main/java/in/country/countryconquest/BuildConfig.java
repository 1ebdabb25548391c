package in.country.countryconquest;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
