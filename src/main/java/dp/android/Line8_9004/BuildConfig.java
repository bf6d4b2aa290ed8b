package dp.android.Line8_9004;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
