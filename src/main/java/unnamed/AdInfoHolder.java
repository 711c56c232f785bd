/*
 * Plain mutable holder pairing a nullable Boolean enabled flag with a text label.
 */
package unnamed;

class AdInfoHolder {
    Boolean enabled;
    String label;

    AdInfoHolder() {
    }
}
