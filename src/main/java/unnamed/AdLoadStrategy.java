package unnamed;

/** A way of choosing among loaded ads (the cache selectors implement it). */
public interface AdLoadStrategy {
}
