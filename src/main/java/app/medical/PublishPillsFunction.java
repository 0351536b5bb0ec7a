/*
 * Holds the fields of a pills record captured at construction. When a is called, it forwards them
 * to INetworkApi.submitGrowthRecord and returns that call's result. The argument must be an
 * ArrayList, but only its presence is checked. The form mirrors PublishGeneralFunction; the
 * differences are the dose, frequency and duration fields and the endpoint called.
 */
package app.medical;

import com.dalnevia.parent.service.arouter.INetworkApi;

import java.util.ArrayList;

public final class PublishPillsFunction implements gl.d {
    public final INetworkApi api;
    public final String content;
    public final int quantity;
    public final float doseAmount;
    public final int timesPerDay;
    public final int durationDays;
    public final String useRemark;
    public final int status;
    public final long timestamp;
    public final ArrayList mediaItems;

    @Override
    public final Object a(Object o) {
        INetworkApi api1 = this.api;
        String content1 = this.content;
        int quantity1 = this.quantity;
        float doseAmount1 = this.doseAmount;
        int timesPerDay1 = this.timesPerDay;
        int durationDays1 = this.durationDays;
        String useRemark1 = this.useRemark;
        int status1 = this.status;
        long timestamp1 = this.timestamp;
        ArrayList mediaItems1 = this.mediaItems;
        // The list argument is only cast and checked. Media always come from the captured
        // mediaItems.
        ArrayList list = (ArrayList) o;
        z2.d.f(api1, "$api");
        z2.d.f(content1, "$content");
        z2.d.f(useRemark1, "$useRemark");
        z2.d.f(mediaItems1, "$publishMediaItems");
        z2.d.f(list, "it");
        // The nine values go out in constructor order: content, quantity, dose, times per day,
        // days, remark, status, timestamp, media.
        return api1.submitGrowthRecord(content1, quantity1, doseAmount1, timesPerDay1, durationDays1,
                useRemark1, status1, timestamp1, mediaItems1);
    }

    /**
     * Nothing is checked here, so a null content, remark or media list fails only when a is
     * invoked.
     */
    public PublishPillsFunction(INetworkApi api, String content, int quantity, float doseAmount,
                                int timesPerDay, int durationDays, String useRemark,
                                int status, long timestamp, ArrayList mediaItems) {
        this.api = api;
        this.content = content;
        this.quantity = quantity;
        this.doseAmount = doseAmount;
        this.timesPerDay = timesPerDay;
        this.durationDays = durationDays;
        this.useRemark = useRemark;
        this.status = status;
        this.timestamp = timestamp;
        this.mediaItems = mediaItems;
    }
}
