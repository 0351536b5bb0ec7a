/*
 * Sorts MediaQueryConfig entries that have content by descending count and places entries with
 * null content after them; INSTANCE can be shared because the comparator keeps no state.
 */
package media;

import entity.MediaQueryConfig;

import java.util.Comparator;

public final class ItemComparator implements Comparator {
    public static final ItemComparator INSTANCE = new ItemComparator();

    // Larger count first; entries without content go last and keep their order
    @Override
    public final int compare(Object first, Object second) {
        int result;

        MediaQueryConfig media1 = (MediaQueryConfig) first;
        MediaQueryConfig media2 = (MediaQueryConfig) second;
        if (media1.content == null || media2.content == null) {
            // false orders before true, so the entry whose content is null compares greater;
            // counts are ignored whenever either content is null.
            result = Boolean.compare(media1.content == null, media2.content == null);
        } else {
            int firstCount = media1.count;
            int secondCount = media2.count;
            result = Integer.compare(secondCount, firstCount);
        }
        return result;
    }
}
