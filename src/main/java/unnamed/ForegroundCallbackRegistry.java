package unnamed;

/** Tells registered callbacks when the app goes to the foreground (true) or the background (false). */
public interface ForegroundCallbackRegistry {
    void addListener(FlagCallback listener);

    void removeListener(FlagCallback listener);
}
