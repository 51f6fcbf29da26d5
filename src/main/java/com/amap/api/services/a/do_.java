/*
 * Stores a byte payload under a key through a cz opened on directory config.a, and later uploads
 * the stored entries in one batch. The write path skips any key whose key.0 file already exists,
 * passes the bytes through config.e.b, writes them to index 0 of the entry, and closes the stream
 * and cz in finally. The upload path runs only when config.f.c() is true. It gathers entry
 * contents up to the config.f.b() byte limit into config.g and posts them with config.c through
 * de_2. Only a JSON reply with code 1 records the length and then removes the sent entries, or
 * calls cache.d() when the limit is not below Integer.MAX_VALUE.
 */
package com.amap.api.services.a;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.spec.InvalidKeySpecException;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONObject;

public class do_ {
    /**
     * Checked exceptions from the transform and the writes reach the caller; only failures while
     * closing are caught and printed.
     */
    public static void a(String key, byte[] bytes, dn config)
            throws IOException, CertificateException, NoSuchAlgorithmException, IllegalBlockSizeException,
            BadPaddingException, NoSuchPaddingException, InvalidKeyException, InvalidKeySpecException {
        OutputStream outputStream= null;
        cz cache = null;
        try {
            // A key whose key.0 file already exists in config.a is skipped, so a repeated key
            // keeps its first payload.
            if (a(config.a, key)) {
                return;
            }
            File dir = new File(config.a);
            // The directory is created here, on the write path; the upload path opens cz without
            // creating it.
            if (!dir.exists()) {
                dir.mkdirs();
            }
            cache = cz.a(dir, 1, 1, config.b);
            cache.a(config.d);
            // What gets stored is the output of config.e.b, not the caller's raw bytes.
            byte[] data = config.e.b(bytes);
            cz.a editor = cache.b(key);
            outputStream = editor.a(0);
            outputStream.write(data);
            // editor.a() runs after the write and before cache.c(); the stream itself is closed
            // only in finally.
            editor.a();
            cache.c();
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                 } catch ( Throwable e) {
                    ThrowableExtension.printStackTrace(e);
                }
            }

            if(cache != null) {
                try {
                    cache.close();
                } catch (Throwable e) {
                    ThrowableExtension.printStackTrace(e);
                }
            }
        }
    }

    public static void a(dn config) {
        cz cache = null;
        try {
            // config.f gates the whole upload: nothing happens unless c() is true, and a(true) is
            // set before any file access.
            if (!config.f.c()) {
                return;
            }
            config.f.a(true);
            File dir = new File(config.a);
            cache = cz.a(dir, 1, 1, config.b);
            List<String> entries = new ArrayList<>();
            // entries receives only the keys whose bytes went into content, so only those keys can
            // be deleted after success.
            byte[] content = a(cache, config, entries);
            if (content == null || content.length == 0) {
                return;
            }
            ca body = new ca(content, config.c);
            byte[] result = de_2.a().b(body);
            JSONObject object = new JSONObject(new String(result));
            // A reply with no code, or with any code other than 1, returns early and leaves every
            // stored entry untouched.
            if (!object.has("code") || object.getInt("code") != 1) {
                return;
            }
            if (config.f != null && content != null) {
                config.f.a(content.length);
            }
            // With a limit below Integer.MAX_VALUE only the sent keys are removed; otherwise
            // cache.d() is called on the whole cache.
            if (config.f.b() < Integer.MAX_VALUE) {
                a(cache, entries);
            } else {
                a(cache);
            }
            // the cache has been handed to the delete helpers above and is not closed again below
            cache = null;
        } catch (Throwable e) {
            cb.c(e, "leg", "uts");
        } finally {
            if (cache != null) {
                try {
                    cache.close();
                } catch ( Throwable e) {
                    ThrowableExtension.printStackTrace(e);
                }
            }

        }
    }

    /**
     * Looks for key + ".0" directly inside dir; any exception is reported and treated as absent,
     * so the write goes ahead.
     */
    private static boolean a(String dir, String key) {
        try {
            File file = new File(dir, key + ".0");
            return file.exists();
        } catch ( Throwable  e) {
            cb.c(e, "leg", "fet");
            return false;
        }
    }

    /**
     * Fills entries and config.g in the order File.list() returns names, and File.list() does not
     * guarantee any order.
     */
    private static byte[] a(cz cache, dn config, List<String> entries) {
        try {
            File dir = cache.b();
            if (dir == null || !dir.exists()) {
                return new byte[0];
            }

            int size = 0;
            String[] list = dir.list();
            int number = list.length;
            for (int i = 0; i < number; ++i) {
                String key = list[i];
                // Any name containing ".0" counts, and its key is the text before the first dot,
                // e.g. "abc.0" gives "abc".
                if (key.contains(".0")) {
                    String subKey = key.split("\\.")[0];
                    byte[] content = dt.a(cache, subKey, false);
                    size += content.length;
                    // The entry that pushes the running total past config.f.b() is read but
                    // neither kept nor listed. With a limit of 100 and sizes 40, 50 and 30, the
                    // first two are kept (total 90) and the loop stops at 120.
                    if (size > config.f.b()) {
                        break;
                    }
                    entries.add(subKey);

                    config.g.b(content);
                }
            }

            return config.g.a();
        } catch ( Throwable e) {
            cb.c(e, "leg", "gCo");
            return new byte[0];
        }
    }

    /**
     * Calls cache.d() and reports any failure under the same tags as the key-deletion helper.
     */
    private static void a(cz cache) {
        if (cache != null) {
            try {
                cache.d();
            } catch ( Throwable e) {
                cb.c(e, "ofm", "dlo");
            }

        }
    }

    /**
     * Closes the cache itself after deleting the keys; a failure on any key skips the remaining
     * deletions and the close.
     */
    private static void a(cz cache, List<String> entries) {
        if (cache != null) {
            try {
                for (String key : entries) {
                    cache.c(key);
                }
                cache.close();
            } catch ( Throwable e) {
                cb.c(e, "ofm", "dlo");
            }

        }
    }
}
