/*
 * Gathers unrelated static helpers: a click debounce keyed on one static timestamp, a bc.d
 * implementation whose every method ignores its arguments, and styleable attribute arrays for
 * custom views. It also holds an HTTP method check, builders for an options picker and a time
 * picker, an exclusive-end int range, Bundle building from key/value pairs, outgoing chat item
 * creation, dotted version comparison and a bit-flag test. The helpers do not call each other,
 * except toBundle, which converts its pairs and passes them to bundleOf.
 */
package app.pay;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.os.Bundle;
import android.os.Parcelable;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import com.dalnevia.parent.R;
import com.dalnevia.parent.model.message.ChatItem;
import com.dalnevia.parent.model.mine.WelvaLixVo;

import java.io.IOException;
import java.io.Serializable;
import java.util.Calendar;
import java.util.List;

import app.ForwardingCallback;
import app.config2.ParentSession;
import app.util3.OptionSelectCallback;
import app.range.c_2;
import s3.a_2;
import app.util.ViewUtils;
import v3.d;
import v3.e_2;
import v3.f_2;
import v3.g_2;
import v3.h;
import app.util4.b_2;
import app.function.l_2;
import app.function.t_2;

public class MiscUtils implements bc.d {

    /**
     * Starts at -1, so the first call passes once at least 2999 ms have elapsed since boot.
     * isRepeatedClick reads and updates it while holding the class lock.
     */
    public static long lastClickTime = -1L;

    /**
     * 连续快速点击防护：快速点击间隔3000ms
     */
    public static synchronized boolean isRepeatedClick() {
        long time = SystemClock.elapsedRealtime();
        // Only an accepted click moves the timestamp. With the last accepted click at 10000 ms, a
        // tap at 12500 is rejected without resetting the window, and a tap at 13000 is accepted
        // and becomes the new reference.
        if (time - lastClickTime >= 3000) {
            lastClickTime = time;
            return false;
        }
        return true;
    }

    /**
     * Every bc.d method from a to u has an empty body, so calls through this class drop the tag
     * and messages.
     */
    @Override
    public void a(String tag, Object... messages) {

    }

    @Override
    public void b(String tag, Object... messages) {

    }

    @Override
    public void c(String tag, Object... messages) {

    }

    @Override
    public void d(String tag, Object... messages) {

    }

    @Override
    public void e(String tag, Object... messages) {

    }

    @Override
    public void f(String tag, Object... messages) {

    }

    @Override
    public void g(String tag, Object... messages) {

    }

    @Override
    public void h(String tag, Object... messages) {

    }

    @Override
    public void j(String tag, Object... messages) {

    }

    @Override
    public void k(String tag, Object... messages) {

    }

    @Override
    public void l(String tag, Object... messages) {

    }

    @Override
    public void m(String tag, Object... messages) {

    }

    @Override
    public void n(String tag, Object... messages) {

    }

    @Override
    public void o(String tag, Object... messages) {

    }

    @Override
    public void p(String tag, Object... messages) {

    }

    @Override
    public void q(String tag, Object... messages) {

    }

    @Override
    public void r(String tag, Object... messages) {

    }

    @Override
    public void s(String tag, Object... messages) {

    }

    @Override
    public void t(String tag, Object... messages) {

    }

    @Override
    public void u(String tag, Object... messages) {
    }


    /**
     * When one of these arrays is passed to obtainStyledAttributes, the resulting TypedArray
     * reports each attribute at its position in the array. Reordering entries therefore shifts
     * every index read from it.
     */
    public static final int[] PREVIEW_VIEW_ATTRS = new int[]{R.attr.implementationMode, R.attr.scaleType};

    public static final int[] FRAGMENT_ATTRS = new int[]{android.R.attr.name, android.R.attr.id, android.R.attr.tag};

    public static final int[] FRAGMENT_CONTAINER_ATTRS = new int[]{android.R.attr.name, android.R.attr.tag};

    public static boolean[] flags = new boolean[3];

    /**
     * The comparison is case-sensitive, so "get" counts as permitting a body. A null method throws
     * NullPointerException.
     */
    public static boolean permitsRequestBody(String httpMethod) {
        return !httpMethod.equals("GET") && !httpMethod.equals("HEAD");
    }

    public static final int[] ALPHA_FRAME_LAYOUT_ATTRS = new int[]{R.attr.afl_alpha, R.attr.afl_duration};

    public static final int[] ALPHA_LINEAR_LAYOUT_ATTRS = new int[]{R.attr.all_alpha, R.attr.all_duration};

    public static final int[] DASH_LINE_ATTRS = new int[]{R.attr.dashColor, R.attr.dashGap, R.attr.dashOrientation, R.attr.dashWidth, R.attr.strokeWidth};

    public static final int[] BEZIER_NAV_ATTRS = new int[]{R.attr.brn_background_color, R.attr.brn_bezier_height, R.attr.brn_bezier_width, R.attr.brn_icon_size, R.attr.brn_is_linear, R.attr.brn_shadow_color, R.attr.brn_shadow_radius, R.attr.brn_tab_height};

    public static final int[] CUSTOM_EDIT_TEXT_ATTRS = new int[]{R.attr.cet_typeface_name};

    public static final int[] CUSTOM_TEXT_VIEW_ATTRS = new int[]{R.attr.ctv_typeface_name};

    public static final int[] MULTI_STATUS_LAYOUT_ATTRS = new int[]{R.attr.msl_action_text, R.attr.msl_content_layout, R.attr.msl_icon, R.attr.msl_status, R.attr.msl_sub_title, R.attr.msl_title};

    public static final int[] CLICKABLE_PARENT_ATTRS = new int[]{R.attr.clickableParent};

    public static final int[] RADIO_GROUP_ATTRS = new int[]{R.attr.checkedButton, R.attr.orientation};

    public static final int[] PRESS_CORNER_LAYOUT_ATTRS = new int[]{R.attr.pcl_bg_color, R.attr.pcl_corner_radius, R.attr.pcl_corner_radius_lb, R.attr.pcl_corner_radius_lt, R.attr.pcl_corner_radius_rb, R.attr.pcl_corner_radius_rt, R.attr.pcl_enable_press, R.attr.pcl_press_bg_color, R.attr.pcl_shadow_radius};

    public static final int[] SETTING_ITEM_ATTRS = new int[]{R.attr.siw_arrow_margin_end, R.attr.siw_bg_color, R.attr.siw_content, R.attr.siw_content_color, R.attr.siw_content_hint, R.attr.siw_content_hint_color, R.attr.siw_content_size, R.attr.siw_left_icon, R.attr.siw_press_bg_color, R.attr.siw_right_circle_icon, R.attr.siw_show_arrow, R.attr.siw_title, R.attr.siw_title_color, R.attr.siw_title_margin_start, R.attr.siw_title_size, R.attr.siw_title_style};

    public static final int[] TOOLBAR_ATTRS = new int[]{R.attr.tb_actual_bg_color, R.attr.tb_actual_menu_color, R.attr.tb_actual_title_color, R.attr.tb_bg_color, R.attr.tb_center_layout, R.attr.tb_center_layout_match, R.attr.tb_compose_layout, R.attr.tb_enable_tint, R.attr.tb_immersive_bar_support, R.attr.tb_layout_scrollFlags, R.attr.tb_menu_color, R.attr.tb_nav_icon, R.attr.tb_nav_icon_tint, R.attr.tb_show_bold_title, R.attr.tb_show_center_title, R.attr.tb_show_divider, R.attr.tb_show_start_title, R.attr.tb_title, R.attr.tb_title_color, R.attr.tb_title_size, R.attr.tb_toolbar_height};

    /**
     * Builds a one-level options picker. Mode bits 2, 4 and 8 reset options1, options2 and
     * options3 to 0, and bit 1024 drops the listener; for example, mode 6 with options1 3 and
     * options2 5 resets both to 0. Only options1Items is loaded into the wheels.
     */
    public static d showOptionsPicker(Activity context, int options1, int options2, int options3, List options1Items, List options2Items, List options3Items, String labels, String cancelText, String title, kotlin.jvm.functions.Function6 listener, int mode) {

        if ((mode & 2) != 0) {
            options1 = 0;
        }
        if ((mode & 4) != 0) {
            options2 = 0;
        }
        if ((mode & 8) != 0) {
            options3 = 0;
        }
        if ((mode & 1024) != 0) {
            listener = null;
        }
        int color = ViewUtils.getColor(context, R.color.cmn_ui_primary_color);

        // The callback gets the listener, which is null when bit 1024 was set, along with the
        // first-level items.
        OptionSelectCallback selectCallback = new OptionSelectCallback(null, null, listener, options1Items);

        a_2 options = new a_2(1);
        options.o = context;
        options.a = selectCallback;
        options.q = color;
        options.p = color;
        // Negative indices are clamped to 0 before being stored in options f, g and h. Those
        // fields are read back below to restore the selection.
        if (options2 < 0) {
            options2 = 0;
        }
        if (options3 < 0) {
            options3 = 0;
        }
        options.f = options1 < 0 ? 0 : options1;
        options.g = options2;
        options.h = options3;
        options.n = (ViewGroup) context.getWindow().getDecorView().findViewById(android.R.id.content);
        options.c = null;
        options.d = null;
        options.e = null;
        d picker = new d(options);
        h wheels = picker.m;
        List list = options1Items;
        // With e and f null, wheels b and c get no adapter and are set GONE below, leaving only
        // the first wheel visible.
        wheels.d = list;
        wheels.e = null;
        wheels.f = null;
        wheels.a.setAdapter(new r3.a_2(list));
        wheels.a.setCurrentItem(0);
        List secondItems = wheels.e;
        if (secondItems != null) {
            wheels.b.setAdapter(new r3.a_2((List) secondItems.get(0)));
        }
        wheels.b.setCurrentItem(wheels.b.getCurrentItem());
        List thirdItems = wheels.f;
        if (thirdItems != null) {
            wheels.c.setAdapter(new r3.a_2((List) ((List) thirdItems.get(0)).get(0)));
        }
        wheels.c.setCurrentItem(wheels.c.getCurrentItem());
        wheels.a.setIsOptions(true);
        wheels.b.setIsOptions(true);
        wheels.c.setIsOptions(true);
        if (wheels.e == null) {
            wheels.b.setVisibility(View.GONE);
        } else {
            wheels.b.setVisibility(View.VISIBLE);
        }
        if (wheels.f == null) {
            wheels.c.setVisibility(View.GONE);
        } else {
            wheels.c.setVisibility(View.VISIBLE);
        }
        // f_2 becomes the first wheel's item-selected listener, while g_2 is stored in wheels.g.
        f_2 firstListener = new f_2(wheels);
        wheels.g = new g_2(wheels);

        wheels.a.setOnItemSelectedListener(firstListener);
        h currentWheels = picker.m;
        // Reads the clamped indices back from picker.e, so the first wheel opens at options1
        // rather than at the item 0 chosen when its adapter was set.
        if (currentWheels != null) {
            a_2 pickerOptions = picker.e;
            int first = pickerOptions.f;
            int second = pickerOptions.g;
            int third = pickerOptions.h;
            if (currentWheels.d != null) {
                currentWheels.a.setCurrentItem(first);
            }
            List currentSecondItems = currentWheels.e;
            if (currentSecondItems != null) {
                currentWheels.b.setAdapter(new r3.a_2((List) currentSecondItems.get(first)));
                currentWheels.b.setCurrentItem(second);
            }
            List currentThirdItems = currentWheels.f;
            if (currentThirdItems != null) {
                currentWheels.c.setAdapter(new r3.a_2((List) ((List) currentThirdItems.get(first)).get(second)));
                currentWheels.c.setCurrentItem(third);
            }
        }
        picker.h();
        return picker;
    }

    /**
     * Builds a time picker from a_2(2). The type flags and initial calendar go to options i and j,
     * the allowed range to k and l, and the callback is wrapped in a ForwardingCallback with
     * argument 5.
     */
    public static final e_2 showTimePicker(Activity context, Calendar calendar, Calendar startDate, Calendar endDate, boolean[] type, l_2 callback) {
        int color = ViewUtils.getColor(context, R.color.cmn_ui_primary_color);

        ForwardingCallback callback2 = new ForwardingCallback(callback, 5);

        a_2 options = new a_2(2);
        options.o = context;
        options.b = callback2;
        options.i = type;
        options.q = color;
        options.p = color;
        options.j = calendar;
        options.n = (ViewGroup) context.getWindow().getDecorView().findViewById(android.R.id.content);
        options.k = startDate;
        options.l = endDate;
        e_2 picker = new e_2(options);
        picker.h();
        return picker;
    }

    /**
     * Converts an exclusive end to c_2's inclusive end: until(0, 5) gives c_2(0, 4), and until(5,
     * 5) gives c_2(5, 4), with start past end. Integer.MIN_VALUE has no predecessor, because
     * subtracting 1 would wrap to Integer.MAX_VALUE, so that case returns c_2.e instead.
     */
    public static final c_2 until(int start, int endExclusive) {
        if (endExclusive <= Integer.MIN_VALUE) {
            c_2.d companion = c_2.d;
            return c_2.e;
        }
        return new c_2(start, endExclusive - 1);
    }

    /**
     * Copies each pair's key, cast to String, and its value into a new Bundle. The tests run top
     * to bottom and the first match picks the put method. A null value is stored as a null
     * Serializable, a non-String key throws ClassCastException, and an unmatched type throws
     * IllegalArgumentException naming the key and class. A later pair with a duplicate key
     * overwrites the earlier one.
     */
    public static final Bundle bundleOf(b_2... pairs) {
        z2.d.f(pairs, "params");
        Bundle bundle = new Bundle();
        for (b_2 pair : pairs) {
            Object obj = pair.b;

            if (obj == null) bundle.putSerializable((String) pair.a, (Serializable) null);
            else if (obj instanceof Integer) bundle.putInt((String) pair.a, ((Number) obj).intValue());
            else if (obj instanceof Long) bundle.putLong((String) pair.a, ((Number) obj).longValue());
            else if (obj instanceof CharSequence) bundle.putCharSequence((String) pair.a, (CharSequence) obj);
            else if (obj instanceof String) bundle.putString((String) pair.a, (String) obj);
            else if (obj instanceof Float) bundle.putFloat((String) pair.a, ((Number) obj).floatValue());
            else if (obj instanceof Double) bundle.putDouble((String) pair.a, ((Number) obj).doubleValue());
            else if (obj instanceof Character) bundle.putChar((String) pair.a, (Character) obj);
            else if (obj instanceof Short) bundle.putShort((String) pair.a, ((Number) obj).shortValue());
            else if (obj instanceof Boolean) bundle.putBoolean((String) pair.a, (Boolean) obj);
            else if (obj instanceof Serializable) bundle.putSerializable((String) pair.a, (Serializable) obj);
            else if (obj instanceof Bundle) bundle.putBundle((String) pair.a, (Bundle) obj);

            else if (obj instanceof Parcelable) bundle.putParcelable((String) pair.a, (Parcelable) obj);

            else if (obj instanceof Object[]) {
                Object[] value = (Object[]) obj;
                if (value instanceof CharSequence[]) bundle.putSerializable((String) pair.a, (Serializable) obj);
                else if (value instanceof String[]) bundle.putSerializable((String) pair.a, (Serializable) obj);
                else if (value instanceof Parcelable[]) bundle.putSerializable((String) pair.a, (Serializable) obj);
                else
                    throw new IllegalArgumentException("Intent extra " + ((String) pair.a) + " has wrong type " + obj.getClass().getName());
            } else if (obj instanceof int[]) bundle.putIntArray((String) pair.a, (int[]) obj);
            else if (obj instanceof long[]) bundle.putLongArray((String) pair.a, (long[]) obj);
            else if (obj instanceof float[]) bundle.putFloatArray((String) pair.a, (float[]) obj);
            else if (obj instanceof double[]) bundle.putDoubleArray((String) pair.a, (double[]) obj);
            else if (obj instanceof char[]) bundle.putCharArray((String) pair.a, (char[]) obj);
            else if (obj instanceof short[]) bundle.putShortArray((String) pair.a, (short[]) obj);
            else if (obj instanceof boolean[]) bundle.putBooleanArray((String) pair.a, (boolean[]) obj);
            else throw new IllegalArgumentException("Intent extra " + ((String) pair.a) + " has wrong type " + obj.getClass().getName());

        }
        return bundle;
    }

    /** bundleOf for kotlin.Pair and app.util4.Pair arguments. */
    public static final Bundle toBundle(Object... pairs) {
        // Each kotlin.Pair or app.util4.Pair becomes a b_2 with the same first and second values.
        // Anything else is cast to b_2, so another type throws ClassCastException, and a null
        // element fails when bundleOf reads its value.
        b_2[] converted = new b_2[pairs.length];
        for (int i = 0; i < pairs.length; i++) {
            Object pair = pairs[i];
            if (pair instanceof kotlin.Pair) converted[i] = new b_2(((kotlin.Pair) pair).getFirst(), ((kotlin.Pair) pair).getSecond());
            else if (pair instanceof app.util4.Pair) converted[i] = new b_2(((app.util4.Pair) pair).getFirst(), ((app.util4.Pair) pair).getSecond());
            else converted[i] = (b_2) pair;
        }
        return bundleOf(converted);
    }

    /**
     * Builds an outgoing item marked as sending, with direction 2 and the current time formatted
     * as "yyyy-MM-dd HH:mm:ss" by fa.d.m. Parent fields come from the ParentSession singleton. For
     * type 2, the content is read as an image file path, and its displayed width and height are
     * stored.
     */
    public static final ChatItem buildChatItem(String content, int type) {
        z2.d.f(content, "chatContent");
        int rotate;
        ChatItem chatItem = new ChatItem();
        chatItem.setSending(true);
        chatItem.setDirection(2);
        chatItem.setCreateTime(fa.d.m(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));

        ParentSession.Holder holder = ParentSession.Holder.INSTANCE;
        WelvaLixVo buildWelvaLixVo = holder.getInstance().buildWelvaLixVo();

        chatItem.setParentId((int) buildWelvaLixVo.getParentId());
        chatItem.setParentNickName(buildWelvaLixVo.getBabyRealName());
        chatItem.setMessageType(type);
        chatItem.setMessage(content);
        if (type == 2) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // With inJustDecodeBounds, only the dimensions are read and no pixels are allocated.
            // If the file cannot be decoded, BitmapFactory sets outWidth and outHeight to -1.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(content, options);
            int width = options.outWidth;
            int height = options.outHeight;
            int degree = 0;

            try {
                // EXIF orientation 3 maps to 180, 6 to 90 and 8 to 270. Every other value,
                // including the default 0 and an unreadable file that raises IOException, leaves
                // the degree at 0.
                int orientation = new ExifInterface(content).getAttributeInt("Orientation", 0);
                switch (orientation) {
                    case 3:
                        degree = 180;
                        break;
                    case 6:
                        degree = 90;
                    case 7:
                    default:
                        break;
                    case 8:
                        degree = 270;
                }
            } catch (IOException ignored) {
            }

            // swap width and height when the image is rotated by 90 or 270 degrees
            int[] size = degree != 90 && degree != 270 ? new int[]{width, height} : new int[]{height, width};
            // A 4000x3000 photo tagged with orientation 6 is stored as width 3000, height 4000.
            chatItem.setImgWidth(size[0]);
            chatItem.setImgHeight(size[1]);
        }

        return chatItem;
    }

    /**
     * Returns -2 when either trimmed string is not dot-separated digits, -1 when v1 is the higher
     * version, 1 when v2 is higher and 0 when they are equal. Segments are compared as numbers, so
     * "1.10" against "1.9" gives -1. A segment too large for int throws NumberFormatException, and
     * a null argument throws NullPointerException.
     */
    public static int compareVersion(String v1, String v2) {
        v1 = v1.trim();
        v2 = v2.trim();

        String regex = "[0-9]+(\\.[0-9]+)*";
        if (!v1.matches(regex) || !v2.matches(regex)) return -2;
        String[] v1Arr = v1.split("\\.");
        String[] v2Arr = v2.split("\\.");
        int v1Len = v1Arr.length;
        int v2Len = v2Arr.length;
        int tag = v1Len > v2Len ? v1Len : v2Len;
        int result = 0;
        for (int index = 0; index < tag; index++) {
            // Once the shorter version runs out, the rest of the longer one decides, and only a
            // nonzero segment makes it higher. So "1.0.0" equals "1.0", while "1.0.1" against
            // "1.0" gives -1.
            if (index >= v1Len || index >= v2Len) {
                if (v1Len > v2Len) {
                    while (index < v1Len) {
                        if (Integer.parseInt(v1Arr[index]) > 0) {
                            result = -1;
                        }
                        index++;
                    }
                    return result;
                } else if (v1Len >= v2Len) return 0;
                else {
                    while (index < v2Len) {
                        if (Integer.parseInt(v2Arr[index]) > 0) {
                            result = 1;
                        }
                        index++;
                    }
                    return result;
                }
            } else {
                // Equal segments move on to the next index, and the first differing segment
                // returns at once.
                int part1 = Integer.parseInt(v1Arr[index]);
                int part2 = Integer.parseInt(v2Arr[index]);
                if (part1 > part2) return -1;

                if (part1 < part2) return 1;

            }
        }
        return result;
    }

    /**
     * True only when every bit of flag is set in value. hasFlag(6, 2) is true, hasFlag(6, 3) is
     * false because 6 & 3 is 2, and a flag of 0 always gives true.
     */
    public static final boolean hasFlag(int value, int flag) {
        return (value & flag) == flag;
    }

    /**
     * Created during class initialization; it has no state of its own, since every field of the
     * class is static.
     */
    public static final MiscUtils INSTANCE = new MiscUtils();
}
