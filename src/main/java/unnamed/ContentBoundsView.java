/*
 * Extends BoundsProvider with the four edges of a view's content area.
 */
package unnamed;

public interface ContentBoundsView extends BoundsProvider {
    int getContentTop();

    int getContentBottom();

    int getContentLeft();

    int getContentRight();
}
