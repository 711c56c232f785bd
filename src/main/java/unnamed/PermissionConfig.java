package unnamed;

import java.util.List;

/** The settings pages known for this ROM (handed to RomPermissionManager2.setCallback). */
public class PermissionConfig {

    private final List<GuideItem> guideItems;

    public PermissionConfig(List<GuideItem> guideItems) {
        this.guideItems = guideItems;
    }

    public List<GuideItem> getGuideItems() {
        return guideItems;
    }
}
