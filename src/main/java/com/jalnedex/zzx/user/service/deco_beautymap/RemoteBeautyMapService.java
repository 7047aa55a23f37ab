/*
 * Fetches gallery home data by POST with an empty parameter map: getList returns the parsed tag
 * list and getById returns the parsed main index model. Both ignore id and params, and getList
 * ignores pageSize, passing pageNo back unchanged.
 */
package com.jalnedex.zzx.user.service.deco_beautymap;

import android.content.Context;

import com.jalnedex.zzx.user.AppLog;
import com.jalnedex.zzx.user.model.deco_beautymap.BeautymapMainModel;
import com.jalnedex.zzx.user.service.BaseRemoteService;
import com.jalnedex.zzx.user.service.base.BaseListListener;
import com.jalnedex.zzx.user.service.base.BaseObjectListener;
import com.jalnedex.zzx.user.service.base.BaseServiceListener;
import com.jalnedex.zzx.user.utils.JsonParseForBeautyMap;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RemoteBeautyMapService extends BaseRemoteService {
  private Context context;

  public RemoteBeautyMapService(Context context) {
    this.context = context;
  }

  @Override
  public void getList(Map<String, Object> params, final int pageNo, final int pageSize,
      final BaseListListener listener) {
    // The request carries no fields; params are not consulted.
    HashMap xmap = new HashMap<String, String>();
    String url = "https://api.gallery-app.example/gallery/getTags";
    sendPost(url, xmap, new BaseServiceListener(context, listener) {
      @Override
      public void onResult(String result) {
        List beautyTagModels =
            JsonParseForBeautyMap.getInstnace().parseBeautyTagList(result);
        if (listener != null) {
          // pageNo is returned as given, since this call sends no paging values.
          listener.onList(beautyTagModels, pageNo);
        }
      }
    });
  }

  @Override
  public void getById(String id, Map<String, Object> params, final BaseObjectListener listener) {
    HashMap xmap = new HashMap<String, String>();
    String url = "https://api.gallery-app.example/gallery/getAppIndex";
    sendPost(url, xmap, new BaseServiceListener(context, listener) {
      @Override
      public void onResult(String result) {
        AppLog.LOG("url", "result==========" + result);
        // Parsing runs in onResult; error callbacks and onFinish still reach listener through the
        // BaseServiceListener wrapper.
        BeautymapMainModel beautymapMainModel =
            JsonParseForBeautyMap.getInstnace().parseMainBeautyMap(result);
        if (listener != null) {
          listener.onObject(beautymapMainModel);
        }
      }
    });
  }
}
