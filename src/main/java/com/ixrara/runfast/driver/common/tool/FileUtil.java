package com.ixrara.runfast.driver.common.tool;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 文件工具。
 */
public class FileUtil {

    /**
     * Writes the bytes to the path, creating missing folders; false when it cannot.
     */
    public static boolean writeFile(String path, byte[] bytes) {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return false;
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
