/*
 * Runnable that applies the saved custom accept/reject gesture and button images to the given
 * CallView.
 */
package com.quavafen.callmodule.call;

import com.quavafen.callmodule.data.model.CustomCallEntity;

/**
 * 自定义配置生效
 */
class CustomCallApplier implements Runnable{
    final CallView view;
    CustomCallApplier(CallView view){
        this.view = view;
    }

    @Override
    public void run() {
        CustomCallEntity entity;

        entity = CallView.getSavedCustomCall();

        view.setAcceptAndRejectWay(entity.getAcceptWay());

        view.setButtonImages(entity.getAcceptRes(), entity.getRejectRes());
    }
}
