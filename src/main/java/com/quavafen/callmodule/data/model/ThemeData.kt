/*
 * Holds one call-show theme entry that ObjectBox stores, Android passes around as a Parcelable, a
 * multi-item adapter shows, and fastjson fills from JSON. Identity rests only on the id string, so
 * lists and sets treat two entries with the same id as the same theme, whatever their entityId.
 * The type, adLabel and showLikeCount codes are read through small boolean helpers. An attached
 * AdWorker lives on the entry until cancelAdWorker releases it. clone makes a copy by a Gson round
 * trip.
 */
package com.quavafen.callmodule.data.model

import android.os.Parcelable
import com.alibaba.fastjson.annotation.JSONField
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.Gson
import com.quavafen.callshow.StringDecoder
import com.xm.ark.adcore.core.AdWorker
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue
import unnamed.ErrorMessageBuilder
import unnamed.StoragePaths2

/**
 * entityId starts at 0, which ObjectBox takes as a not yet stored object. The fastjson names map
 * sourceUrlSmall onto detailCoverUrl and sourceUrl onto videoUrl. time and songName are val, so
 * they are fixed once the object is built.
 */
@Entity
@Parcelize
class ThemeData(

    /**
     * objectbox 主键
     * */
    @Id
    var entityId: Long = 0,

    /**
     * 主题id
     * */
    var id: String = "",

    /**
     * 图片
     * */
    var coverUrl: String = "",
    // 皮肤封面图
    @JSONField(name = "sourceUrlSmall")
    var detailCoverUrl: String = "",

    var shareUrl: String = "",
    /**
     * 皮肤名称
     * */
    var title: String = "",
    var showTitle: String = "",
    /**
     * 铃声
     * */
    var ringUrl: String = "",
    /**
     * 视频地址
     * */
    @JSONField(name = "sourceUrl")
    var videoUrl: String = "",

    /**
     * 点赞数
     * */
    var likeCount: Int = 0,
    /**
     * 是否显示点赞数
     * */
    var showLikeCount: Int = 0,

    /**
     * 类型 [3] 广告主题 [6] 信息流广告
     * */
    var type: Int = 0,

    /**
     * 主分类
     * */
    var categoryId: Int = 0,

    var status: Int = 0,

    var addType: Int = 0,

    var imageUrl: String = "",

    /**
     * author
     * */
    var author: String = "",

    /**
     * 模板类型
     * */
    var templateType: Int = 0,

    var isNew: Boolean = false,

    /**
     * 图片列表
     * */
    @kotlin.jvm.Transient
    var picUrlList: Array<String> = Array(9) { "" },

    @io.objectbox.annotation.Transient
    var advertisement: Advertisement?=null,


    /**
     * 广告Label：1:展示
     */
    var adLabel: Int = 0,
    var path: String = "",

    /**
     * 是否收藏
     * */
    var isLike: Boolean = false,
    /**
     * 是否下载
     * */
    var isDown: Boolean = false,
    /**
     * 是否当前主题 设置的主题
     * */
    var isCurrentTheme: Boolean = false,
    var isTheme: Boolean = false,
    /**
     * 是否是本地视频
     * */
    var isLocal: Boolean = false,

    /**
     * 封面颜色
     * */
    var coverColor: Int = 0,

    /**
     * 下载视频id
     * */
    var videoDownloadID: Long = 0,

    /**
     * 视频下载成功
     * */
    var isVideoDownloadSuccess: Boolean = false,
    /**
     * 图片下载成功
     * */
    var isImageDownloadSuccess: Boolean = false,

    var isShowSetShowBtn: Boolean = false,

    @kotlin.jvm.Transient
    var adWorker: @RawValue AdWorker? = null,
    var phoneNumber: String = "",
    /**
     * 来电铃声
     * */
    var ringtone: String = "",
    /**
     * 是否选中
     * */
    var isSelect: Boolean = false,
    var classifyId: String = "",
    /**
     * 当前页位置
     * */
    var currentPage: Long = 1,
    /**
     * 是否录制音频
     * */
    var isRecordAudio: Boolean = false,

    /**
     * 广告位id
     * */
    var adId: String = "",

    var tag: String = "",

    var isCurrentWechatTheme: Boolean = false,

    val time: Int = 0,

    /**
     * 铃声名字
     * */
    val songName: String = "",

    /**
     * 是否正在播放
     * */
    var isPlayingRingtone: Boolean = false,
    var ringtoneHot: Int = 0,
    var number: Int = 0,
    var payEnable: Boolean = false,


    ) : MultiItemEntity, Parcelable {

    // Always 0, so every entry uses one adapter view type, ads included.
    override fun getItemType(): Int {
        return 0
    }

    // 销毁并释放广告
    fun cancelAdWorker() {
        // Returning early makes a second call harmless.
        if (adWorker == null) {
            return
        }
        adWorker!!.destroy()
        // Clearing the field keeps destroy from being called twice on the same worker.
        adWorker = null
    }

    // 通过 Gson 序列化复制
    fun clone(): ThemeData {
        // Gson skips JVM-transient fields by default, so picUrlList and adWorker are not copied
        // and take their constructor defaults in the copy. advertisement is only
        // ObjectBox-transient, so it is serialized and carried over.
        val json = Gson().toJson(this, ThemeData::class.java)
        return Gson().fromJson(json, ThemeData::class.java)
    }

    override fun equals(other: Any?): Boolean {
        // A null or a non-ThemeData gives false. Otherwise only id is compared, so two entries
        // that both keep the default empty id count as equal.
        return if (other !is ThemeData) {
            false
        } else other.id == this.id
    }

    // This matches equals by hashing only id, so HashSet and HashMap lookups agree with equality.
    override fun hashCode(): Int = id.hashCode()

    fun isDetailsAd(): Boolean {
        // Type 3 marks a details ad theme.
        return type == 3
    }

    fun isFlowAd(): Boolean {
        // Type 6 marks a feed ad entry.
        return type == 6
    }

    // Only the value 1 turns the label on. 0, 2 or any other value hides it.
    val isShowLabel: Boolean
        get() = adLabel == 1

    val isShowLikeCount: Boolean
        get() = showLikeCount == 1

    // This is constant, so every entry reports true whatever its fields hold.
    val isVideo: Boolean
        get() = true

    val likeCountText: String
        get() = if (likeCount >= 10000) {
            StoragePaths2.getDecimalFormat().format(likeCount * 1.0 / 10000) + StringDecoder.decode("")
        } else {
            // Below 10000, including 0 and negative counts, the raw number is printed. For
            // example, 9999 gives "9999".
            likeCount.toString()
        }

    // 逐字段拼接描述文本
    override fun toString(): String {
        // Fields are appended in declaration order. Strings, ints and booleans go through the
        // ErrorMessageBuilder helpers. Longs, the array and the objects are appended directly,
        // each followed by a decoded separator.
        val builder = StringBuilder()
        builder.append(StringDecoder.decode(""))
        builder.append(entityId)
        builder.append(StringDecoder.decode(""))
        ErrorMessageBuilder.appendString(builder, id, "")
        ErrorMessageBuilder.appendString(builder, coverUrl, "")
        ErrorMessageBuilder.appendString(builder, detailCoverUrl, "")
        ErrorMessageBuilder.appendString(builder, shareUrl, "")
        ErrorMessageBuilder.appendString(builder, title, "")
        ErrorMessageBuilder.appendString(builder, showTitle, "")
        ErrorMessageBuilder.appendString(builder, ringUrl, "")
        ErrorMessageBuilder.appendString(builder, videoUrl, "")
        ErrorMessageBuilder.appendInt(builder, likeCount, "")
        ErrorMessageBuilder.appendInt(builder, showLikeCount, "")
        ErrorMessageBuilder.appendInt(builder, type, "")
        ErrorMessageBuilder.appendInt(builder, categoryId, "ARNCRlhNR0QF")
        ErrorMessageBuilder.appendInt(builder, status, "")
        ErrorMessageBuilder.appendInt(builder, addType, "")
        ErrorMessageBuilder.appendString(builder, imageUrl, "")
        ErrorMessageBuilder.appendString(builder, author, "")
        ErrorMessageBuilder.appendInt(builder, templateType, "")
        ErrorMessageBuilder.appendBoolean(builder, isNew, "")
        // contentToString prints the nine elements rather than the array's identity.
        builder.append(picUrlList.contentToString())
        builder.append(StringDecoder.decode(""))
        // A null advertisement or adWorker is written as the text "null".
        builder.append(advertisement)
        builder.append(StringDecoder.decode(""))
        ErrorMessageBuilder.appendInt(builder, adLabel, "")
        ErrorMessageBuilder.appendString(builder, path, "")
        ErrorMessageBuilder.appendBoolean(builder, isLike, "")
        ErrorMessageBuilder.appendBoolean(builder, isDown, "")
        ErrorMessageBuilder.appendBoolean(builder, isCurrentTheme, "")
        ErrorMessageBuilder.appendBoolean(builder, isTheme, "ARNYQXVWUVZUBQ==")
        ErrorMessageBuilder.appendBoolean(builder, isLocal, "")
        ErrorMessageBuilder.appendInt(builder, coverColor, "")
        builder.append(videoDownloadID)
        builder.append(StringDecoder.decode(""))
        ErrorMessageBuilder.appendBoolean(builder, isVideoDownloadSuccess, "")
        ErrorMessageBuilder.appendBoolean(builder, isImageDownloadSuccess, "")
        ErrorMessageBuilder.appendBoolean(builder, isShowSetShowBtn, "")
        builder.append(adWorker)
        builder.append(StringDecoder.decode(""))
        ErrorMessageBuilder.appendString(builder, phoneNumber, "")
        ErrorMessageBuilder.appendString(builder, ringtone, "")
        ErrorMessageBuilder.appendBoolean(builder, isSelect, "")
        ErrorMessageBuilder.appendString(builder, classifyId, "")
        builder.append(currentPage)
        builder.append(StringDecoder.decode(""))
        ErrorMessageBuilder.appendBoolean(builder, isRecordAudio, "")
        ErrorMessageBuilder.appendString(builder, adId, "")
        ErrorMessageBuilder.appendString(builder, tag, "")
        // The last field and the closing ')' are added by finishWithBoolean, which returns the
        // finished string.
        return ErrorMessageBuilder.finishWithBoolean(builder, isCurrentWechatTheme, ')')
    }
}
