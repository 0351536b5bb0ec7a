/*
 * Holds the fields of a growth record and, when a receives an ArrayList, calls
 * api.submitGrowthRecord with them and returns what that call returns; the received list is only
 * passed to z2.d.f and not sent.
 */
package mirerix.edittask;

import com.dalnevia.parent.service.arouter.INetworkApi;

import java.util.ArrayList;

public final class PublishWithMediaFunction implements gl.d {
    public final float amount;
    public final ArrayList publishMediaItems;
    public final INetworkApi api;
    public final int dose;
    public final int days;
    public final int times;
    public final String drugName;
    public final String useRemark;
    public final int frequency;
    public final long publishTime;

    /**
     * The parameter order matches the argument order of submitGrowthRecord; dose, frequency, days
     * and times are all int, so a swap compiles and goes unnoticed.
     */
    public PublishWithMediaFunction(INetworkApi api, String drugName, int dose, float amount, int frequency, int days, String useRemark, int times, long publishTime, ArrayList publishMediaItems) {
        this.api = api;
        this.drugName = drugName;
        this.dose = dose;
        this.amount = amount;
        this.frequency = frequency;
        this.days = days;
        this.useRemark = useRemark;
        this.times = times;
        this.publishTime = publishTime;
        this.publishMediaItems = publishMediaItems;
    }

    @Override
    public final Object a(Object obj) {
        INetworkApi api = this.api;
        String drugName = this.drugName;
        int dose = this.dose;
        float amount = this.amount;
        int frequency = this.frequency;
        int days = this.days;
        String useRemark = this.useRemark;
        int times = this.times;
        long publishTime = this.publishTime;
        ArrayList publishMediaItems = this.publishMediaItems;
        ArrayList uploaded = (ArrayList) obj;
        z2.d.f(api, "$api");
        z2.d.f(drugName, "$drugName");
        z2.d.f(useRemark, "$useRemark");
        z2.d.f(publishMediaItems, "$publishMediaItems");
        z2.d.f(uploaded, "it");
        // publishMediaItems is sent as the same list reference stored at construction, so its
        // contents at the time a runs are what is submitted.
        return api.submitGrowthRecord(drugName, dose, amount, frequency, days, useRemark, times, publishTime, publishMediaItems);
    }
}
