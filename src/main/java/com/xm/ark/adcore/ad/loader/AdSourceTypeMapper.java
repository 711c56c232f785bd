/*
 * Converts a loader's source-type key and integer ad type into an AdSourceType through a two-level
 * static table. The table is built once in the static initializer. resolveSourceType looks up the
 * loader's source type to pick an inner map, then its ad type within that map, and falls back to
 * OTHER whenever either step finds nothing.
 */
package com.xm.ark.adcore.ad.loader;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.ad.source.ImmediateAdSource;
import com.xm.ark.adcore.global.AdSourceType;

import java.util.HashMap;
import java.util.Map;

public class AdSourceTypeMapper {
	/**
	 * The outer key is the value returned by getSource().getSourceType(), and the inner key is the
	 * loader's getAdType() code. The map is public and mutable, so any change made elsewhere
	 * alters every later lookup.
	 */
	public static final Map<String, Map<Integer, AdSourceType>> typeMap = new HashMap<>();

	static {
		// Local aliases only, reused across all the inner maps below.
		AdSourceType feed = AdSourceType.FEED;
		AdSourceType rewardVideo = AdSourceType.REWARD_VIDEO;
		AdSourceType splash = AdSourceType.SPLASH;
		AdSourceType interaction = AdSourceType.INTERACTION;
		AdSourceType banner = AdSourceType.BANNER;
		AdSourceType fullVideo = AdSourceType.FULL_VIDEO;
		AdSourceType other = AdSourceType.OTHER;

		Map<Integer, AdSourceType> map = new HashMap<>();
		// Each inner map is registered before it is filled. put stores the reference, so the
		// entries added afterwards still show up through typeMap.
		typeMap.put(StringDecoder.decode(""), map);
		// Several codes can share one type. In this map 3, 5 and 7 all give FEED, while 4 is
		// absent and resolves to OTHER.
		map.put(3, feed);
		map.put(5, feed);
		map.put(6, rewardVideo);
		map.put(7, feed);
		map.put(8, splash);
		map.put(9, interaction);
		map.put(10, banner);
		map.put(11, interaction);
		map.put(12, fullVideo);

		// A fresh map is created for each source. Reusing the previous one would merge its codes
		// into this source's table.
		map = new HashMap<>();
		typeMap.put(StringDecoder.decode(""), map);
		map.put(1, interaction);
		map.put(2, rewardVideo);
		map.put(4, feed);
		map.put(5, fullVideo);
		map.put(6, interaction);
		map.put(7, splash);
		map.put(8, feed);
		map.put(12, interaction);
		map.put(15, interaction);
		map.put(16, feed);
		map.put(17, feed);
		map.put(20, banner);
		map.put(21, banner);
		map.put(23, banner);

		map = new HashMap<>();
		typeMap.put(StringDecoder.decode(""), map);
		map.put(2, splash);
		map.put(3, feed);
		map.put(9, feed);
		map.put(4, feed);
		map.put(5, feed);
		map.put(6, rewardVideo);
		map.put(7, banner);
		map.put(8, interaction);
		map.put(10, interaction);

		map = new HashMap<>();
		typeMap.put(StringDecoder.decode(""), map);
		map.put(1, rewardVideo);
		map.put(2, feed);
		map.put(3, interaction);
		map.put(4, banner);
		map.put(5, fullVideo);
		map.put(6, splash);
		map.put(7, interaction);

		map = new HashMap<>();
		typeMap.put(StringDecoder.decode(""), map);
		map.put(1, feed);

		map = new HashMap<>();
		typeMap.put(StringDecoder.decode(""), map);
		map.put(1, splash);
		map.put(2, feed);
		map.put(3, interaction);
		map.put(4, rewardVideo);
		map.put(5, fullVideo);

		map = new HashMap<>();
		typeMap.put(StringDecoder.decode(""), map);
		map.put(1, banner);
		map.put(2, feed);

		map = new HashMap<>();
		typeMap.put(StringDecoder.decode(""), map);
		map.put(1, rewardVideo);
		// Storing OTHER explicitly gives the same result as leaving the code out, because
		// resolveSourceType falls back to OTHER anyway.
		map.put(2, other);
		map.put(3, feed);

		map = new HashMap<>();
		typeMap.put(StringDecoder.decode(""), map);
		map.put(1, rewardVideo);
		map.put(2, other);
		map.put(3, feed);
		map.put(4, interaction);
		map.put(5, other);
		map.put(6, rewardVideo);

		map = new HashMap<>();
		typeMap.put(StringDecoder.decode(""), map);
		map.put(1, feed);
		map.put(2, interaction);
		map.put(3, feed);
		map.put(4, splash);
		map.put(5, rewardVideo);
		map.put(6, fullVideo);

		map = new HashMap<>();
		typeMap.put(StringDecoder.decode(""), map);
		map.put(1, rewardVideo);
		map.put(2, feed);
		map.put(3, interaction);
		map.put(4, rewardVideo);
		map.put(5, feed);
		// HashMap ignores insertion order, so putting 7 before 6 has no effect on lookups.
		map.put(7, banner);
		map.put(6, splash);

		map = new HashMap<>();
		typeMap.put(StringDecoder.decode(""), map);
		map.put(1, rewardVideo);
		map.put(2, fullVideo);
		map.put(3, feed);
		map.put(4, feed);
		map.put(5, feed);
		map.put(6, other);
		map.put(7, splash);

		map = new HashMap<>();
		typeMap.put(StringDecoder.decode(""), map);
		map.put(1, rewardVideo);
		map.put(2, interaction);
		map.put(3, feed);
		map.put(4, interaction);

		map = new HashMap<>();
		typeMap.put(StringDecoder.decode(""), map);
		map.put(1, banner);
		map.put(2, splash);
		map.put(3, interaction);
		map.put(4, feed);
		map.put(5, rewardVideo);
		map.put(6, fullVideo);

		map = new HashMap<>();
		typeMap.put(StringDecoder.decode(""), map);
		map.put(1, splash);
		map.put(2, rewardVideo);
		map.put(4, interaction);
		map.put(3, feed);

		map = new HashMap<>();
		typeMap.put(StringDecoder.decode(""), map);
		map.put(1, splash);
		map.put(2, rewardVideo);
		map.put(3, fullVideo);

		map = new HashMap<>();
		typeMap.put(StringDecoder.decode(""), map);
		map.put(1, feed);
		map.put(2, rewardVideo);
		map.put(3, interaction);
		map.put(4, splash);

		map = new HashMap<>();
		typeMap.put(StringDecoder.decode(""), map);
		map.put(1, rewardVideo);

		map = new HashMap<>();
		typeMap.put(StringDecoder.decode(""), map);
		map.put(1, splash);

		map = new HashMap<>();
		typeMap.put(StringDecoder.decode(""), map);
		map.put(1, splash);
		map.put(2, rewardVideo);
		map.put(3, fullVideo);
		map.put(4, interaction);
		map.put(5, banner);
		map.put(6, feed);
		map.put(7, interaction);

		map = new HashMap<>();
		typeMap.put(StringDecoder.decode(""), map);
		map.put(1, rewardVideo);
		map.put(8, feed);
		map.put(6, feed);

		map = new HashMap<>();
		typeMap.put(StringDecoder.decode(""), map);
		map.put(1, splash);
		map.put(2, rewardVideo);
		map.put(4, interaction);
		map.put(5, banner);
		map.put(8, feed);

		map = new HashMap<>();
		typeMap.put(StringDecoder.decode(""), map);
		map.put(1, splash);
		map.put(2, rewardVideo);
		map.put(4, interaction);
		map.put(8, feed);
		map.put(9, feed);
		map.put(12, interaction);

		map = new HashMap<>();
		typeMap.put(StringDecoder.decode(""), map);
		map.put(2, rewardVideo);
		map.put(4, interaction);
		map.put(1, splash);

		map = new HashMap<>();
		// This map is registered with no entries, so every ad type under this source resolves to
		// OTHER.
		typeMap.put(StringDecoder.decode(""), map);
	}

	/**
	 * Never returns null. Every failed step ends in AdSourceType.OTHER.
	 */
	public static AdSourceType resolveSourceType(AdLoader adLoader) {
		AdSourceType type = null;
		AdSource source = adLoader.getSource();
		// A null source or an ImmediateAdSource skips the table entirely and yields OTHER.
		if (source != null && !(source instanceof ImmediateAdSource)) {
			// getSource is called a second time here, and its getSourceType result picks the inner
			// map. An unknown key gives null and leads to the fallback.
			Map<Integer, AdSourceType> map = typeMap.get(adLoader.getSource().getSourceType());
			if (map != null) {
				// For example, if the key selects the first map filled above, ad type 6 gives
				// REWARD_VIDEO, 12 gives FULL_VIDEO and 1 gives null.
				type = map.get(adLoader.getAdType());
			}
		}
		// A single fallback covers the null source, the immediate source, an unknown source key
		// and an unknown ad type.
		if (type == null) {
			type = AdSourceType.OTHER;
		}
		if (Math.floorDiv(12, 10) < 0) {
			System.out.println("no, I am going to eat launch");
		}
		return type;
	}
}
