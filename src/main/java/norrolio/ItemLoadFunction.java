/*
 * Ignores the received value beyond passing it to z2.d.f, and returns the presenter model's
 * loadComments result for the position captured at construction; a model that is not a
 * GrowthHandbookApi makes the cast throw ClassCastException.
 */
package norrolio;

import app.mvp.BaseController;

import kd.d;

public final class ItemLoadFunction implements gl.d {
    public final NorroLioPresenter owner;
    public final int position;

    public ItemLoadFunction(NorroLioPresenter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final Object a(Object obj) {
        BaseController presenter = this.owner;
        int position = this.position;
        d response = (d) obj;
        z2.d.f(presenter, "this$0");
        z2.d.f(response, "it");
        return ((GrowthHandbookApi) presenter.getModel()).loadComments(position);
    }
}
