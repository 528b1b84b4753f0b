package analytics2;

/**
 * Debug mode of the analytics SDK (AnalyticsFacade.setDebugMode).
 */
class GlobalFlags {
    static boolean enabled = false;
}
