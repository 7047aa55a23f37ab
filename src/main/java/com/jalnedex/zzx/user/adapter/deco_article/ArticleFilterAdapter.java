/*
 * Reuses MaterialCategoryAdapter unchanged for article categories; its only member is a
 * constructor passing the activity and category list through.
 */
package com.jalnedex.zzx.user.adapter.deco_article;

import android.app.Activity;

import com.jalnedex.zzx.user.model.main_material.ItemInfo;
import com.jalnedex.zzx.user.seek_material.adapter.MaterialCategoryAdapter;

import java.util.List;

/**
 * 文章分类筛选：与建材分类的网格相同，一格一个分类名，选中的分类高亮
 */
public class ArticleFilterAdapter extends MaterialCategoryAdapter {

    public ArticleFilterAdapter(Activity context, List<ItemInfo> mCategorys) {
        super(context, mCategorys);
    }
}
