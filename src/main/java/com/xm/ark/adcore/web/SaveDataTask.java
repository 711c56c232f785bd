/*
 * Opens a web page through AdCoreManager, using the interface's context and the params JSON
 * serialized to a string. The JSON is serialized only when run() executes, so changes made to
 * params before then are included.
 */
package com.xm.ark.adcore.web;

import com.xm.ark.adcore.core.AdCoreManager;

import org.json.JSONObject;

public final class SaveDataTask  implements Runnable {
   public final  SceneSdkBaseWebInterface sceneInterface;
    public final  JSONObject params;

    @Override
    public final  void run() {
      SceneSdkBaseWebInterface sceneInterface = this.sceneInterface;
     JSONObject params = this.params;
       AdCoreManager.openWebPage(sceneInterface.mContext, params.toString());
    }

    public SaveDataTask(SceneSdkBaseWebInterface sceneInterface, JSONObject params) {
        this.sceneInterface = sceneInterface;
    this.params = params;
    }
}
