/*
 * Collects unrelated static helpers in one class that also supplies an OAID string through the
 * OaidSupplier interface: a size-capped error log file, hex and GIF header checks, a table-driven
 * pinyin lookup, a double-tap throttle, a confirm dialog builder, DESede, AES and SHA-256 helpers,
 * and factories for SharedPreferences-backed delegated properties. The static state is the three
 * log fields, which must be set before writeLog writes anything, and lastClickTime, which
 * isFastClick both reads and updates. The dialog and preference factories take an int mask whose
 * set bits replace matching arguments with defaults.
 */
package app.util2;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Gravity;

import app.common.PinyinTables;
import app.common.UninitializedValue;
import app.config.AppConfig;
import kotlin.properties.ReadWriteProperty;
import common.CryptoUtils;
import app.dialog.ConfirmDialog;
import app.function.ApkInstaller;
import app.install.ShapePath;
import app.io.StreamOpener;
import app.network.client.RequestClient;
import app.network.params.EncodedBooleanPref;
import app.network.params.BooleanPref;
import app.network.params.EncodedIntPref;
import app.network.params.IntPref;
import app.network.params.EncodedLongPref;
import app.network.params.LongPref;
import app.network.params.EncodedStringPref;
import app.network.params.StringPref;
import app.oaid.VivoIdHelper;
import app.oaid.VivoIdObserver;
import app.util.ToastUtils2;
import app.util.OaidSupplier;
import app.util.ViewUtils;

import cl.g_2;

import com.dalnevia.parent.R;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import kotlin.text.Charsets;

import qa.i_2;

public class AppUtils implements OaidSupplier {

  /**
   * Returns null at once when the helper reports no support. Otherwise it returns the cached OAID;
   * if none is cached, it runs queryId and rereads the cached field, so the result can still be
   * null. isSupported is read only after getInstance has been called once.
   */
  @Override
  public String getOaid(Context context) {
    VivoIdHelper.getInstance(context);
    if (!VivoIdHelper.isSupported) return null;
    final VivoIdHelper openIdHelper = VivoIdHelper.getInstance(context);
    String oaid = null;
    if (VivoIdHelper.isSupported) {
      oaid = VivoIdHelper.oaid;
      if (oaid == null) {
        openIdHelper.queryId(0, null);
        // Register once so later OAID changes are picked up
        if (VivoIdHelper.oaidObserver == null) {
          // The observer is built from the helper's static instance and registered on the helper's
          // stored context rather than the caller's. notifyForDescendants is true, so changes
          // under that URI path also fire it.
          Context appContext = VivoIdHelper.context;
          VivoIdHelper.oaidObserver = new VivoIdObserver(VivoIdHelper.instance, 0, null);
          appContext.getContentResolver().registerContentObserver(Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/OAID"), true, VivoIdHelper.oaidObserver);
        }
        oaid = VivoIdHelper.oaid;
      }
    }
    return oaid;
  }

  /**
   * writeLog skips writing while CryptoUtils.isEmpty reports logFileName or logPrefix as empty, so
   * these must be assigned before logging has any effect.
   */
  public static String logDir = "";
  public static String logFileName = "";
  public static String logPrefix = "";

  /**
   * Writes one line holding the throwable's full stack trace. A null throwable still writes a
   * line: the prefix, a comma, a space, and an empty message. Both methods lock the class, and the
   * nested call is allowed because Java monitors are reentrant.
   */
  public static synchronized void logError(Throwable e) {
    ArrayList<String> messages = new ArrayList<String>();
    String stack = "";
    if (e != null) {
      StringWriter sw = new StringWriter();
      e.printStackTrace(new PrintWriter(sw));
      stack = sw.toString();
    }
    messages.add(stack);
    writeLog(messages);
  }

  /**
   * Builds the prefix, then ", element" for each entry, then a newline. Each element is cast to
   * String before the try, so a non-String element throws ClassCastException out of the method.
   * Synchronizing keeps concurrent lines from interleaving and from racing on the size check.
   */
  public static synchronized void writeLog(List messages) {
    if(CryptoUtils.isEmpty(logFileName) || CryptoUtils.isEmpty(logPrefix)) {
      return;
    }
    StringBuffer writeStr = new StringBuffer();
    writeStr.append(AppUtils.logPrefix);
    for (Object message1 : messages) {
      writeStr.append(", " + (String) message1);
    }
    writeStr.append("\n");
    try {
      File dir = new File(logDir);
      if(!dir.exists())
        dir.mkdirs();
      File file = new File(logDir, logFileName);
      if(!file.exists()) {
        file.createNewFile();
      }
      // For example, a 50,000-byte file and a 300-byte line total 50,300, which is within 51,200,
      // so the line is appended. A 51,000-byte file gives 51,300, so the file is truncated and
      // restarts with this line. A single line over the cap is still written in full.
      long length = file.length();
      FileWriter stream;
      // Append while the file stays within 50 KB, otherwise start over
      if(length + writeStr.length() <= 50 * 1024) {
        stream = new FileWriter(file, true);
      } else {
        stream = new FileWriter(file);
      }
      stream.write(writeStr.toString());
      stream.flush();
      stream.close();
    } catch (Exception e) {
    }
  }

  /**
   * Gives lowercase hex, two digits per byte. An empty array returns null and a null array throws.
   */
  public static String toHex(byte[] bytes) {
    StringBuilder sb = new StringBuilder();
    if (bytes.length <= 0) return null;
    for (byte b : bytes) {
      // Masking maps negative bytes to 0..255, so -1 becomes "ff" rather than a sign-extended
      // value. A value below 16, such as 10, gets a leading zero and becomes "0a".
      int value = b & 0xFF;
      String hex = Integer.toHexString(value);
      if (hex.length() < 2) sb.append(0);
      sb.append(hex);
    }
    return sb.toString();
  }

  /**
   * Peeks at the first four bytes, then calls reset so the caller can still read from the start. A
   * stream without mark support gives false without being read. An IOException is printed and also
   * gives false.
   */
  public static boolean isGif(InputStream imgStream) {
    if(imgStream.markSupported()) {
      imgStream.mark(10);
      byte[] buffer = new byte[4];
      try {
        // A short read leaves zeros in the rest of the buffer, so the hex cannot match the header
        // string.
        imgStream.read(buffer, 0, 4);
        imgStream.reset();
        final String gif = "47494638"; // "GIF8" header
        return gif.equals(toHex(buffer));
      } catch (IOException e) {
        e.printStackTrace();
      }
    }
    return false;
  }

  /**
   * Because && binds tighter than ||, the test is (in U+4E00..U+9FA5 and table index above 0) or
   * U+3007. A CJK character whose index is 0, and any other character, comes back as itself in a
   * one-character string.
   */
  public static String toPinyin(char alphabet) {
    if ((('\u4E00' <= alphabet) && (alphabet <= '\u9FA5')) && getPinyinIndex(alphabet) > 0
        || ('\u3007' == alphabet)) {
      if ('\u3007' == alphabet) {
        return "LING";
      } else {
        return UninitializedValue.PINYINS[getPinyinIndex(alphabet)];
      }
    } else {
      return String.valueOf(alphabet);
    }
  }

  // The CJK range is split into three lookup tables of 7000 characters each
  public static int getPinyinIndex(char alphabet) {
    // 19968 is 0x4E00, so offset counts from the start of the range. U+4E01 gives offset 1 in the
    // first table, and offset 7005 reaches the second table as index 5. toPinyin checks the range
    // first, so it passes only offsets 0..20901, and the third table then sees 0..6901. A negative
    // offset from another caller reaches the third table as a negative index and throws.
    int offset = alphabet - 19968;
    if (offset >= 0 && offset < 7000) {
      return getPinyinCode(PinyinTables.PINYIN_HIGH_BITS_1, PinyinTables.PINYIN_LOW_BYTES_1, offset);
    }
    if (7000 <= offset && offset < 14000) {
      return getPinyinCode(PinyinTables.PINYIN_HIGH_BITS_2, PinyinTables.PINYIN_LOW_BYTES_2, offset - 7000);
    }
    return getPinyinCode(PinyinTables.PINYIN_HIGH_BITS_3, PinyinTables.PINYIN_LOW_BYTES_3, offset - 14000);
  }

  // Low byte comes from lowBytes, the ninth bit from the packed highBits array
  public static short getPinyinCode(byte[] highBits, byte[] lowBytes, int index) {
    // Each character has a 9-bit code from 0 to 511. For index 19, byteIndex is 2 and bitIndex is
    // 3. If highBits[2] has the BIT_MASKS[3] bit set and lowBytes[19] is 0x2A, the result is
    // 0x12A, which is 298.
    int byteIndex = index / 8;
    int bitIndex = index % 8;
    // The & 0xff stops sign extension, so a stored byte of 0xAA reads as 170, not -86.
    short code = (short) (lowBytes[index] & 0xff);
    return (highBits[byteIndex] & UninitializedValue.BIT_MASKS[bitIndex]) != 0 ? (short) (code | 0x100) : code;
  }

  public static boolean isEmpty(CharSequence sequence) {
    // Null counts as empty, so callers can pass a possibly null value without checking it first.
    return sequence == null || sequence.length() == 0;
  }

  /**
   * Any exception from the resolver, such as a missing file or a refused permission, is printed
   * and turned into null. Callers must check the result before writing.
   */
  public static OutputStream openOutputStream2(Context context, Uri uri) {
    try {
      return context.getContentResolver().openOutputStream(uri);
    } catch(Exception e) {
      e.printStackTrace();
      return null;
    }
  }

  public static InputStream openInputStream(Context context, Uri uri) {
    return StreamOpener.DEFAULT.openInputStream(context.getContentResolver(), uri);
  }

  public static vl.a_2 asFlow(yl.a_2 supplier) {
    return new vl.c_2<>(supplier, null, 2);
  }

  public static final int floorMod(int x, int y) {
    // For positive y the result lies in 0..y-1. floorMod(-7, 3): r is -1, r >> 31 is -1 (all bits
    // set), 3 & -1 is 3, and the result is 2. floorMod(7, 3): r is 1, the shift gives 0, and the
    // result is 1. A y of 0 throws ArithmeticException from %.
    int r = x % y;
    // r >> 31 == if (r < 0) -1 else 0
    return r + (y & (r >> 31));
  }

  public static long lastClickTime;

  /**
   * Any call within 800 ms of the last accepted click counts as fast. A fast call does not move
   * lastClickTime, so with taps every 500 ms, the taps at 0 and 1000 pass and the one at 500 is
   * blocked. Since lastClickTime starts at 0, the first call passes. The window is one static
   * value shared by every caller.
   */
  public static boolean isFastClick() {
    long l = System.currentTimeMillis();
    if ((l - lastClickTime) < 800) {
      return true;
    }
    lastClickTime = l;
    return false;
  }

  /**
   * Each set mask bit replaces one argument with its default. 2 clears the title, 4 clears the
   * message, 8 and 16 load the cancel and confirm labels, and 32 sets opaque black, because
   * -16777216 is 0xFF000000. 64 to 512 set the message color, the sizes and centered content; 1024
   * and 2048 set the button colors; 4096 and 8192 clear the confirm and cancel callbacks. For
   * example, mask 12 clears the message and sets the left label to cancel. Title color defaults to
   * an ARGB value, but the button colors default to color resource IDs. dismissFn has no default.
   */
  public static void showConfirmDialog(Context context, String title, String message,
    String leftBtn, String rightBtn, int titleColor, int messageColor, float titleSize, float messageSize,
    int contentAlign, int leftBtnColor, int rightBtnColor,
    kotlin.jvm.functions.Function1<ConfirmDialog, kotlin.Unit> confirmFn, kotlin.jvm.functions.Function1<ConfirmDialog, kotlin.Unit> cancelFn,
    kotlin.jvm.functions.Function1<ConfirmDialog, kotlin.Unit> dismissFn, int mask) {
    if ((mask & 2) != 0) {
      title = null;
    }
    if ((mask & 4) != 0) {
      message = null;
    }
    if ((mask & 8) != 0) {
      leftBtn = context.getString(R.string.cancel);
    }
    if ((mask & 16) != 0) {
      rightBtn = context.getString(R.string.confirm);
    }
    if ((mask & 32) != 0) {
      titleColor = -16777216;
    }
    if ((mask & 64) != 0) {
      messageColor = ViewUtils.getColor(context, R.color.colorGray333);
    }
    if ((mask & 128) != 0) {
      titleSize = 18f;
    }
    if ((mask & 256) != 0) {
      messageSize = 18f;
    }
    if ((mask & 512) != 0) {
      contentAlign = Gravity.CENTER;
    }
    if ((mask & 1024) != 0) {
      leftBtnColor = R.color.cmn_ui_primary_color;
    }
    if ((mask & 2048) != 0) {
      rightBtnColor = R.color.cmn_ui_primary_color;
    }
    if ((mask & 4096) != 0) {
      confirmFn = null;
    }
    if ((mask & 8192) != 0) {
      cancelFn = null;
    }
    ConfirmDialog dialog = new ConfirmDialog(context);
    dialog.configure(title, message, leftBtn, rightBtn, titleColor, messageColor, titleSize, messageSize, contentAlign, leftBtnColor, rightBtnColor);
    dialog.onCancel = cancelFn;
    dialog.onConfirm = confirmFn;
    dialog.onDismiss = dismissFn;
    i_2 info = new i_2();
    info.b = Boolean.FALSE;
    info.e = 9;
    dialog.a_5 = info;
    dialog.l();
  }

  public static qh.b_2 createPictureStyle() {
    qh.b_2 style = new qh.b_2();
    style.a = true;
    style.m = R.drawable.mediapicker_num_selector;

    style.x = R.drawable.mediapicker_oval;
    style.k = R.drawable.picture_send_button_default_bg;
    style.l = R.drawable.mediapicker_send_button_bg;
    style.u = R.drawable.mediapicker_select_cb;

    style.b = R.drawable.picture_icon_close;
    style.j = new int[] {
    Color.parseColor("#53575e"), Color.parseColor("#FFFFFF"),
    };
    style.i = 14;
    style.d = 18;
    style.f = R.drawable.picture_icon_wechat_up;
    style.g = R.drawable.picture_icon_wechat_down;
    style.e = Color.parseColor("#FFFFFF");
    style.c = Color.parseColor("#393a3e");
    style.h = R.drawable.picture_album_bg;
    style.v = 16;
    style.y = R.drawable.picture_item_select_bg;
    style.w = Color.parseColor("#4d4d4d");
    style.o = 16;
    style.p = new int[] {
    Color.parseColor("#9b9b9b"), Color.parseColor("#FFFFFF"),
    };
    style.t = new int[] {
    Color.parseColor("#9b9b9b"), Color.parseColor("#FA632D"),
    };
    style.n = Color.parseColor("#393a3e");
    style.z = Color.parseColor("#999999");
    style.C = Color.parseColor("#FFFFFF");
    style.B = 14;
    style.A = R.drawable.picture_icon_camera;
    style.D = 12;
    style.E = Color.parseColor("#FFFFFF");
    style.F = R.drawable.picture_icon_video;
    style.G = R.drawable.picture_icon_audio;
    style.r = 14;
    style.q = R.drawable.picture_original_wechat_checkbox;

    style.s = Color.parseColor("#FFFFFF");
    ViewUtils.getInstance();
    return style;
  }

  public static qh.a_2 createMediaPickerStyle() {
    qh.a_2 style = new qh.a_2();
    style.n = R.drawable.mediapicker_send_button_bg;
    style.s = R.drawable.mediapicker_select_cb;
    return style;
  }

  public static void emitResult(g_2 observer, AtomicInteger integer, pl.b_2 errors) {
      // The AtomicInteger acts as a once-only gate: only the call that finds it at 0 reaches the
      // observer. emitError increments the same counter, so whichever of the two runs first is the
      // only one to emit. The observer's a() is called when errors.b() returns null, and b(t)
      // otherwise.
      if (integer.getAndIncrement() == 0) {
        Throwable t = errors.b();
        if (t == null) observer.a();
        else observer.b(t);
      }
    }

  public static void emitError(g_2 observer, Throwable t, AtomicInteger integer, pl.b_2 errors) {
    // When errors.a(t) returns false, the throwable goes to rl.a_2.c and the counter is left
    // unchanged.
    if (errors.a(t)) {
      if (integer.getAndIncrement() == 0) {
          observer.b(errors.b());
      }
    } else {
      rl.a_2.c(t);
    }
  }

  /**
   * Mode 1 is Cipher.ENCRYPT_MODE. The key uses the platform default charset, and its bytes must
   * form a valid DESede key. In CBC mode the IV must be 8 bytes. Any failure, including a bad key
   * or IV length or a null argument, returns null instead of throwing.
   */
  public static byte[] encryptDesede(String key, byte[] plainText, String iv) {
    byte[] result;
    try {
      SecretKeySpec secretKeySpec = new SecretKeySpec(key.getBytes(), "DESede");
      Cipher instance = Cipher.getInstance("DESede/CBC/PKCS5Padding");
      IvParameterSpec ivSpec = new IvParameterSpec(ApkInstaller.getIv(instance, iv));
      instance.init(1, secretKeySpec, ivSpec);
      result = instance.doFinal(plainText);
    } catch (Exception e) {
      result = null;
    }
    return result;
  }

  /**
   * This mirrors encryptDesede with mode 2, DECRYPT_MODE, and needs the same key and iv strings. A
   * wrong key or corrupted input that fails the padding check returns null.
   */
  public static byte[] decryptDesede(String key, byte[] encodedText, String iv) {
    byte[] result;
    try {
      SecretKeySpec secretKeySpec = new SecretKeySpec(key.getBytes(), "DESede");
      Cipher instance = Cipher.getInstance("DESede/CBC/PKCS5Padding");
      IvParameterSpec ivSpec = new IvParameterSpec(ApkInstaller.getIv(instance, iv));
      instance.init(2, secretKeySpec, ivSpec);
      result = instance.doFinal(encodedText);
    } catch (Exception e) {
      result = null;
    }
    return result;
  }

  /**
   * Bit 0x01 sets key to null, 0x02 resets the default to empty, and 0x04 forces plain rather than
   * encoded storage. For example, mask 6 yields a plain StringPref with an empty default and the
   * given key.
   */
  public static ReadWriteProperty stringPref(SharedPreferences sharedPreferences, String key, String defaultValue, boolean isEncoded, int mask) {
    String value = defaultValue;
    if((mask & 0x01) != 0) key = null;
    if((mask & 0x02) != 0) value = "";
    if((mask & 0x04) != 0) isEncoded = false;
    return isEncoded ? new EncodedStringPref(sharedPreferences, key, value) : new StringPref(sharedPreferences, key, value);
  }

  /**
   * Uses the same mask scheme as stringPref, with 0x02 resetting the default to false.
   */
  public static ReadWriteProperty booleanPref(SharedPreferences sharedPreferences, String key, boolean defaultValue, boolean isEncoded, int mask) {
    if((mask & 0x01) != 0) key = null;
    if((mask & 0x02) != 0) defaultValue = false;
    if((mask & 0x04) != 0) isEncoded = false;
    return isEncoded ? new EncodedBooleanPref(sharedPreferences, key, defaultValue) : new BooleanPref(sharedPreferences, key, defaultValue);
  }

  /**
   * Uses the same mask scheme, with 0x02 resetting the default to 0.
   */
  public static ReadWriteProperty intPref(SharedPreferences sharedPreferences, String key, int defaultValue, boolean isEncoded, int mask) {
    if((mask & 0x01) != 0) key = null;
    if((mask & 0x02) != 0) defaultValue = 0;
    if((mask & 0x04) != 0) isEncoded = false;
    return isEncoded ? new EncodedIntPref(sharedPreferences, key, defaultValue) : new IntPref(sharedPreferences, key, defaultValue);
  }

  /**
   * Uses the same mask scheme, with 0x02 resetting the default to 0L.
   */
  public static ReadWriteProperty longPref(SharedPreferences sharedPreferences, String key, long defaultValue, boolean isEncoded, int mask) {
    if((mask & 0x01) != 0) key = null;
    if((mask & 0x02) != 0) defaultValue = 0L;
    if((mask & 0x04) != 0) isEncoded = false;
    return isEncoded ? new EncodedLongPref(sharedPreferences, key, defaultValue) : new LongPref(sharedPreferences, key, defaultValue);
  }

  /**
   * Null or empty input returns an empty string without hashing. Otherwise the UTF-8 bytes are
   * digested and hex-encoded by RequestClient.bytesToHex. If encoding or getInstance fails, an
   * empty digest array is passed on to be encoded instead.
   */
  public static String sha256(String s) {
    final String algorithm = "SHA-256";
    if(TextUtils.isEmpty(s) || TextUtils.isEmpty(algorithm)) {
      UninitializedValue.log("SHA", "content or algorithm is null.");
      return "";
    }
    if (!isSafeAlgorithm(algorithm)) {
      UninitializedValue.log("SHA", "algorithm is not safe or legal");
      return "";
    }
    byte[] byteArray = {};
    try {
      byteArray = s.getBytes("UTF-8");
    } catch (UnsupportedEncodingException ex) {
        UninitializedValue.log("SHA", "Error in generate SHA UnsupportedEncodingException");
    }
    byte[] mdByteArray = new byte[]{};
    if(byteArray == null || TextUtils.isEmpty(algorithm)) {
      UninitializedValue.log("SHA", "content or algorithm is null.");
    } else if (!isSafeAlgorithm(algorithm)) {
      UninitializedValue.log("SHA", "algorithm is not safe or legal");
    } else {
      try {
        MessageDigest md = MessageDigest.getInstance("SHA-256");
        md.update(byteArray);
        mdByteArray = md.digest();
      } catch (NoSuchAlgorithmException ex) {
        UninitializedValue.log("SHA", "Error in generate SHA NoSuchAlgorithmException");
      }
    }
    String string = RequestClient.bytesToHex(mdByteArray);
    return string;
  }

  /**
   * Expects Base64 written with flag 2, which is NO_WRAP. The data must be AES/ECB ciphertext
   * keyed by the UTF-8 bytes of AppConfig's key, and that key must be 16, 24 or 32 bytes long. Any
   * failure prints its trace and returns an empty string. Failures include bad Base64, a wrong
   * key, bad padding, or a null source or config. An empty result can mean either failure or an
   * empty plaintext.
   */
  public static final String decryptAes(String source) {
    AppConfig config = AppConfig.ConfigHolder.config;

    try {
      byte[] byteArray = Base64.decode(source, 2);
      Cipher instance = Cipher.getInstance("AES/ECB/PKCS5Padding");
      String key = config.key;
      byte[] secretKeyByteArray = key.getBytes(Charsets.UTF_8);
      SecretKeySpec secretKey = new SecretKeySpec(secretKeyByteArray, "AES");
      instance.init(2, secretKey);
      byte[] finalByteArray = instance.doFinal(byteArray);
      return new String(finalByteArray, Charsets.UTF_8);
    } catch (Exception ex) {
      ex.printStackTrace();
      return "";
    }
  }

  /**
   * This is the inverse of decryptAes, and its NO_WRAP output has no line breaks. A 5-byte
   * plaintext pads to one 16-byte block, which gives 24 Base64 characters. A 16-byte plaintext
   * pads to 32 bytes, which gives 44 characters.
   */
  public static final String encryptAes(String source) {
    AppConfig config = AppConfig.ConfigHolder.config;

    try {
      Cipher instance = Cipher.getInstance("AES/ECB/PKCS5Padding");
      String key = config.key;
      byte[] secretKeyByteArray = key.getBytes(Charsets.UTF_8);
      SecretKeySpec secretKey = new SecretKeySpec(secretKeyByteArray, "AES");
      instance.init(1, secretKey);
      byte[] byteArray = source.getBytes(Charsets.UTF_8);
      byte[] finalByteArray = instance.doFinal(byteArray);
      return Base64.encodeToString(finalByteArray, 2);
    } catch (Exception ex) {
      ex.printStackTrace();
      return "";
    }
  }

  /**
   * The match is exact and case-sensitive, so "sha-256" returns false. Null also returns false,
   * because equals is called on the list entries rather than on the argument.
   */
  public static boolean isSafeAlgorithm(String algorithm) {
    for (String safeAlgorithm : SAFE_ALGORITHMS) {
      if (safeAlgorithm.equals(algorithm)) return true;
    }
    return false;
  }

  public static final String[] SAFE_ALGORITHMS = {"SHA-256", "SHA-384", "SHA-512",};

  /**
   * These are attribute ID arrays. If one is passed to obtainStyledAttributes, values are read
   * back by position, so reordering any array shifts every index read from it.
   */
  public static final int[] RESIZE_MODE_ATTRS = {com.dalnevia.parent.R.attr.resize_mode};

  public static final int[] TIME_BAR_ATTRS = {
    com.dalnevia.parent.R.attr.ad_marker_color,
    com.dalnevia.parent.R.attr.ad_marker_width,
    com.dalnevia.parent.R.attr.bar_height,
    com.dalnevia.parent.R.attr.buffered_color,
    com.dalnevia.parent.R.attr.played_ad_marker_color,
    com.dalnevia.parent.R.attr.played_color,
    com.dalnevia.parent.R.attr.scrubber_color,
    com.dalnevia.parent.R.attr.scrubber_disabled_size,
    com.dalnevia.parent.R.attr.scrubber_dragged_size,
    com.dalnevia.parent.R.attr.scrubber_drawable,
    com.dalnevia.parent.R.attr.scrubber_enabled_size,
    com.dalnevia.parent.R.attr.touch_target_height,
    com.dalnevia.parent.R.attr.unplayed_color
  };

  public static final int[] FONT_PROVIDER_ATTRS = {
    com.dalnevia.parent.R.attr.fontProviderAuthority,
    com.dalnevia.parent.R.attr.fontProviderCerts,
    com.dalnevia.parent.R.attr.fontProviderFetchStrategy,
    com.dalnevia.parent.R.attr.fontProviderFetchTimeout,
    com.dalnevia.parent.R.attr.fontProviderPackage,
    com.dalnevia.parent.R.attr.fontProviderQuery,
    com.dalnevia.parent.R.attr.fontProviderSystemFontFamily
  };

  /**
   * This array lists framework attributes and app attributes with the same names, so a value can
   * come from either namespace.
   */
  public static final int[] FONT_ATTRS = {
    android.R.attr.font,
    android.R.attr.fontWeight,
    android.R.attr.fontStyle,
    android.R.attr.ttcIndex,
    android.R.attr.fontVariationSettings,
    com.dalnevia.parent.R.attr.font,
    com.dalnevia.parent.R.attr.fontStyle,
    com.dalnevia.parent.R.attr.fontVariationSettings,
    com.dalnevia.parent.R.attr.fontWeight,
    com.dalnevia.parent.R.attr.ttcIndex
  };

  public static final int[] GRADIENT_ATTRS = {
    android.R.attr.startColor,
    android.R.attr.endColor,
    android.R.attr.type,
    android.R.attr.centerX,
    android.R.attr.centerY,
    android.R.attr.gradientRadius,
    android.R.attr.tileMode,
    android.R.attr.centerColor,
    android.R.attr.startX,
    android.R.attr.startY,
    android.R.attr.endX,
    android.R.attr.endY
  };

  public static final int[] GRADIENT_ITEM_ATTRS = {
    android.R.attr.color,
    android.R.attr.offset
  };

  /**
   * Alpha appears twice, once as the framework attribute and once as the app attribute, at indexes
   * 1 and 2.
   */
  public static final int[] COLOR_ALPHA_ATTRS = {
    android.R.attr.color,
    android.R.attr.alpha,
    com.dalnevia.parent.R.attr.alpha
  };

  public void getCornerPath(ShapePath shapePath, float angle, float interpolation, float radius) {
    throw null;
  }

}
