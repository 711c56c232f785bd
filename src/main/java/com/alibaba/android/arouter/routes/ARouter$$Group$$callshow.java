/*
 * Fills ARouter's table for the callshow group with four activity routes and three fragment
 * routes. ARouter calls loadInto the first time a path in this group is navigated to, and each key
 * is the path callers pass.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.quavafen.callmodule.dialog.InsidePushDialog;
import com.quavafen.callmodule.ringtone.activity.DailySpecialSongActivity;
import com.quavafen.callmodule.ringtone.fragment.RingtoneCategoryFrag;
import com.quavafen.callmodule.subject.activity.SubjectDetailActivity;
import com.quavafen.callmodule.subject.fragment.SubjectListFrag;
import com.quavafen.callmodule.ui.activity.FixToolActivity;
import com.quavafen.callmodule.ui.fragment.ThemeListFragment;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$callshow implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The map names each extra the target takes, with ARouter's type code for it. ARouter uses
    // these codes to turn values given as text, such as URI query parameters, into typed extras.
    // Every route here has -1 and Integer.MIN_VALUE as its last two arguments.
    atlas.put("/callshow/DailySpecialSongActivity", RouteMeta.build(RouteType.ACTIVITY, DailySpecialSongActivity.class, "/callshow/dailyspecialsongactivity", "callshow", new HashMap<String, Integer>(){{put("categoryId", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/callshow/FixToolActivity", RouteMeta.build(RouteType.ACTIVITY, FixToolActivity.class, "/callshow/fixtoolactivity", "callshow", new HashMap<String, Integer>(){{put("fromPath", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/callshow/InsidePushDialog", RouteMeta.build(RouteType.ACTIVITY, InsidePushDialog.class, "/callshow/insidepushdialog", "callshow", new HashMap<String, Integer>(){{put("style", 3); }}, -1, Integer.MIN_VALUE));
    // The path says RingtoneClassifyFragment but the class is RingtoneCategoryFrag, so search by
    // path. For a FRAGMENT route, navigation gives back a fragment instance rather than starting a
    // screen.
    atlas.put("/callshow/RingtoneClassifyFragment", RouteMeta.build(RouteType.FRAGMENT, RingtoneCategoryFrag.class, "/callshow/ringtoneclassifyfragment", "callshow", null, -1, Integer.MIN_VALUE));
    // There are three extras: category_id uses the same code as categoryId above, and
    // category_name and category_desc use the same code as fromPath.
    atlas.put("/callshow/SubjectDetailActivity", RouteMeta.build(RouteType.ACTIVITY, SubjectDetailActivity.class, "/callshow/subjectdetailactivity", "callshow", new HashMap<String, Integer>(){{put("category_id", 3); put("category_name", 8); put("category_desc", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/callshow/SubjectListFragment", RouteMeta.build(RouteType.FRAGMENT, SubjectListFrag.class, "/callshow/subjectlistfragment", "callshow", null, -1, Integer.MIN_VALUE));
    atlas.put("/callshow/ThemeListFragment", RouteMeta.build(RouteType.FRAGMENT, ThemeListFragment.class, "/callshow/themelistfragment", "callshow", null, -1, Integer.MIN_VALUE));
  }
}
