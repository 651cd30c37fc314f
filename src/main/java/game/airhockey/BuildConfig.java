package game.airhockey;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
