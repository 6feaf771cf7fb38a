package ai.syrezo.beauty.module.solution.entity;

import ai.syrezo.beauty.entity.SoluProductEntity;

import android.view.View;

/**
 * A product with the row view it is shown in, so the like state can be redrawn there.
 */
public class SoluProductEntityV extends SoluProductEntity {
    private transient View mySolutionProductView;

    public View getMySolutionProductView() {
        return mySolutionProductView;
    }

    public void setMySolutionProductView(View mySolutionProductView) {
        this.mySolutionProductView = mySolutionProductView;
    }
}
