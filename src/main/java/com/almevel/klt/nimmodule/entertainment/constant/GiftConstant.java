/*
 * Parallel tables: one index picks both a gift's title and its drawable.
 */
package com.almevel.klt.nimmodule.entertainment.constant;

import com.almevel.klt.R;

public class GiftConstant {

	/**
	 * Index i matches the GiftType whose value is i.
	 */
	public static final String titles[] = {"玫瑰", "巧克力", "小熊", "冰激凌"};

	// 资源文件采用上面的编号定义，方便获取
	public static final int images[] = {R.drawable.icon_gift_rose, R.drawable.icon_gift_chocolate,
			R.drawable.icon_gift_bear, R.drawable.icon_gift_icecream};

}
