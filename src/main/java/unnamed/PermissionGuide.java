package unnamed;

/** The guide that walks the user through one system settings page. */
public final class PermissionGuide {

    private PermissionGuide() {
    }

    /** Told about the guide's progress by the guide toast. */
    public interface Callback {
        void onGuideClosed();
    }
}
