/*
 * Holds the fields of a daily post and, when a is called with an ArrayList, passes them to
 * api.publishDailyPost and returns its result; the list given to a is checked with z2.d.f but not
 * sent.
 */
package mirerix.edittask;

import com.dalnevia.parent.service.arouter.INetworkApi;

import java.util.ArrayList;

public final class PublishFunction implements gl.d {
    public final float amount;
    public final ArrayList publishMediaItems;
    public final INetworkApi api;
    public final int dose;
    public final int frequency;
    public final String drugName;
    public final String useRemark;
    public final int times;
    public final long publishTime;

    public PublishFunction(INetworkApi api, String drugName, int dose, int frequency, String useRemark, float amount, int times, long publishTime, ArrayList publishMediaItems) {
        this.api = api;
        this.drugName = drugName;
        this.dose = dose;
        this.frequency = frequency;
        this.useRemark = useRemark;
        this.amount = amount;
        this.times = times;
        this.publishTime = publishTime;
        this.publishMediaItems = publishMediaItems;
    }

    @Override
    public final Object a(Object obj) {
        INetworkApi api = this.api;
        String drugName = this.drugName;
        int dose = this.dose;
        int frequency = this.frequency;
        String useRemark = this.useRemark;
        float amount = this.amount;
        int times = this.times;
        long publishTime = this.publishTime;
        // publishMediaItems is the reference given to the constructor, so whatever that list holds
        // when a runs is what gets published.
        ArrayList publishMediaItems = this.publishMediaItems;
        ArrayList uploaded = (ArrayList) obj;
        z2.d.f(api, "$api");
        z2.d.f(drugName, "$drugName");
        z2.d.f(useRemark, "$useRemark");
        z2.d.f(publishMediaItems, "$publishMediaItems");
        z2.d.f(uploaded, "it");
        // dose, frequency and times are all int, so swapping them here or in the constructor would
        // compile and send wrong values.
        return api.publishDailyPost(drugName, dose, frequency, useRemark, amount, times, publishTime, publishMediaItems);
    }
}
