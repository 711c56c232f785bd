/*
 * Resolves a phone number's first seven digits to location details by binary-searching a
 * little-endian index in an asset file, then fills the shared PhoneNumberInfo. The whole asset is
 * loaded into memory. A header int is skipped, the next int marks where the 9-byte index entries
 * begin, and the bytes before that hold zero-terminated text records. Every exit, including a
 * caught exception, passes info to the callback, matched or not.
 */
package com.quavafen.callmodule.util

import android.content.Context
import android.os.Build
import com.quavafen.callmodule.data.model.PhoneNumberInfo
import com.quavafen.callshow.StringDecoder
import unnamed.ResultConsumer
import java.io.ByteArrayOutputStream
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.charset.StandardCharsets

class PhoneNumberLookupTask(
    private val context: Context, private val phoneNumber: String, private val callback: ResultConsumer<PhoneNumberInfo>, private val info: PhoneNumberInfo
) : Runnable {
    override fun run() {
        try {
            // Slot 0 stays null, so a type byte of 0 gives a null phone type, and a byte above 6
            // or a negative one throws into the catch.
            val types = arrayOfNulls<String>(7)
            types[1] = StringDecoder.decode("")
            types[2] = StringDecoder.decode("")
            types[3] = StringDecoder.decode("")
            types[4] = StringDecoder.decode("")
            types[5] = StringDecoder.decode("")
            types[6] = StringDecoder.decode("")

            val inputStream = context.getAssets().open(StringDecoder.decode(""))
            val byteArrayOutputStream = ByteArrayOutputStream(inputStream.available())
            val buffer = ByteArray(1024)
            var bytesRead: Int
            while ((inputStream.read(buffer).also { bytesRead = it }) != -1) {
                byteArrayOutputStream.write(buffer, 0, bytesRead)
            }
            val datBytes = byteArrayOutputStream.toByteArray()

            val datByteBuffer = ByteBuffer.wrap(datBytes)
            datByteBuffer.order(ByteOrder.LITTLE_ENDIAN)

            datByteBuffer.getInt()

            val firstOffset = datByteBuffer.getInt() // 第一个Offset索引

            // Each entry is a prefix int, a record offset int and a type byte; for example 1000
            // bytes with firstOffset 100 gives (1000 - 100) / 9 = 100 entries.
            val total = (datBytes.size - firstOffset) / 9

            val start = 0
            val end = total
            // Takes the first seven characters and then drops spaces, so "1381234 5678" gives
            // 1381234 but "138 1234" gives 138123. Input shorter than seven characters, or with
            // other non-digits, throws into the catch.
            val find = phoneNumber.substring(0, 7)
            val key = Integer.parseInt(find.replace(" ", ""))

            var uNumFindTmp = 0
            var uCurNumTmp = 0
            var uCurCityIndexTmp = 0
            var uDataOffsetBegin = 0
            var uDataOffsetEnd = 0

            var left = start
            var right = end
            var mid: Int

            // right starts at total, one past the last entry, so with 100 entries mid can reach
            // 100, and the index check below then returns info unfilled. Entries must be sorted by
            // prefix for the halving to work.
            while (left <= right) {
                mid = (left + right) shr 1
                val index = firstOffset + mid * (4 + 4 + 1)
                if (index >= datBytes.size) {
                    callback.accept(info)
                    if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        println("code to eat roast chicken")
                    }
                    return
                }

                (datByteBuffer as Buffer).position(index)
                uCurNumTmp = datByteBuffer.getInt() // 电话前7位
                if (uCurNumTmp > key) {
                    right = mid - 1
                } else if (uCurNumTmp < key) {
                    left = mid + 1
                } else { // found == key
                    uDataOffsetBegin = datByteBuffer.getInt() // 对应的Record偏移
                    uCurCityIndexTmp = datByteBuffer.get().toInt() // 电话类型
                    uNumFindTmp = uDataOffsetBegin
                    uDataOffsetEnd = uDataOffsetBegin - 1 // length -1 when no terminator is found
                    // The scan stops at firstOffset, so a record never runs into the index. A
                    // record at 40 whose zero byte sits at 52 gives an end of 52 and a 12-byte
                    // string.
                    while (uNumFindTmp < firstOffset) { // each Record
                        if (datBytes[uNumFindTmp++].toInt() == 0x00) { // end of record
                            uDataOffsetEnd = uNumFindTmp - 1
                            break
                        }
                    }

                    val result = String(datBytes, uDataOffsetBegin, uDataOffsetEnd - uDataOffsetBegin, StandardCharsets.UTF_8)
                    // A record needs at least four fields; with fewer, the setters before the
                    // failing index have already run, so the catch hands back a partly filled
                    // info.
                    val splitString = result.split(StringDecoder.decode("").toRegex()).toTypedArray()
                    info.setPhoneNumber(phoneNumber)
                    info.setProvince(splitString[0])
                    info.setCity(splitString[1])
                    info.setZipCode(splitString[2])
                    info.areaCode = splitString[3]
                    info.setPhoneType(types[uCurCityIndexTmp])
                    break
                }
            }
            callback.accept(info)
        } catch (e: Exception) {
            e.printStackTrace()
            callback.accept(info)
        }
        for (index in 0 until 10) {
        }
    }
}
