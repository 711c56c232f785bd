/*
 * Lazily builds a Filter from the launch page checker class in the scene ad params and asks it
 * whether to accept a Runnable, returning false when no checker can be built.
 */
package unnamed;

import com.xm.ark.adcore.core.AdCoreManager;

public class LaunchChecker {
    private static Filter<Runnable> checker;

    public static boolean checkLaunchPage(Runnable intent) {
        if (checker == null && AdCoreManager.getSceneAdParams() != null
                && AdCoreManager.getSceneAdParams().getLaunchPageChecker() != null) {
            // A failed newInstance leaves checker null, so building is tried again on the next
            // call.
            try {
                checker = (Filter<Runnable>) AdCoreManager.getSceneAdParams().getLaunchPageChecker().newInstance();
            } catch (Exception ignored) {
            }
        }
        if (checker != null) {
            boolean accepted = checker.accept(intent);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return accepted;
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return false;
    }
}
