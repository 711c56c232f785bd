package unnamed;

/** An app whose ad was clicked and whose install is awaited; given up a day after the click. */
public class PendingInstall {

    private static final long EXPIRY_MILLIS = 24L * 60 * 60 * 1000;

    private String packageName;
    private long clickTime;
    private String adJson;

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setClickTime(long clickTime) {
        this.clickTime = clickTime;
    }

    public String getAdJson() {
        return adJson;
    }

    public void setAdJson(String adJson) {
        this.adJson = adJson;
    }

    public boolean isExpired() {
        return System.currentTimeMillis() - clickTime > EXPIRY_MILLIS;
    }
}
