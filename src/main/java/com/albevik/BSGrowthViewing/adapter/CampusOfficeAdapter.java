/*
 * Builds the campus office menu: each cell shows a function name and an icon loaded from the
 * item's URL, falling back to a local drawable chosen by the function code. The
 * code-to-drawable-name map is fetched once in the constructor from UserTypeHelper for the given
 * user type and reused on every bind.
 */
package com.albevik.BSGrowthViewing.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.bean.response.FunctionBean;
import com.albevik.BSGrowthViewing.utils.ImageLoader;
import com.albevik.BSGrowthViewing.utils.UserTypeHelper;

import java.util.List;
import java.util.Map;

public class CampusOfficeAdapter extends BaseRecyclerViewAdapter<FunctionBean, BaseViewHolder> {

	UserTypeHelper helper=UserTypeHelper.getInstance();
	Map<String,String> iconNameMap;


	public CampusOfficeAdapter(List<FunctionBean> data, Context context, int userType) {
		super(data);
		// The map is fixed at construction, so a different user type needs a new adapter.
		iconNameMap =helper.getIconNameMap(context,userType);
	}

	@Override
	public int getLayoutId(int viewType) {
		return R.layout.item_home_menu;
	}

	@Override
	public void convert(BaseViewHolder holder, FunctionBean item, int positon) {
		holder.setText(R.id.item_menu_text, item.getName());
		ImageView imageView= holder.getView(R.id.item_menu_logo);
		ImageLoader.loadImage(mContext, item.getIcon(),getIconResId(item.getCode()),imageView);
	}


	// The map key is the function code without its first two characters
	private int getIconResId(String code) {
		// code must have at least two characters; for a five-character code the key is its last
		// three characters.
		String key=code.substring(2,code.length());
		String iconName=iconNameMap.get(key);
		// A missing or empty map entry gives icon_default; otherwise the name is looked up as a
		// drawable in the app package, and getIdentifier returns 0 when none exists.
		return TextUtils.isEmpty(iconName)?R.drawable.icon_default:mContext.getResources().getIdentifier(iconName,"drawable",mContext.getPackageName());
	}
}
