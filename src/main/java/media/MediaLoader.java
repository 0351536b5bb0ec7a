/*
 * Queries the device's MediaStore files table for images, videos or audio according to the shared
 * MediaFilterConfig, one page at a time on a ThreadUtils background task, and turns each cursor
 * row into a MediaItem. buildSelection and buildSelectionArgs derive the WHERE clause and its ?
 * arguments from the same chooseMode and bucket id, so the placeholder count matches.
 * durationSelection, sizeSelection and mimeTypeSelection supply the clause fragments. Rows the SQL
 * cannot exclude are filtered again in Java, and the result reaches the listener as a MediaPage
 * through onSuccess.
 */
package media;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Locale;
import java.util.Objects;

import callback.ConfigCallback;
import config.MediaFilterConfig;
import app.util.UrlUtils;
import entity.MediaItem;
import entity.MediaPage;
import listener.QueryResultListener;
import platform.QueryBundles;
import platform.SdkChecks;
import threads.ThreadUtils;
import app.util.AppUtils;

public final class MediaLoader {
    public static final String[] BUCKET_COUNT_PROJECTION = {"_id", "_data", "bucket_id", "bucket_display_name", "mime_type", "COUNT(*) AS count"};
    public static final String[] BUCKET_PROJECTION = {"_id", "bucket_id", "bucket_display_name", "mime_type"};
    /**
     * Column order matters: loadPage looks up each column by its index in this array, so inserting
     * or reordering entries changes which value each MediaItem field receives.
     */
    public static final String[] MEDIA_PROJECTION = {"_id", "_data", "mime_type", "width", "height", "duration", "_size", "bucket_display_name", "_display_name", "bucket_id", "date_added"};
    public static final Uri FILES_URI = MediaStore.Files.getContentUri("external");
    public final Context context;
    /**
     * Read from MediaFilterConfig.Holder.INSTANCE once; every selection builder and row filter
     * reads its fields at call time, so changes to that shared object affect later queries.
     */
    public final MediaFilterConfig config;

    @SuppressLint("StaticFieldLeak")
    public static MediaLoader instance;

    public MediaLoader(Context context) {
        this.context = context;
        ConfigCallback callback = MediaFilterConfig.callback;
        this.config = MediaFilterConfig.Holder.INSTANCE;
    }

    /**
     * Double-checked creation lets later callers skip the lock once the instance exists; the
     * application context is stored so the singleton does not keep the caller's Activity or other
     * short-lived context.
     */
    public static MediaLoader getInstance(Context context) {
        if (instance == null) {
            synchronized (MediaLoader.class) {
                if (instance == null) {
                    instance = new MediaLoader(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * A bucketId of -1 means no folder filter and gives one argument; otherwise the bucket id
     * follows the media type, matching the optional bucket_id=? that buildSelection appends after
     * the media-type placeholder.
     */
    public static String[] buildBucketArgs(int mediaType, long bucketId) {

        if (bucketId == -1) {
            return new String[]{String.valueOf(mediaType)};
        }
        return new String[]{String.valueOf(mediaType), AppUtils.toSafeString(Long.valueOf(bucketId))};
    }

    public static String[] buildMediaTypeArgs(int mediaType) {
        return new String[]{String.valueOf(mediaType)};
    }

    /**
     * The lower bound is strict when minDuration is 0 or negative and inclusive otherwise, and a
     * maxDuration of 0 means no upper limit. Example: min 0, max 0 gives 0 < duration and duration
     * <= 9223372036854775807, which leaves out zero-length rows; min 3000, max 60000 gives 3000 <=
     * duration and duration <= 60000.
     */
    public final String durationSelection() {
        return String.format(Locale.CHINA, "%d <%s duration and duration <= %d", new Object[]{Long.valueOf(Math.max(0, this.config.minDuration)), Math.max(0, this.config.minDuration) == 0 ? "" : "=", Long.valueOf(this.config.maxDuration == 0 ? Long.MAX_VALUE : (long) this.config.maxDuration)});
    }

    /**
     * Same pattern for _size: a minimum of 0 makes the lower bound strict, so empty files never
     * match, and maxFileSize 0 removes the upper limit. Example: min 1024, max 0 gives 1024 <=
     * _size and _size <= 9223372036854775807.
     */
    public final String sizeSelection() {
        return String.format(Locale.CHINA, "%d <%s _size and _size <= %d", new Object[]{Long.valueOf(Math.max(0, this.config.minFileSize)), Math.max(0, this.config.minFileSize) == 0 ? "" : "=", Long.valueOf(this.config.maxFileSize == 0 ? Long.MAX_VALUE : this.config.maxFileSize)});
    }

    /**
     * Mode 0 selects images or videos, 1 images, 2 videos and 3 audio, going by the media_type
     * values buildSelectionArgs binds (MediaStore uses 1 for image, 2 for audio, 3 for video). The
     * bucket clause is added only for a real bucket id and always before the size clause, so its
     * argument is the last one bound. Any other mode gives null.
     */
    public final String buildSelection(long bucketId) {
        String durationSelection = durationSelection();
        String sizeSelection = sizeSelection();
        String mimeTypeSelection = mimeTypeSelection();
        if (this.config.chooseMode != 0) {
            if (this.config.chooseMode != 1) {
                if (this.config.chooseMode != 2) {
                    // Modes 2 and 3 share one clause; only the media type bound to it differs.
                    if (this.config.chooseMode != 3) {
                        return null;
                    }
                }

                // Because mimeTypeSelection starts with AND, this reads as media type, mime filter
                // and duration range all required together.
                String timedSelection = "(" + "media_type" + "=?" + mimeTypeSelection + " AND " + durationSelection + ") AND ";
                if (bucketId != -1) {
                    timedSelection = timedSelection + "bucket_id" + "=? AND ";
                }
                return timedSelection + sizeSelection;
            }

            StringBuilder imageBuilder = new StringBuilder();

            imageBuilder.append("(");
            imageBuilder.append("media_type");
            imageBuilder.append("=?");
            imageBuilder.append(mimeTypeSelection);
            imageBuilder.append(") AND ");
            String imageSelection = imageBuilder.toString();
            if (bucketId != -1) {
                imageSelection = imageSelection + "bucket_id" + "=? AND ";
            }
            return imageSelection + sizeSelection;
        }
        StringBuilder allBuilder = new StringBuilder();

        // AND binds tighter than OR, so this reads (image AND mime filter) OR (video AND duration
        // range): the mime and GIF filters apply only to images and the duration range only to
        // videos.
        allBuilder.append("(");
        allBuilder.append("media_type");
        allBuilder.append("=?");
        allBuilder.append(mimeTypeSelection);
        allBuilder.append(" OR ");
        allBuilder.append("media_type");
        allBuilder.append("=? AND ");
        allBuilder.append(durationSelection);
        allBuilder.append(") AND ");
        String allSelection = allBuilder.toString();
        if (bucketId != -1) {
            allSelection = allSelection + "bucket_id" + "=? AND ";
        }
        return allSelection + sizeSelection;
    }

    /**
     * Arguments must line up with the ? marks of buildSelection for the same mode and bucket.
     * Example: mode 0 with a bucket gives 1, 3 and then the bucket id, for image type, video type
     * and folder.
     */
    public final String[] buildSelectionArgs(long bucketId) {
        int chooseMode = this.config.chooseMode;
        if (chooseMode == 0) {
            return bucketId == -1 ? new String[]{String.valueOf(1), String.valueOf(3)} : new String[]{String.valueOf(1), String.valueOf(3), AppUtils.toSafeString(bucketId)};
        }
        if (chooseMode == 1) {
            return buildBucketArgs(1, bucketId);
        }
        if (chooseMode == 2) {
            return buildBucketArgs(3, bucketId);
        }
        if (chooseMode != 3) {
            return null;
        }
        return buildBucketArgs(2, bucketId);
    }

    /**
     * The offset uses config.pageSize while the row count uses limit, so page 3 with pageSize 60
     * starts at row 120 whatever limit is passed.
     */
    public void loadMedia(long bucketId, int page, int limit, QueryResultListener<MediaItem> listener) {
        loadPage(bucketId, page, limit, this.config.pageSize, listener);
    }

    /**
     * The set holds at most the single configured mime type. A type that contradicts the mode is
     * skipped, such as a video type in image mode; a kept type becomes AND mime_type='...', and
     * the OR branch would only be used with more entries.
     */
    public final String mimeTypeSelection() {
        Objects.requireNonNull(this.config);
        HashSet<String> mimeTypes = new HashSet<>();
        if (!TextUtils.isEmpty(this.config.mimeType)) {
            mimeTypes.add(this.config.mimeType);
        }
        StringBuilder sb = new StringBuilder();
        int index = -1;
        for (String mimeType : mimeTypes) {
            if (!TextUtils.isEmpty(mimeType)) {
                if (this.config.chooseMode != 2) {
                    if (this.config.chooseMode == 1) {
                        if (mimeType.startsWith("audio") || mimeType.startsWith("video")) {
                            continue;
                        }
                    } else if (this.config.chooseMode == 3 && (mimeType.startsWith("video") || mimeType.startsWith("image"))) {
                        continue;
                    }
                } else if (mimeType.startsWith("image") || mimeType.startsWith("audio")) {
                    continue;
                }
                index++;
                sb.append(index == 0 ? " AND " : " OR ");
                sb.append("mime_type");
                sb.append("='");
                sb.append(mimeType);
                sb.append("'");
            }
        }
        if (this.config.chooseMode != 2 && !this.config.gifEnabled && !mimeTypes.contains("image/gif")) {
            sb.append(" AND (mime_type!='image/gif' AND mime_type!='image/*')");
        }
        return sb.toString();
    }

    public void loadPage(final long bucketId, final int page, final int limit, final int pageSize, final QueryResultListener<MediaItem> listener) {
        ThreadUtils.execute(new ThreadUtils.Task() {

            @Override
            public Object doInBackground() throws Throwable {
                Cursor cursor = null;
                try {
                    // The Bundle form passes limit and offset as query arguments; the other form
                    // appends them to the sort order text, and there page -1 drops both and
                    // returns every match, newest id first.
                    if (SdkChecks.supportsQueryBundle()) {
                        Bundle queryArgs = QueryBundles.create(MediaLoader.this.buildSelection(bucketId), MediaLoader.this.buildSelectionArgs(bucketId), limit, (page - 1) * pageSize);
                        cursor = MediaLoader.this.context.getContentResolver().query(MediaLoader.FILES_URI, MediaLoader.MEDIA_PROJECTION, queryArgs, null);
                    } else {
                        String sortOrder = page == -1 ? "_id DESC" : "_id DESC limit " + limit + " offset " + (page - 1) * pageSize;
                        cursor = MediaLoader.this.context.getContentResolver().query(MediaLoader.FILES_URI, MediaLoader.MEDIA_PROJECTION, MediaLoader.this.buildSelection(bucketId), MediaLoader.this.buildSelectionArgs(bucketId), sortOrder);
                    }
                    if (cursor != null) {
                        ArrayList<MediaItem> mediaItems = new ArrayList<>();
                        if (cursor.getCount() > 0) {
                            int idColumn = cursor.getColumnIndexOrThrow(MediaLoader.MEDIA_PROJECTION[0]);
                            int dataColumn = cursor.getColumnIndexOrThrow(MediaLoader.MEDIA_PROJECTION[1]);
                            int mimeTypeColumn = cursor.getColumnIndexOrThrow(MediaLoader.MEDIA_PROJECTION[2]);
                            int widthColumn = cursor.getColumnIndexOrThrow(MediaLoader.MEDIA_PROJECTION[3]);
                            int heightColumn = cursor.getColumnIndexOrThrow(MediaLoader.MEDIA_PROJECTION[4]);
                            int durationColumn = cursor.getColumnIndexOrThrow(MediaLoader.MEDIA_PROJECTION[5]);
                            int sizeColumn = cursor.getColumnIndexOrThrow(MediaLoader.MEDIA_PROJECTION[6]);
                            int bucketNameColumn = cursor.getColumnIndexOrThrow(MediaLoader.MEDIA_PROJECTION[7]);
                            int fileNameColumn = cursor.getColumnIndexOrThrow(MediaLoader.MEDIA_PROJECTION[8]);
                            int bucketIdColumn = cursor.getColumnIndexOrThrow(MediaLoader.MEDIA_PROJECTION[9]);
                            int dateAddedColumn = cursor.getColumnIndexOrThrow(MediaLoader.MEDIA_PROJECTION[10]);
                            // In this do-while each continue jumps to cursor.moveToNext(), so a
                            // skipped row still advances the cursor and the loop ends after the
                            // last row.
                            cursor.moveToFirst();
                            do {
                                long id = cursor.getLong(idColumn);
                                String mimeType = cursor.getString(mimeTypeColumn);
                                // Rows with no mime type are treated as JPEG so the prefix checks
                                // below always have a value to test.
                                if (TextUtils.isEmpty(mimeType)) {
                                    mimeType = "image/jpeg";
                                }
                                String absolutePath = cursor.getString(dataColumn);
                                String path;
                                // path is what the MediaItem uses to open the file: a content URI
                                // built from the row id when SdkChecks.usesContentUris() is true,
                                // else the file path; absolutePath is kept for the existence check
                                // and mime lookup.
                                if (SdkChecks.usesContentUris()) {
                                    path = UrlUtils.buildContentUri(id, mimeType);
                                } else {
                                    path = absolutePath;
                                }
                                // With filterInvalidFile set, a row is dropped only when it has a
                                // path that does not exist on disk; rows without a path are kept.
                                if (!MediaLoader.this.config.filterInvalidFile || TextUtils.isEmpty(absolutePath) || new File(absolutePath).exists()) {
                                    if (mimeType.endsWith("image/*")) {
                                        if (UrlUtils.isContentUri(path)) {
                                            mimeType = UrlUtils.getMimeType(absolutePath);
                                        } else {
                                            mimeType = UrlUtils.getMimeType(path);
                                        }
                                        if (!MediaLoader.this.config.gifEnabled && UrlUtils.isGif(mimeType)) {
                                            continue;
                                        }
                                    }
                                    // WebP and BMP images are dropped unless their own flag is
                                    // enabled.
                                    if (MediaLoader.this.config.webpEnabled || !mimeType.startsWith("image/webp")) {
                                        if (MediaLoader.this.config.bmpEnabled || !mimeType.startsWith("image/bmp")) {
                                            int width = cursor.getInt(widthColumn);
                                            int height = cursor.getInt(heightColumn);
                                            long duration = cursor.getLong(durationColumn);
                                            long size = cursor.getLong(sizeColumn);
                                            String bucketName = cursor.getString(bucketNameColumn);
                                            String fileName = cursor.getString(fileNameColumn);
                                            long folderId = cursor.getLong(bucketIdColumn);
                                            // A limit of 0 or less disables the size check.
                                            // Example: 2.0 MB allows sizes up to 2,097,152 bytes.
                                            float maxFileSizeMb = MediaLoader.this.config.maxFileSizeMb;
                                            // the limit is in MB, the size column in bytes
                                            if (!(maxFileSizeMb > 0.0F) || !(size > maxFileSizeMb * 1.048576E06F)) {
                                                // Only rows UrlUtils.isVideo accepts get duration
                                                // checks: below minDuration, above maxDuration, zero
                                                // duration or non-positive size drops the row, and a
                                                // bound of 0 is not applied; other rows skip these
                                                // checks.
                                                if (UrlUtils.isVideo(mimeType)) {
                                                    int minDuration = MediaLoader.this.config.minDuration;
                                                    if (minDuration > 0 && duration < minDuration) {
                                                        continue;
                                                    }
                                                    int maxDuration = MediaLoader.this.config.maxDuration;
                                                    if (maxDuration > 0 && duration > maxDuration || duration == 0L || size <= 0L) {
                                                        continue;
                                                    }
                                                }
                                                mediaItems.add(MediaItem.create(id, path, absolutePath, fileName, bucketName, duration, MediaLoader.this.config.chooseMode, mimeType, width, height, size, folderId, cursor.getLong(dateAddedColumn)));
                                            }
                                        }
                                    }
                                }
                            } while (cursor.moveToNext());
                        }
                        // hasMore comes from the raw row count, so a page whose rows were all
                        // filtered out still reports more data; only an empty query result ends
                        // paging.
                        return new MediaPage(cursor.getCount() > 0, mediaItems);
                    }
                    // A null cursor, like any exception, yields an empty page with no more rows.
                    return new MediaPage(false, new ArrayList<MediaItem>());
                } catch (Exception e) {
                    // Errors are logged and turned into an empty page so the listener still
                    // receives a result.
                    e.printStackTrace();
                    Uri queryUri = MediaLoader.FILES_URI;
                    Log.i("c", "loadMedia Page Data Error: " + e.getMessage());
                    return new MediaPage(false, new ArrayList<MediaItem>());
                } finally {
                    // Closing in finally releases the cursor on every return path, including
                    // failures.
                    if (cursor != null && !cursor.isClosed()) {
                        cursor.close();
                    }
                }
            }

            @Override
            public void onSuccess(Object result) {
                MediaPage mediaPage = (MediaPage) result;
                // The executor is shut down before the listener runs; a null listener or null page
                // delivers nothing.
                ThreadUtils.shutdown(ThreadUtils.getExecutor());
                QueryResultListener<MediaItem> resultListener = listener;
                if (resultListener != null && mediaPage != null) {
                    resultListener.onComplete(mediaPage.data, page, mediaPage.hasMore);
                }
            }
        });
    }
}
