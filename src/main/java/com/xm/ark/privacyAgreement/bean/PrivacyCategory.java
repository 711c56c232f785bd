/*
 * Holds category tags as string constants, split by blank lines into three groups, each value
 * produced by StringDecoder.decode when the interface is first initialized.
 */
package com.xm.ark.privacyAgreement.bean;

import com.quavafen.callshow.StringDecoder;

/**
 * Interface fields are implicitly public, static and final, so code can read them as
 * PrivacyCategory.NAME or through an implementing class.
 */
public interface PrivacyCategory {
    /**
     * Because each value comes from a method call, these are not compile-time constants: they are
     * not inlined into callers, cannot be used as switch case labels, and are computed once, in
     * declaration order, when a field is first read.
     */
    String STEP = StringDecoder.decode("");
    String IDIOM = StringDecoder.decode("");
    String ANSWER = StringDecoder.decode("");
    String SPELLING = StringDecoder.decode("");
    String CHARACTER = StringDecoder.decode("");
    String WORD = StringDecoder.decode("");
    String EC = StringDecoder.decode("");

    /**
     * Compare these values with equals; == would depend on whether the decoder hands back the same
     * String instance as the one being compared.
     */
    String SYNTHETIC = StringDecoder.decode("");
    String LINK = StringDecoder.decode("");
    String CLEAN_GAME = StringDecoder.decode("");
    String SIMULATION = StringDecoder.decode("");
    String BUSINESS = StringDecoder.decode("");
    String TOWER_DEFENSE = StringDecoder.decode("");
    String SONG = StringDecoder.decode("");
    String XIUXIAN = StringDecoder.decode("");
    String XILIANG_GAME = StringDecoder.decode("");
    String LUCKY_MONEY = StringDecoder.decode("");
    String ROLE_PLAY = StringDecoder.decode("");

    /**
     * Every field in this group, like the others, is evaluated during the same initialization, so
     * an exception from any single decode call fails initialization of the whole interface.
     */
    String GAME_BOX = StringDecoder.decode("");
    String CLEAN = StringDecoder.decode("");
    String CALLSHOW = StringDecoder.decode("");
    String LAIDIANSHAN = StringDecoder.decode("");
    String WIFI = StringDecoder.decode("");
    String CHARGE = StringDecoder.decode("");
    String BATTERY = StringDecoder.decode("");
    String BROWSER = StringDecoder.decode("");
    String INPUT = StringDecoder.decode("");
    String WEATHER = StringDecoder.decode("");
    String CALENDAR = StringDecoder.decode("");
    String TRAFFIC = StringDecoder.decode("");
    String BILL = StringDecoder.decode("");
    String RING = StringDecoder.decode("");
    String WALLPAPER = StringDecoder.decode("");
    String INTEGRAL_WALL = StringDecoder.decode("");
    String KOI = StringDecoder.decode("");
    String CAMERA = StringDecoder.decode("");
    String VIDEO_EDITOR = StringDecoder.decode("");
    String CAR = StringDecoder.decode("");
    String SHORT_VIDEO = StringDecoder.decode("");
    String MAP = StringDecoder.decode("");
    String SLOT = StringDecoder.decode("");
    String OTHER = StringDecoder.decode("");
    String GAME_2048 = StringDecoder.decode("");
    String PLINKO = StringDecoder.decode("");
    String TEST = StringDecoder.decode("");
    String PLACE = StringDecoder.decode("");
    String CULTIVATE = StringDecoder.decode("");
    String FIND = StringDecoder.decode("");
    String BIG_WORD = StringDecoder.decode("");
    String MAGNIFIER = StringDecoder.decode("");
    String LIGHT_HEALTHY = StringDecoder.decode("");
    String ROGUELIKE = StringDecoder.decode("");
    String EMULATOR = StringDecoder.decode("");
    String NOVEL = StringDecoder.decode("");
    String FILE_MANAGER = StringDecoder.decode("");
    String VOICE_LIVE = StringDecoder.decode("");
    String ATTENDANCE = StringDecoder.decode("");
    String MENSTRUATION = StringDecoder.decode("");
    String SCAN = StringDecoder.decode("");
    String WIDGET = StringDecoder.decode("");
    String SHORT_DRAMA = StringDecoder.decode("");
}
