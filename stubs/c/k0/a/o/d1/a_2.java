// Stand-in for PictureSelector's LocalMedia under a second shrunk name c.k0.a.o.d1.a_2: this map's accessors over one of the program's ih.a_2 items.
package c.k0.a.o.d1;

public class a_2 {
    /** the program's item */
    public final ih.a_2 media;

    public a_2(ih.a_2 media) {
        this.media = media;
    }

    /** file name */
    public String p() { return media.z; }

    /** path of the readable local file */
    public String D() { return media.c; }

    /** crop output path: nothing is cropped, so the path itself */
    public String k() { return media.c; }

    /** size in bytes */
    public long E() { return media.x; }

    /** date added, seconds */
    public long l() { return media.H; }

    public String u() { return media.mimeType; }

    /** duration in ms */
    public long o() { return media.h; }

    /** order of selection, from 1 */
    public int B() { return media.k; }

    /** compressed */
    public boolean O() { return media.p; }

    public String getFileName() { return media.z; }

    public String getPath() { return media.c; }

    public String getRealPath() { return media.f; }

    public String getCutPath() { return k(); }

    public String getMimeType() { return media.mimeType; }

    public int getWidth() { return media.q; }

    public int getHeight() { return media.r; }
}
