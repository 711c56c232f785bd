/*
 * Pair of two strings, set once in the constructor and only read afterwards.
 */
package unnamed;

import android.os.Build;

public class StringPair {
    /**
     * Both empty-string initializers are overwritten by the constructor, so a null argument makes
     * the matching getter return null.
     */
    private String first = "";
    private String second = "";


    public StringPair(String first, String second) {
        this.first = first;
        this.second = second;
    }

    public String getFirst() {
        String first1 = first;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return first1;
    }

    public String getSecond() {
        String second1 = second;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return second1;
    }
}
