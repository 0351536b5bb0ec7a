/*
 * Holds the values of a daily post captured at construction. When a is called, it forwards them
 * unchanged to INetworkApi.publishDailyPost and returns that call's result. The incoming argument
 * only has to be an ArrayList; it is not sent.
 */
package app.medical;

import com.dalnevia.parent.service.arouter.INetworkApi;

import java.util.ArrayList;

public final class PublishGeneralFunction implements gl.d {
    public final INetworkApi api;
    public final String content;
    public final int quantity;
    public final int count;
    public final String useRemark;
    public final float weight;
    public final int status;
    public final long timestamp;
    public final ArrayList mediaItems;

    @Override
    public final Object a(Object o) {
        INetworkApi api1 = this.api;
        String content1 = this.content;
        int quantity1 = this.quantity;
        int count1 = this.count;
        String useRemark1 = this.useRemark;
        float weight1 = this.weight;
        int status1 = this.status;
        long timestamp1 = this.timestamp;
        ArrayList mediaItems1 = this.mediaItems;
        // The cast throws if the argument is not an ArrayList. The request uses the mediaItems
        // captured at construction, not this list.
        ArrayList list = (ArrayList) o;
        z2.d.f(api1, "$api");
        z2.d.f(content1, "$content");
        z2.d.f(useRemark1, "$useRemark");
        z2.d.f(mediaItems1, "$publishMediaItems");
        z2.d.f(list, "it");
        // Arguments keep the constructor's order, with the weight float placed between useRemark
        // and status.
        return api1.publishDailyPost(content1, quantity1, count1, useRemark1, weight1,
                status1, timestamp1, mediaItems1);
    }

    /**
     * Values are stored as given. The null checks happen only when a runs.
     */
    public PublishGeneralFunction(INetworkApi api, String content, int quantity, int count,
                                  String useRemark, float weight, int status,
                                  long timestamp, ArrayList mediaItems) {
        this.api = api;
        this.content = content;
        this.quantity = quantity;
        this.count = count;
        this.useRemark = useRemark;
        this.weight = weight;
        this.status = status;
        this.timestamp = timestamp;
        this.mediaItems = mediaItems;
    }
}
