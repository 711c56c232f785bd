/*
 * Keeps ThemeData records in one ObjectBox box, with queries by the isTheme, isCurrentTheme and
 * isLike flags, by phone number, and by classifyId and currentPage. Because a single record can
 * appear in several of these lists, unliking removes a record only when it is not the current
 * theme. addLike(ThemeData) also sends theme parameters through ThemeShowViewModel and toggles the
 * record in StoragePaths2's theme list. putClassTheme replaces the cached themes of a
 * classification while keeping the stored current theme object. As in TabDao, the box is resolved
 * on first use, so ObjectBox.init must come first.
 */
package com.quavafen.callmodule.data.local.dao

import android.os.Build
import com.quavafen.callmodule.data.local.ObjectBox
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.data.model.ThemeData_
import com.quavafen.callmodule.vm.ThemeShowViewModel
import com.quavafen.callshow.StringDecoder
import io.objectbox.Box
import io.objectbox.kotlin.query
import io.objectbox.query.QueryBuilder
import unnamed.StoragePaths2

object ThemeDao {
    private val themeDataBox: Box<ThemeData> = ObjectBox.store.boxFor(ThemeData::class.java)

    fun getThemeDataBox(): Box<ThemeData> {
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return themeDataBox
    }

    fun put(themeData: ThemeData): Long {
        // Box.put returns the id of the stored entity, and this method returns it to the caller.
        val put = themeDataBox.put(themeData)
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return put
    }

    fun remove(themeData: ThemeData): Boolean {
        val remove = themeDataBox.remove(themeData)
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return remove
    }

    /**
     * apply hands the Boolean back unchanged, so the result is true when at least one isTheme
     * record exists.
     */
    fun hasSetTheme() = getContactThemeList().isNotEmpty().apply {
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    /**
     * 获取通讯信息单独设定的视频
     */
    fun getContactThemeList(): List<ThemeData> {
        val query = themeDataBox.query {
            equal(ThemeData_.isTheme, true)
        }
        val find = query.find()
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return find
    }

    @JvmStatic
    fun getSingleContactTheme(phoneNumber: String?): ThemeData? {
        var query: ThemeData? = null
        if (!phoneNumber.isNullOrEmpty()) {
            val query1 = themeDataBox.query {
                equal(ThemeData_.phoneNumber, phoneNumber, QueryBuilder.StringOrder.CASE_INSENSITIVE)
            }
            query = query1.findFirst()
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
        return query
    }

    @JvmStatic
    fun getCurrentSettingTheme(): ThemeData? {
        // If more than one record is flagged as current, findFirst returns only one of them.
        val maxBy: ThemeData? = themeDataBox.query {
            equal(ThemeData_.isCurrentTheme, true)
        }.findFirst()
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
        return maxBy
    }

    /**
     * 将主题标记为未收藏并保存到数据库
     */
    fun cancelLike(themeData: ThemeData) {
        // Changes the caller's object as well as the stored copy, so the caller also sees isLike
        // set to false.
        themeData.isLike = false
        themeDataBox.put(themeData)
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    /**
     * 喜欢列表插入数据库
     */
    suspend fun addLike(dataList: List<ThemeData>) {
        dataList.forEach {
            getThemeDataBox().put(it)
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }

    /**
     * 点赞：获取到数据后，更新当前id的信息
     */
    suspend fun addLike(themeData: ThemeData) {
        // Toggles the like state and adjusts the count to match. For example, isLike false with
        // likeCount 5 becomes true with 6, and a second call gives false with 5.
        themeData.isLike = !themeData.isLike
        themeData.likeCount += if (themeData.isLike) 1 else -1
        if (themeData.isLike) {
            ThemeShowViewModel.sendThemeParams(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                themeData.id
            )
            getThemeDataBox().put(themeData)
        } else if (themeData.isCurrentTheme) {
            getThemeDataBox().put(themeData)
        } else if (themeData.entityId > 0) {
            getThemeDataBox().remove(themeData)
        }
        val instance = StoragePaths2
        // Membership relies on ThemeData equality and is toggled whatever the new isLike value is.
        if (instance.getThemeList().contains(themeData)) {
            instance.getThemeList().remove(themeData)
        } else {
            instance.getThemeList().add(themeData)
        }
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    suspend fun cancelLike(id: String) {
        // Matches the id string ignoring case; when no record is found, the method returns without
        // changing anything.
        val themeData = getThemeDataBox().query()
            .equal(ThemeData_.id, id, QueryBuilder.StringOrder.CASE_INSENSITIVE)
            .build()
            .findFirst() ?: kotlin.run {
            for (i in 0 until 10) {
            }
            return
        }
        // Follows the same rule as addLike: a current theme stays stored with only isLike cleared,
        // and any other record is deleted.
        if (themeData.isCurrentTheme) {
            themeData.isLike = false
            getThemeDataBox().put(themeData)
        } else {
            getThemeDataBox().remove(themeData)
        }
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }

    fun putClassTheme(themeList: List<ThemeData>, classifyId: String, currentPage: Long) {
        var themeList = themeList
        // If a current theme is stored and an incoming item has the same videoUrl, that item is
        // replaced by the stored object, so isCurrentTheme and its other stored fields survive the
        // rewrite.
        val preSetVideo = getCurrentSettingTheme()
        val mutableThemeList = themeList.toMutableList()
        if (preSetVideo != null) {
            var index = -1
            // The whole list is scanned, so the last matching index wins. For example, matches at
            // 1 and 4 replace index 4.
            themeList.forEachIndexed { i, data ->
                if (data.videoUrl.equals(preSetVideo.videoUrl)) {
                    index = i
                }
            }
            if (index != -1) {
                mutableThemeList.also {
                    it[index] = preSetVideo
                }
            }
        }
        val query = themeDataBox.query {
            equal(ThemeData_.classifyId, classifyId, QueryBuilder.StringOrder.CASE_INSENSITIVE)
        }
        // Deletes every record with this classifyId across all pages, not only currentPage, before
        // the new list is written.
        query.remove()
        themeList = mutableThemeList
        themeList.forEach {
            it.classifyId = classifyId
            it.currentPage = currentPage
            // Items without an advertisement get an empty adId.
            it.adId = it.advertisement?.redirectId ?: ""
            getThemeDataBox().put(it)
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }

    fun getClassThemeByPage(classifyId: String, pageNo: Long): MutableList<ThemeData> {
        val query = themeDataBox.query {
            // The two conditions must both hold, and a page that was never cached gives an empty
            // list.
            equal(ThemeData_.classifyId, classifyId, QueryBuilder.StringOrder.CASE_INSENSITIVE)
            equal(ThemeData_.currentPage, pageNo)
        }
        val find = query.find()
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
        return find
    }

    fun removeClassThemeByPage(classifyId: String, pageNo: Long): Long {
        val query = themeDataBox.query {
            equal(ThemeData_.classifyId, classifyId, QueryBuilder.StringOrder.CASE_INSENSITIVE)
            equal(ThemeData_.currentPage, pageNo)
        }
        // Returns the number of records deleted for that classification page.
        val query1 = query.remove()
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return query1
    }

    /**
     * Returns every liked theme across all classifications.
     */
    suspend fun getLikeThemeList(): List<ThemeData> =
        getThemeDataBox().query { equal(ThemeData_.isLike, true) }.find().also {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("i am a java")
            }
        }
}
