package unnamed;

/** A listener of the statistics cache worker. */
interface TaskListener {
}
