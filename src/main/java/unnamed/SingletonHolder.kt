/*
 * Offers one shared instance through its companion; the class has no state or behavior.
 */
package unnamed

class SingletonHolder private constructor() {
    companion object {
        val instance = SingletonHolder()
    }
}
