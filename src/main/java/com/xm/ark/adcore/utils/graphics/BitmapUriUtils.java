/*
 * Resolves a document, content or file Uri to a filesystem path, and decodes an image file scaled
 * down toward a requested size. getPath dispatches on whether the Uri is a document Uri, then on
 * its authority or scheme. For provider-backed Uris it hands a content Uri, selection and
 * arguments to queryColumnValue, which reads one column from the first matching row.
 * decodeSampledBitmap reads only the image bounds first, then decodes with a power-of-two sample
 * size.
 */
package com.xm.ark.adcore.utils.graphics;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

public class BitmapUriUtils {

    // 根据Uri获取对应的文件路径，无法解析时返回null
    public static String getPath(Context context, Uri uri) {
        // Document Uris are checked first, and any branch that matches nothing falls through to
        // the final null.
        if (DocumentsContract.isDocumentUri(context, uri)) {
            //            如果是document类型的uri，则通过document id处理
            if (isExternalStorageDocument(uri)) {
                //                外部存储设备
                String docId = DocumentsContract.getDocumentId(uri);
                // The first part of the document id selects the volume type, and the second part
                // is the path relative to the external storage directory.
                String[] split = docId.split(StringDecoder.decode(""));
                String type = split[0];
                if (StringDecoder.decode("").equalsIgnoreCase(type)) {
                    String path = Environment.getExternalStorageDirectory()
                            + StringDecoder.decode("") + split[1];
                    return path;
                }
            } else if (StringDecoder.decode("").equals(uri.getAuthority())) {
                String id = DocumentsContract.getDocumentId(uri);
                // Non-numeric ids return null before Long.valueOf is reached, because it would
                // otherwise throw a NumberFormatException.
                if (!TextUtils.isDigitsOnly(id)) {
                    return null;
                }
                Uri contentUri = ContentUris.withAppendedId(
                        Uri.parse(StringDecoder.decode("")), Long.valueOf(id));

                // No selection is needed here because the id is already appended to the content
                // Uri.
                return queryColumnValue(context, contentUri, null, null);
            } else if (StringDecoder.decode("").equals(uri.getAuthority())) {
                //                媒体文件，根据类型选择对应的内容Uri
                String docId = DocumentsContract.getDocumentId(uri);
                String[] split = docId.split(StringDecoder.decode(""));
                String type = split[0];

                // Stays null for any type other than image, video or audio, and such documents
                // resolve to null.
                Uri contentUri = null;
                if (StringDecoder.decode("").equals(type)) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if (StringDecoder.decode("").equals(type)) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if (StringDecoder.decode("").equals(type)) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }
                if (contentUri == null) {
                    return null;
                }

                String selection = StringDecoder.decode("");
                // The part of the document id after the type prefix is bound as the only selection
                // argument.
                String[] selectionArgs = new String[]{split[1]};

                return queryColumnValue(context, contentUri, selection, selectionArgs);
            }
        } else if (StringDecoder.decode("").equalsIgnoreCase(uri.getScheme())) {
            if (StringDecoder.decode("").equals(uri.getAuthority())) { //uri.getAuthority()是拿host
                // For this authority the path is taken from the Uri itself, without a provider
                // query.
                return uri.getLastPathSegment();  // uri.getLastPathSegment()是拿path最后一段

            } else {
                return queryColumnValue(context, uri, null, null);
            }
        } else if (StringDecoder.decode("").equalsIgnoreCase(uri.getScheme())) {
            // Returns the path component of the Uri unchanged.
            return uri.getPath();
        }

        return null;
    }

    //查询Uri对应记录的首行中指定列的值
    public static String queryColumnValue(Context context, Uri uri, String selection, String[] selectionArgs) {

        // Stays null when the query returns no cursor or no rows.
        String path = null;
        String[] projection = new String[]{StringDecoder.decode("")};
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);

            if (cursor != null && cursor.moveToFirst()) {

                // Throws an IllegalArgumentException if the returned cursor lacks the projected
                // column, and the finally block still closes the cursor.
                int columnIndex = cursor.getColumnIndexOrThrow(StringDecoder.decode(""));
                path = cursor.getString(columnIndex);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return path;
    }

    //判断是否是外部存储文件，根据Uri的authority判断
    public static boolean isExternalStorageDocument(Uri uri) {
        return StringDecoder.decode("").equals(uri.getAuthority());
    }

    //根据计算的SampleSize，得到压缩后图片
    public static Bitmap decodeSampledBitmap(String pathName, int reqWidth, int reqHeight) {
        // Two separate streams are opened because the first decode only fills in outWidth and
        // outHeight.
        try {
            File file = new File(pathName);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true; //使用false时返回执行区域的Bitmap，等于true时，返回的Bitmap是null
            BitmapFactory.decodeStream(new FileInputStream(file), null, options);

            //根据需求的宽和高以及图片实际的宽和高计算SampleSize
            int sampleSize = 1;
            // Doubles the sample size while one more halving would still meet both requested
            // sizes. For a 4000x3000 image and a 1000x700 request, the size goes from 1 to 2
            // (2000x1500) and then to 4 (1000x750), and stops there because 500 is below 1000. The
            // result is never smaller than the request.
            while (options.outWidth / sampleSize / 2 >= reqWidth && options.outHeight / sampleSize / 2 >= reqHeight) {
                sampleSize *= 2;
            }

            //使用获取到的inSampleSize值再次解析图片
            BitmapFactory.Options options1 = new BitmapFactory.Options();
            options1.inSampleSize = sampleSize;
            return BitmapFactory.decodeStream(new FileInputStream(file), null, options1);
        } catch (FileNotFoundException e) {
            // If the file does not exist, the exception is logged and the method returns null.
            e.printStackTrace();
        }
        return null;
    }
}
