/*
 * Writes a string as a UTF-8 file under a fixed folder inside the public Downloads directory,
 * creating the two folder levels first.
 */
package com.veldato.treconesdk.utils;

import android.os.Environment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

public class FileUtils {
    private static final String TAG = "FileUtils";

    /**
     * Writes text as UTF-8 to Downloads/Veldato CSV/tests/fileName, overwriting any existing file.
     */
    public static void saveOnDownloadsDirectory(String text, String fileName){
        File downloadPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        File veldatoDir = new File(downloadPath, "Veldato CSV");
        // mkdir creates one level and its result is ignored; if either folder cannot be made,
        // opening the stream throws FileNotFoundException.
        veldatoDir.mkdir(); //Guardar archivos en memoria externa
        File file = new File(veldatoDir, "tests");
        file.mkdir();

        File myExternalFile = new File(file, fileName);
        try (FileOutputStream fos = new FileOutputStream(myExternalFile, false)) {
            fos.write(text.getBytes(StandardCharsets.UTF_8));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
