package unnamed;

/** One permission the one-key fix works on, by its type id (1 float, 2 notification, 3 auto-start, 31, 32, 100). */
public class PermissionItem {

    private final int type;

    public PermissionItem(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
