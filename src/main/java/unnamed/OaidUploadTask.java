/*
 * Uploads one record of three identifiers built from static counters on IdStore, then clears those
 * counters. Because the counters are static, every instance reads and resets the same values.
 * Nothing is sent when the summed counters are zero or less.
 */
package unnamed;

import android.content.ContentValues;

class OaidUploadTask implements Runnable {
    final IdStore store;

    OaidUploadTask(IdStore owner) {
        this.store = owner;
    }

    @Override
    public void run() {
        // The sum only decides whether there is anything to upload; the three groups of counters
        // are then passed separately to computeId.
        int totalCount = IdStore.oaidCountC + IdStore.oaidCountB + IdStore.oaidCountA + IdStore.vaidCountType2;
        totalCount += IdStore.vaidCountC + IdStore.vaidCountB + IdStore.vaidCountA + IdStore.vaidCountType2;
        totalCount += IdStore.aaidCountC + IdStore.aaidCountB + IdStore.aaidCountA + IdStore.aaidCountD;

        if (totalCount <= 0) return;

        ContentValues[] valuesArray = new ContentValues[1];
        ContentValues values = new ContentValues();

        // Each identifier is computed from its own group of four counters together with the store.
        values.put("oaid", IdStore.computeId(this.store, IdStore.oaidCountC, IdStore.oaidCountB, IdStore.oaidCountA, IdStore.oaidCountD));
        values.put("vaid", IdStore.computeId(this.store, IdStore.vaidCountC, IdStore.vaidCountB, IdStore.vaidCountA, IdStore.vaidCountType2));
        values.put("aaid", IdStore.computeId(this.store, IdStore.aaidCountC, IdStore.aaidCountB, IdStore.aaidCountA, IdStore.aaidCountD));
        valuesArray[0] = values;

        IdStore.client.upload(7, "vivo", valuesArray);

        // 重置所有计数器
        IdStore.vaidCountC = 0;
        // Once the counters are cleared, later runs return early until the counters rise again.
        IdStore.vaidCountB = 0;
        IdStore.vaidCountA = 0;
        IdStore.vaidCountType2 = 0;
        IdStore.aaidCountC = 0;
        IdStore.aaidCountB = 0;
        IdStore.aaidCountA = 0;
        IdStore.aaidCountD = 0;
        IdStore.oaidCountC = 0;
        IdStore.oaidCountB = 0;
        IdStore.oaidCountA = 0;
        IdStore.oaidCountD = 0;
    }
}
