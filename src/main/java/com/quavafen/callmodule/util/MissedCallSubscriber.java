/*
 * Runs on the IO thread set by showMissedCalls and picks at most one call to notify: it checks
 * call-log permission, reads today's calls and emits the first missed one that is not yet stored.
 */
package com.quavafen.callmodule.util;

import android.content.Context;

import com.quavafen.callmodule.data.model.CallLogEntity;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.lang.ref.WeakReference;
import java.util.List;

final class MissedCallSubscriber implements ObservableOnSubscribe<CallLogEntity> {
    final WeakReference contextRef;

    MissedCallSubscriber(WeakReference contextRef) {
        this.contextRef = contextRef;
    }

    @Override
    public void subscribe(ObservableEmitter<CallLogEntity> emitter) throws Exception {
        // A collected context reaches hasCallLogPermission as null and yields false, so the stream
        // just completes empty.
        if (CallLogHelper.hasCallLogPermission((Context)this.contextRef.get())) {
            boolean found = false;
            List<CallLogEntity> recentCallList = CallLogHelper.queryRecentCalls((Context)this.contextRef.get());

            // Emit only the first missed call (type 3) not yet stored
            for (CallLogEntity item : recentCallList) {
                // Type 3 is CallLog.Calls.MISSED_TYPE. found is checked last, so isCallIdSaved
                // still runs for later missed calls after one has been emitted, but only the first
                // emission happens.
                if (item.getType() == 3 && !CallLogHelper.isCallIdSaved(item.getCallId()) && !found) {
                    emitter.onNext(item);
                    found = true;
                }
            }
        }

        // The stream completes in every case, even without permission, so the consumer is not left
        // waiting.
        emitter.onComplete();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
}
