package com.velsania.android.library;

public final class R {
	public static final class anim {
		public static final int slide_in_from_bottom = 0x7f040000;
		public static final int slide_in_from_top = 0x7f040001;
		public static final int slide_out_to_bottom = 0x7f040002;
		public static final int slide_out_to_top = 0x7f040003;
	}

	public static final class attr {
		public static final int ptrAdapterViewBackground = 0x7f010010;

		public static final int ptrAnimationStyle = 0x7f01000c;

		public static final int ptrDrawable = 0x7f010006;

		public static final int ptrDrawableBottom = 0x7f010012;

		public static final int ptrDrawableEnd = 0x7f010008;

		public static final int ptrDrawableStart = 0x7f010007;

		public static final int ptrDrawableTop = 0x7f010011;

		public static final int ptrHeaderBackground = 0x7f010001;

		public static final int ptrHeaderSubTextColor = 0x7f010003;

		public static final int ptrHeaderTextAppearance = 0x7f01000a;

		public static final int ptrHeaderTextColor = 0x7f010002;

		public static final int ptrListViewExtrasEnabled = 0x7f01000e;

		public static final int ptrMode = 0x7f010004;

		public static final int ptrOverScroll = 0x7f010009;

		public static final int ptrRefreshableViewBackground = 0x7f010000;

		public static final int ptrRotateDrawableWhilePulling = 0x7f01000f;

		public static final int ptrScrollingWhileRefreshingEnabled = 0x7f01000d;

		public static final int ptrShowIndicator = 0x7f010005;

		public static final int ptrSubHeaderTextAppearance = 0x7f01000b;
	}

	public static final class color {
		public static final int dialog_line = 0x7f090001;
		public static final int dialog_tv = 0x7f090000;
		public static final int dialog_tvblue = 0x7f090002;
		public static final int dialog_tvgery = 0x7f090003;
	}

	public static final class dimen {
		public static final int activity_horizontal_margin = 0x7f070005;

		public static final int activity_vertical_margin = 0x7f070006;

		public static final int header_footer_left_right_padding = 0x7f070003;

		public static final int header_footer_top_bottom_padding = 0x7f070004;

		public static final int indicator_corner_radius = 0x7f070001;

		public static final int indicator_internal_padding = 0x7f070002;

		public static final int indicator_right_padding = 0x7f070000;
	}

	public static final class drawable {
		public static final int btn_left = 0x7f020011;

		public static final int btn_middle = 0x7f020012;

		public static final int btn_right = 0x7f020013;

		public static final int cancle = 0x7f020017;

		public static final int checked = 0x7f020018;

		public static final int default_ptr_flip = 0x7f020022;

		public static final int default_ptr_rotate = 0x7f020023;

		public static final int dialogbg = 0x7f020024;

		public static final int ic_launcher = 0x7f02002b;

		public static final int indicator_arrow = 0x7f02002c;

		public static final int indicator_bg_bottom = 0x7f02002d;

		public static final int indicator_bg_top = 0x7f02002e;

		public static final int line = 0x7f020042;

		public static final int line_shu = 0x7f020043;

		public static final int load = 0x7f020044;

		public static final int ok = 0x7f02004f;

		public static final int popview_bg = 0x7f020053;

		public static final int progress = 0x7f020054;

		public static final int selector_checkbox2;

		public static final int unchecked = 0x7f02005d;

		static {
			selector_checkbox2 = 0x7f020059;
		}
	}

	public static final class id {
		public static final int action_settings = 0x7f060156;

		public static final int base_tv = 0x7f0600eb;

		public static final int both = 0x7f060003;

		public static final int btnCancel;

		public static final int btnOK;

		public static final int dialog_listview_listview;

		public static final int dialog_listview_rela = 0x7f060108;

		public static final int dialog_listview_title;

		public static final int dialog_listview_view01 = 0x7f06010a;

		public static final int dialog_listview_view02 = 0x7f06010c;

		public static final int dialog_tishi;

		public static final int dialogtishi_cancle;

		public static final int dialogtishi_ok;

		public static final int disabled = 0x7f060000;

		public static final int fl_inner = 0x7f06014b;

		public static final int flip = 0x7f060008;

		public static final int gridview = 0x7f060009;

		public static final int item_signle_iv;

		public static final int item_single_tv;

		public static final int load_more_tv = 0x7f060134;

		public static final int load_more_view = 0x7f060133;

		public static final int loading_layout = 0x7f060135;

		public static final int manualOnly = 0x7f060004;

		public static final int pullDownFromTop = 0x7f060005;

		public static final int pullFromEnd = 0x7f060002;

		public static final int pullFromStart = 0x7f060001;

		public static final int pullUpFromBottom = 0x7f060006;

		public static final int pull_to_refresh_image = 0x7f06014c;

		public static final int pull_to_refresh_progress = 0x7f06014d;

		public static final int pull_to_refresh_sub_text = 0x7f06014f;

		public static final int pull_to_refresh_text = 0x7f06014e;

		public static final int rootView = 0x7f060107;

		public static final int rotate = 0x7f060007;

		public static final int scrollview = 0x7f06000b;

		public static final int webview = 0x7f06000a;

		static {
			btnCancel = 0x7f06010d;
			btnOK = 0x7f06010e;
			dialog_listview_listview = 0x7f06010b;
			dialog_listview_title = 0x7f060109;
			dialog_tishi = 0x7f060112;
			dialogtishi_cancle = 0x7f060113;
			dialogtishi_ok = 0x7f060114;
			item_signle_iv = 0x7f06011c;
			item_single_tv = 0x7f06011b;
		}
	}

	public static final class layout {
		public static final int base_fragment;

		public static final int dialog_listview;

		public static final int dialog_tishi;

		public static final int item_single;

		public static final int loadmore = 0x7f030028;

		public static final int main = 0x7f030029;

		public static final int pull_to_refresh_header_horizontal = 0x7f03002e;

		public static final int pull_to_refresh_header_vertical = 0x7f03002f;

		static {
			base_fragment = 0x7f030019;
			dialog_listview = 0x7f03001f;
			dialog_tishi = 0x7f030021;
			item_single = 0x7f030024;
		}
	}

	public static final class menu {
		public static final int main = 0x7f0c0000;
	}

	public static final class string {
		public static final int action_settings = 0x7f080007;

		public static final int app_name = 0x7f080006;

		public static final int hello_world = 0x7f080008;

		public static final int pull_to_refresh_pull_label = 0x7f080000;

		public static final int pull_to_refresh_refreshing_label = 0x7f080002;

		public static final int pull_to_refresh_release_label = 0x7f080001;

		public static final int pull_to_refresh_from_bottom_pull_label = 0x7f080003;

		public static final int pull_to_refresh_from_bottom_refreshing_label = 0x7f080005;

		public static final int pull_to_refresh_from_bottom_release_label = 0x7f080004;
	}

	public static final class style {
		public static final int AppBaseTheme = 0x7f0a0000;

		public static final int AppTheme = 0x7f0a0001;

		public static final int myDialog;

		static {
			myDialog = 0x7f0a0002;
		}
	}

	public static final class styleable {
		public static final int[] PullToRefresh;

		public static final int PullToRefresh_ptrAdapterViewBackground = 0x00000010;

		public static final int PullToRefresh_ptrAnimationStyle = 0x0000000c;

		public static final int PullToRefresh_ptrDrawable = 0x00000006;

		public static final int PullToRefresh_ptrDrawableBottom = 0x00000012;

		public static final int PullToRefresh_ptrDrawableEnd = 0x00000008;

		public static final int PullToRefresh_ptrDrawableStart = 0x00000007;

		public static final int PullToRefresh_ptrDrawableTop = 0x00000011;

		public static final int PullToRefresh_ptrHeaderBackground = 0x00000001;

		public static final int PullToRefresh_ptrHeaderSubTextColor = 0x00000003;

		public static final int PullToRefresh_ptrHeaderTextAppearance = 0x0000000a;

		public static final int PullToRefresh_ptrHeaderTextColor = 0x00000002;

		public static final int PullToRefresh_ptrListViewExtrasEnabled = 0x0000000e;

		public static final int PullToRefresh_ptrMode = 0x00000004;

		public static final int PullToRefresh_ptrOverScroll = 0x00000009;

		public static final int PullToRefresh_ptrRefreshableViewBackground = 0x00000000;

		public static final int PullToRefresh_ptrRotateDrawableWhilePulling = 0x0000000f;

		public static final int PullToRefresh_ptrScrollingWhileRefreshingEnabled = 0x0000000d;

		public static final int PullToRefresh_ptrShowIndicator = 0x00000005;

		public static final int PullToRefresh_ptrSubHeaderTextAppearance = 0x0000000b;

		static {
			PullToRefresh = new int[] { attr.ptrRefreshableViewBackground,
					attr.ptrHeaderBackground, attr.ptrHeaderTextColor,
					attr.ptrHeaderSubTextColor, attr.ptrMode,
					attr.ptrShowIndicator, attr.ptrDrawable,
					attr.ptrDrawableStart, attr.ptrDrawableEnd,
					attr.ptrOverScroll, attr.ptrHeaderTextAppearance,
					attr.ptrSubHeaderTextAppearance, attr.ptrAnimationStyle,
					attr.ptrScrollingWhileRefreshingEnabled,
					attr.ptrListViewExtrasEnabled,
					attr.ptrRotateDrawableWhilePulling,
					attr.ptrAdapterViewBackground, attr.ptrDrawableTop,
					attr.ptrDrawableBottom };
		}
	}
}
