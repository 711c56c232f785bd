package com.xm.ark.adcore.web;

public interface WebEventCallback {

    /**
     * Web 页面加载进度
     * @param progress 进度
     */
    void onProgress(int progress);

    /**
     * 接收 Web 页面传递过来的 message
     */
    void onMessage(String message);

    /**
     * 发生错误
     */
    void onFailure(String error);

    /**
     * Web 交互已完成
     */
    void onComplete();
}
