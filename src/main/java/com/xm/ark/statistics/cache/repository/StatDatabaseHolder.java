/*
 * Lazily builds a single Room StatDatabase per process and hands out its DAO. The database file
 * name is a decoded prefix plus the current process name, which falls back to the package name and
 * is rewritten by two regex replacements. A volatile field with double-checked locking ensures
 * concurrent first callers share one instance.
 */
package com.xm.ark.statistics.cache.repository;

import android.content.Context;
import android.os.Build;

import androidx.room.Room;

import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.device.AppUtils;
import com.quavafen.callshow.StringDecoder;

public class StatDatabaseHolder {
    /**
     * volatile makes other threads see a fully constructed holder once the double-checked
     * assignment publishes it.
     */
    private volatile static StatDatabaseHolder instance;

    private final StatDatabase database;

    private StatDatabaseHolder() {
        Context context = ModuleService.getService(IModuleSceneAdService.class).getApplicationContext();
        String processName = AppUtils.getCurProcessName(context);
        // When the process name cannot be found, the package name is used instead, so the name is
        // never null when rewritten.
        if (processName == null) {
            processName = context.getPackageName();
        }
        // replaceAll treats its first argument as a regex, and the two substitutions run in order,
        // the second on the result of the first.
        processName = processName.replaceAll(StringDecoder.decode(""), StringDecoder.decode("")).
                replaceAll(StringDecoder.decode(""), StringDecoder.decode(""));
        // Appending the process name gives each process its own database file under a shared
        // prefix.
        database = Room.databaseBuilder(context, StatDatabase.class, StringDecoder.decode("") + processName).build();
    }

    public static StatDatabase getDatabase() {
        // The outer check skips locking after the first creation, and the inner check stops two
        // racing threads from both constructing a holder.
        if (instance == null) {
            synchronized (StatDatabaseHolder.class) {
                if (instance == null) {
                    instance = new StatDatabaseHolder();
                }
            }
        }
        StatDatabase StatDatabase = instance.database;
        if(67108864 > System.currentTimeMillis()){
                System.out.println("i will go to cinema but not a kfc");
            }
        return StatDatabase;
    }

    public static StatDao getStatDao() {
        // Goes through getDatabase, so the DAO always comes from the single per-process database.
        StatDao StatDao = getDatabase().getStatEventDao();
        if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
        return StatDao;
    }
}
