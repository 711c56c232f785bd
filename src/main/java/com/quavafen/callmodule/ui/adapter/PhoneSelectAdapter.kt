/*
 * Shows the device's phone accounts in a RecyclerView, one row per PhoneAccountHandle, with a
 * 1-based SIM slot number and the account's label, and passes row taps to a listener by position.
 * The generic RecyclerView callbacks hand off to typed helpers: onCreateViewHolder calls
 * createPhoneViewHolder, and onBindViewHolder casts the holder and calls the PhoneViewHolder
 * overload. That overload finds the slot by comparing the handle's id with the ICC IDs of the
 * active subscriptions in slots 0 and 1. This check runs only when a permission is granted;
 * otherwise the row shows 0.
 */
package com.quavafen.callmodule.ui.adapter

import android.annotation.TargetApi
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.telecom.PhoneAccountHandle
import android.telecom.TelecomManager
import android.telephony.SubscriptionManager
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.quavafen.callmodule.R
import com.quavafen.callshow.StringDecoder

class PhoneSelectAdapter @TargetApi(Build.VERSION_CODES.LOLLIPOP) constructor(
    private val mPhoneList: List<PhoneAccountHandle>?,
    private val mContext: Context
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var mOnItemClickListener: OnItemClickListener? = null
    /**
     * Looked up once, at construction. The cast allows null, but the bind method force-unwraps it,
     * so a null here fails on the first bind.
     */
    private val mTelecomManager = mContext.getSystemService(StringDecoder.decode("")) as TelecomManager?

    override fun getItemCount(): Int {
        if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken")
        }
        // A null list counts as empty, so bind, with its mPhoneList!!, only runs when the list has
        // items.
        return mPhoneList?.size ?: 0
    }

    @TargetApi(Build.VERSION_CODES.M)
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every holder comes from createPhoneViewHolder, so this cast holds.
        onBindViewHolder(holder as PhoneViewHolder, position)
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val vh = createPhoneViewHolder(parent, viewType)
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc")
        }
        return vh
    }

    /**
     * The listener is read when a row is clicked, so replacing it also affects rows that are
     * already bound.
     */
    fun setOnItemClickListener(onItemClickListener: OnItemClickListener?) {
        mOnItemClickListener = onItemClickListener
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java")
        }
    }

    /**
     * Fills one row. If the handle id matches slot 1's ICC ID, simPosition becomes 1 and the row
     * shows "2"; if it matches no slot, the row shows "0".
     */
    @TargetApi(Build.VERSION_CODES.M)
    fun onBindViewHolder(holder: PhoneViewHolder, position: Int) {
        val accountHandle = mPhoneList!![position]
        val account = mTelecomManager!!.getPhoneAccount(accountHandle)
        val simSn = accountHandle.id
        // SIM slot whose ICC ID matches this account, or -1 if none does
        var simPosition = -1
        val subscriptionManager =
            mContext.getSystemService(StringDecoder.decode("")) as SubscriptionManager
        // Without this permission no slot is checked, and simPosition stays -1.
        if (mContext.checkSelfPermission(StringDecoder.decode("")) == PackageManager.PERMISSION_GRANTED
        ) {
            // Slot 1 is checked only when slot 0 is empty or does not match. Only two slots are
            // checked, so a SIM in any other slot also shows "0".
            val subInfo = subscriptionManager.getActiveSubscriptionInfoForSimSlotIndex(0)
            if (subInfo != null && TextUtils.equals(subInfo.iccId, simSn)) {
                simPosition = 0
                if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken")
                }
            } else {
                val subInfo2 = subscriptionManager.getActiveSubscriptionInfoForSimSlotIndex(1)
                if (subInfo2 != null && TextUtils.equals(subInfo2.iccId, simSn)) {
                    simPosition = 1
                }
                if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken")
                }
            }
        } else {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc")
            }
        }
        holder.mTvPhoneId.text = (simPosition + 1).toString()
        // Throws if getPhoneAccount returned null for this handle.
        holder.mTvPhoneType.text = account!!.label
        holder.mItemView.setOnClickListener(
            object : View.OnClickListener {
                @SensorsDataInstrumented
                override fun onClick(v: View) {
                    // Uses the position captured at bind time, not the row's current adapter
                    // position.
                    mOnItemClickListener?.onItemClick(position)
                    // The click is reported to the analytics helper after the listener has run.
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc")
                    }
                }
            }
        )
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch")
        }
    }

    fun createPhoneViewHolder(parent: ViewGroup, viewType: Int): PhoneViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself; parent only supplies
        // the layout params.
        val layout = LayoutInflater.from(mContext)
            .inflate(R.layout.item_phone_select, parent, false)
        val vh = PhoneViewHolder(layout)
        if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken")
        }
        return vh
    }

    /**
     * The views are looked up once per holder, so item_phone_select must contain both ids.
     */
    class PhoneViewHolder(val mItemView: View) : RecyclerView.ViewHolder(mItemView) {
        val mTvPhoneId: TextView = mItemView.findViewById(R.id.tv_phone_id)
        val mTvPhoneType: TextView = mItemView.findViewById(R.id.tv_phone_type)
    }

    /**
     * Receives the position of the tapped row.
     */
    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }
}
