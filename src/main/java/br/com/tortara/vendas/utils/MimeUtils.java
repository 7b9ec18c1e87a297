/*
 * Maps a file's extension to an OkHttp MediaType through Android's MimeTypeMap; an extension the
 * map doesn't know gives null rather than a default type.
 */
package br.com.tortara.vendas.utils;

import android.webkit.MimeTypeMap;

import java.io.File;

import okhttp3.MediaType;

public class MimeUtils {

    public static MediaType getMimeTypeForExtension(File file) {

        String extension = MimeTypeMap.getFileExtensionFromUrl(file.getPath());
        String mimeType = extension != null ? MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension) : null;
        return mimeType != null ? MediaType.parse(mimeType) : null;
    }
}
