/*
 * Binds ProjectInfo items into rows of a designer's work list: the title, passed through
 * getValidString, and an image loaded through ImageLoader. Before loading, the image address gets
 * a w/400, h/400 resize suffix.
 */
package com.jalnedex.zzx.user.adapter.deco_designer;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnedex.zzx.user.ImageLoaderOptions;
import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.base_recycler.BaseRecyclerViewAdapter;
import com.jalnedex.zzx.user.base_recycler.BaseRecyclerViewHolder;
import com.jalnedex.zzx.user.seek_designer.model.ProjectInfo;
import com.jalnedex.zzx.user.utils.CommonUtiles;

import java.util.List;

public class DesignerWorkRecyAdapter extends BaseRecyclerViewAdapter<ProjectInfo> {

 
    public DesignerWorkRecyAdapter(Context con, List<ProjectInfo> data, boolean openLoadAnimation) {
        super(con, data, openLoadAnimation);
    }
    
    
    @Override
    protected void convert(BaseRecyclerViewHolder holder, ProjectInfo data, int i) {
    	holder.setText(R.id.designer_work_type,CommonUtiles.getValidString(data.getTitle()));
    	ImageView imgTV=(ImageView)holder.getView(R.id.designer_work_img);
    	String url=data.getImgURL();
    	// The suffix is added only to a non-null address; a null address goes to displayImage
    	// unchanged rather than becoming "null" plus the suffix.
    	if (url!=null){
        	StringBuilder sb1=new StringBuilder();
            sb1.append(url);
        	sb1.append("?imageView2/1/w/400/h/400");
            url=sb1.toString();
    	}
    	ImageLoader.getInstance().displayImage(url, imgTV, ImageLoaderOptions.getInstance().getImageLoaderOptions());

    }
    
    
    @Override
    protected int getItemLayoutId() {
        return R.layout.item_list_designer_work;
    }
	
}
