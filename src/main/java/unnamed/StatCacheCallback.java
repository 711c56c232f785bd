package unnamed;

/** Marks a statistics cache controller as the receiver of its uploads' results. */
public interface StatCacheCallback {
}
