package unnamed;

/** Base type of {@link ContentBoundsView}. */
public interface BoundsProvider {
}
