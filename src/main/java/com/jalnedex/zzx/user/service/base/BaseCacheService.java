/*
 * Puts a read-through cache in front of another Service. Each getList or getById first looks up a
 * serialized result stored under a key built from cacheName. On a miss, or with useCache off, it
 * asks the alternative service and stores any non-null result before passing it on. Entries share
 * the group from getCacheGroupName, so a first-page list load can wipe the whole group. When
 * nothing is cached and no alternative is set, listeners receive null.
 */
package com.jalnedex.zzx.user.service.base;

import android.content.Context;

import com.jalnedex.zzx.user.AppLog;
import com.jalnedex.zzx.user.utils.CacheUtil;
import com.jalnedex.zzx.user.utils.CommonUtiles;

import java.util.List;
import java.util.Map;

public class BaseCacheService implements Service {
  private static final String TAG = "BaseCacheService";
  protected Context context;
  /**
   * Fallback service queried on a cache miss; when null, a miss reports null to the listener.
   */
  protected Service alternative;
  /**
   * Gates only cache reads; results from the alternative are written to the cache whether or not
   * this is true.
   */
  protected boolean useCache;
  protected String cacheName;

  /**
   * Leaves every field at its default; a subclass using it must set context and cacheName first,
   * since a null cacheName makes keys begin with the text null.
   */
  protected BaseCacheService() {
  }

  public BaseCacheService(Context context, Service alternative, boolean useCache, String cacheName) {
    this.context = context;
    this.alternative = alternative;
    this.useCache = useCache;
    this.cacheName = cacheName;
  }

  /**
   * The base version ignores params, so every call shares one group, which is the unit
   * CacheUtil.clear removes.
   */
  protected String getCacheGroupName(Map<String, Object> params) {
    return cacheName;
  }

  protected String getListCacheKeyPrefix() {
    return cacheName + "_LIST_";
  }

  /**
   * Example: cacheName gallery and pageNo 2 give gallery_LIST_2; params play no part unless a
   * subclass overrides this.
   */
  protected String getListCacheKey(Map<String, Object> params, int pageNo) {
    return getListCacheKeyPrefix() + pageNo;
  }

  protected String getObjectCacheKeyPrefix() {
    return cacheName + "_OBJ_";
  }

  /**
   * Example: cacheName gallery and id 42 give gallery_OBJ_42.
   */
  protected String getObjectCacheKey(String id, Map<String, Object> params) {
    return getObjectCacheKeyPrefix() + id;
  }

  @Override
  public void getList(final Map<String, Object> params, final int pageNo, int pageSize, final BaseListListener listener) {
    AppLog.LOG(TAG, "get list use cache = " + useCache);
    final String groupName = getCacheGroupName(params);
    List<Object> cachedList = null;
    if (useCache) {
      String cacheKey = getListCacheKey(params, pageNo);
      String json = CacheUtil.get(context, groupName, cacheKey);
      // An empty or missing entry counts as a miss, and a stored value that deserializes to null
      // also falls through to the alternative.
      if (!CommonUtiles.isEmpty(json))
        cachedList = (List<Object>) CommonUtiles.String2Object(json);
      AppLog.LOG(TAG, "try to load list with key " + cacheKey + " from the cached list. hit = " + (cachedList != null));
    }
    if (cachedList != null) {
      notifyList(cachedList, pageNo, listener);
    } else if (alternative != null) {
      AppLog.LOG(TAG, "try to load the list from the alternative service");
      // The wrapper forwards error and finish callbacks to listener through BaseServiceListener,
      // so on this path the client's onFinish comes from the alternative, not from notifyList.
      alternative.getList(params, pageNo, pageSize, new BaseListListener(context, listener) {
        @Override
        public void onList(List list, int pageNo) {
          // A null list is passed on but never cached, so the next call asks the alternative
          // again.
          if (list != null) {
            // pageNo here is the value the alternative reports; any page below 1 is a fresh first
            // load, so the whole group is cleared and older pages are dropped before the new page
            // is stored.
            if (pageNo < 1) {
              AppLog.LOG(TAG, "alternative service loads the first page. clear the cache.");
              CacheUtil.clear(context, groupName);
            }
            String cacheKey = getListCacheKey(params, pageNo);
            AppLog.LOG(TAG, "alternative service loads the list. . put the result with key " + cacheKey + " into the cache.");
            CacheUtil.put(context, groupName, cacheKey, CommonUtiles.Object2String(list));
          }
          if (listener != null) {
            AppLog.LOG(TAG, "alternative service loads the list. notify the client.");
            listener.onList(list, pageNo);
          }
        }
      });
    } else {
      notifyList(null, pageNo, listener);
    }
  }

  /**
   * Serves cache hits and the no-source case, sending onList then onFinish just as a remote load
   * would.
   */
  protected void notifyList(List list, int pageNo, BaseListListener listener) {
    if (listener != null) {
      listener.onList(list, pageNo);
      listener.onFinish();
    }
  }

  @Override
  public void getById(String id, Map<String, Object> params, final BaseObjectListener listener) {
    AppLog.LOG(TAG, "get object use cache = " + useCache);
    final String groupName = getCacheGroupName(params);
    Object cachedObject = null;
    if (useCache) {
      String cacheKey = getObjectCacheKey(id, params);
      String json = CacheUtil.get(context, groupName, cacheKey);
      if (!CommonUtiles.isEmpty(json))
        cachedObject = CommonUtiles.String2Object(json);
      AppLog.LOG(TAG, "try to load object from the cached list. hit = " + (cachedObject != null));
    }
    if (cachedObject != null) {
      notifyObject(cachedObject, listener);
    } else if (alternative != null) {
      AppLog.LOG(TAG, "try to load the object from the alternative service");
      alternative.getById(id, params, new BaseObjectListener(context, listener) {
        @Override
        public void onObject(Object object) {
          // Unlike lists, an object load never clears the group and only overwrites its own key.
          if (object != null) {
            String cacheKey = getObjectCacheKey(id, params);
            AppLog.LOG(TAG, "alternative service loads the object. put the result with key " + cacheKey + " into the cache.");
            CacheUtil.put(context, groupName, cacheKey, CommonUtiles.Object2String(object));
          }
          if (listener != null) {
            AppLog.LOG(TAG, "alternative service loads the object. notify the client.");
            listener.onObject(object);
          }
        }
      });
    } else {
      notifyObject(null, listener);
    }
  }

  protected void notifyObject(Object object, BaseObjectListener listener) {
    if (listener != null) {
      listener.onObject(object);
      listener.onFinish();
    }
  }
}
