/*
 * Immutable wrapper that carries a single LaunchHelper config as a public final field.
 */
package unnamed;

public final class AdHolder {
    public final LaunchHelper config;

    public AdHolder(LaunchHelper config) {
        this.config = config;
    }
}
