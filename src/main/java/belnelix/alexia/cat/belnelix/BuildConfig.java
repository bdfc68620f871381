package belnelix.alexia.cat.belnelix;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "belnelix.alexia.cat.belnelixSampleAcademy";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "SampleAcademy";
  public static final int VERSION_CODE = 75;
  public static final String VERSION_NAME = "1.9.0";
}
