/*
 * Contract for data sources: paged list and by-id lookups, each reporting asynchronously through a
 * listener.
 */
package com.jalnedex.zzx.user.service.base;

import java.util.Map;

public interface Service {
  void getList(Map<String, Object> params, int pageNo, int pageSize, BaseListListener listener);

  void getById(String id, Map<String, Object> params, BaseObjectListener listener);
}
