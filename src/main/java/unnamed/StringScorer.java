/*
 * Single-method contract that maps a string to an integer score.
 */
package unnamed;

public interface StringScorer {
    int computeScore(String target);
}
