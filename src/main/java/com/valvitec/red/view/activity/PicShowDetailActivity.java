/*
 * Shows a list of BannerBean items, images or videos, full screen in a pager, opening at an index
 * passed in the intent, with a row of dots marking the current page. onCreate reads the extras,
 * builds the dots and the adapter, then jumps to the start page. Each page change recolours the
 * dots and calls the adapter's setSelectPos, which plays or pauses video. Images come from a local
 * file, then a path stored in preferences, then a download or Glide. The adapter keeps one shared
 * player, which onPause pauses and onDestroy releases. Tapping a page or the close icon finishes
 * the activity.
 */
package com.valvitec.red.view.activity;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LayoutAnimationController;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.valvitec.red.R;
import com.valvitec.red.bean.BannerBean;
import com.valvitec.red.files.FilesUtils;
import com.valvitec.red.files.MyHash;
import com.valvitec.red.http.ErrorHelper;
import com.valvitec.red.utils.DipUtil;
import com.valvitec.red.utils.ImmersionBarUtils;
import com.valvitec.red.utils.PhoneInfo;
import com.valvitec.red.utils.PreferenceUtils;
import com.valvitec.red.view.base.BaseActivity;
import com.valvitec.red.view.base.GlideApp;
import com.valvitec.red.widget.MyViewPager;
import com.valvitec.red.widget.circularprogressview.CircularProgressView;
import com.valvitec.red.widget.photoview.OnPhotoTapListener;
import com.valvitec.red.widget.photoview.OnViewTapListener;
import com.valvitec.red.widget.photoview.PhotoView;
import com.valvitec.red.widget.videocard.DateUtils;
import com.valvitec.red.widget.videocard.MyPlayer2;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;

public class PicShowDetailActivity extends BaseActivity {
	/**
	 * The list under EXTRA_IMAGE_URLS is a parcelable list of BannerBean, not plain strings.
	 */
	public static final String EXTRA_IMAGE_URLS = "image_urls";
	public static final String EXTRA_IMAGE_INDEX = "image_index";
	/**
	 * Start page from the intent; initPoint also reads it to choose which dot starts focused.
	 */
	private int position;

	/** 父容器 */
	private MyViewPager vp;
	/** 点集合 */
	private LinearLayout ll_point;
	private List<View> views = new ArrayList<View>();
	/**
	 * A single LayoutParams object is shared by every dot; initPoint overwrites its margins and
	 * size on each pass, so all dots end up with the same values.
	 */
	private LinearLayout.LayoutParams paramsL = new LinearLayout.LayoutParams(
			10, 10);
	private ViewPagerAdapter pageAdapter;
	private View view;

	private ArrayList<BannerBean> bannerBeanList;
	private ImageView iv_close;
	private LayoutAnimationController lac;

	/**
	 * Written to the saved state in onSaveInstanceState and read back in onCreate.
	 */
	private int tabitem = 0;//当前选中

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ImmersionBarUtils.initALlTranslBar(this);
		setContentView(R.layout.act_dialog_pic);
		// The extras block below runs afterwards and replaces position whenever the intent has
		// extras (getInt gives 0 for a missing key). So the restored page only stays when
		// getExtras returns null and the exception is caught.
		if(savedInstanceState!=null){
			tabitem = savedInstanceState.getInt("tabitem");
			position = tabitem;
		}
		try {
			Bundle bundle = getIntent().getExtras();
			position = bundle.getInt(EXTRA_IMAGE_INDEX);
			bannerBeanList = bundle.getParcelableArrayList(EXTRA_IMAGE_URLS);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// -1 is MATCH_PARENT for both width and height.
		getWindow().setLayout(-1, -1);// 设置窗口全屏

		vp = (MyViewPager) findViewById(R.id.vp);
		ll_point = (LinearLayout) findViewById(R.id.ll_point);
		iv_close = (ImageView) findViewById(R.id.iv_close);
		// The dots and the adapter must exist before setCurrentItem and before the listener below
		// touches views.
		initMyPageAdapter();
		vp.setCurrentItem(position);
		// Keeps up to 20 pages on each side of the current one alive instead of destroying and
		// re-inflating them.
		vp.setOffscreenPageLimit(20);
		vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrollStateChanged(int state) {
			}

			@Override
			public void onPageScrolled(int pagePosition, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageSelected(int selected) {
				// Runs before the empty check below, so video play or pause still switches when
				// there are no dots.
				pageAdapter.setSelectPos(selected);
				tabitem = selected;
				// With a single item, initPoint adds no dots and views stays empty, so only the
				// dot update is skipped.
				if (views.size() == 0 || views.get(selected) == null) {
					return;
				}
				// 循环设置当前页的显示
				for (int i = 0; i < views.size(); i++) {
					if (i == selected) {
						views.get(i).setBackgroundResource(
								R.drawable.point_focus2);
					} else {
						views.get(i).setBackgroundResource(R.drawable.point_normal2);
					}
				}
			}
		});
		iv_close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	/**
	 * 初始化ViewPagerAdapter
	 */
	private void initMyPageAdapter() {

		/**
		 * 1 ：根据图片来初始化点
		 */
		initPoint();
		/**
		 * 2：初始化PageAdapter
		 */

		if (pageAdapter == null) {
			pageAdapter = new ViewPagerAdapter();
			if (vp != null) {
				vp.setAdapter(pageAdapter);
			}
		} else {
			pageAdapter.notifyDataSetChanged();
		}

	}

	/***
	 *
	 * 功能描述:根据 图片集合 初始化点
	 */
	private void initPoint() {
		views.clear();
		ll_point.removeAllViews();
		// One item hides the dot row. Otherwise one dot is added per item, for example three items
		// give three dots with the one at position focused.
		if (bannerBeanList.size() == 1) {
			ll_point.setVisibility(View.GONE);
		} else {
			for (int i = 0; i < this.bannerBeanList.size(); i++) {
				View point = new View(this);
				// Margins are 5dp left, 2dp top, 0 right and 5dp bottom. Width and height come
				// from DipUtil.getwidthPx(15).
				paramsL.setMargins(DipUtil.dip2px(this,5), DipUtil.dip2px(this,2),0,DipUtil.dip2px(this,5));
				paramsL.width = DipUtil.getwidthPx(15, this);
				paramsL.height = DipUtil.getwidthPx(15, this);
				point.setLayoutParams(paramsL);
				if (i == position) {
					point.setBackgroundResource(R.drawable.point_focus2);
				} else {
					point.setBackgroundResource(R.drawable.point_normal2);
				}
				views.add(point);
				ll_point.addView(point);
			}
		}
	}

	/**
	 * Pages share one MyPlayer2. The seek bar, time labels, pause icon and player view are taken
	 * only from the first video page inflated, because later pages see videoView already set.
	 */
	private class ViewPagerAdapter extends PagerAdapter {
		private SeekBar seekBar;
		private TextView tvCurrentTime;
		private TextView tvTotalTime;
		private ImageView ivVideoPause;
		private StyledPlayerView videoView;
		/**
		 * Progress callbacks copy the player's position and duration into the seek bar and the two
		 * time labels of the bound video page.
		 */
		private MyPlayer2 player = new MyPlayer2(PicShowDetailActivity.this, new MyPlayer2.OnPlayerListener() {
			@Override
			public void startPlayCallback() {
			}

			@Override
			public void onProgressChanged(int progress, int bufferPosition, int duration) {
				seekBar.setMax(duration);
				seekBar.setProgress(progress);
				tvCurrentTime.setText( DateUtils.getHourSecondMinutes2(progress));
				tvTotalTime.setText(DateUtils.getHourSecondMinutes2( duration));
			}

			@Override
			public void playComplete() {
			}
		});

		public ViewPagerAdapter() {
		}

		/**
		 * A video page starts the shared player once a player view is bound; an image page pauses
		 * it. Example: swiping from a video at 0 to an image at 1 pauses playback.
		 */
		public void setSelectPos(int pos) {
			if (bannerBeanList == null || bannerBeanList.size() == 0) return;
			BannerBean bannerBean = bannerBeanList.get(pos);
			if (bannerBean.isVideo) {
				if (videoView != null) {
					player();
				}
			} else {
				pause();
			}
		}

		/**
		 * Hides the pause icon before starting, so the icon shows only while paused.
		 */
		public void player() {
			if (ivVideoPause != null) {
				ivVideoPause.setVisibility(View.GONE);
			}
			if (player != null) {
				player.startPlayer();
			}
		}

		public void pause() {
			if (ivVideoPause != null) {
				ivVideoPause.setVisibility(View.VISIBLE);
			}
			if (player != null) {
				player.pause();
			}
		}

		/**
		 * Called from onDestroy to free the shared player.
		 */
		public void release() {
			if (player != null) {
				player.release();
			}
		}

		@Override
		public int getCount() {
			return bannerBeanList.size();
		}

		@Override
		public Object instantiateItem(ViewGroup container,
				 int position) {
			// Each page is inflated without a parent and added to the container by hand below.
			View view = View.inflate(PicShowDetailActivity.this,
					R.layout.item_pic_detail_show, null);
			PhotoView iv = (PhotoView) view
					.findViewById(R.id.pic_pv);
			CircularProgressView progress_bar = (CircularProgressView) view
					.findViewById(R.id.progress_view);
			//视频
			ConstraintLayout clVideoLayout = view.findViewById(R.id.cl_video_layout);

			BannerBean bannerBean = bannerBeanList.get(position);
			if (bannerBean.isVideo) {
				clVideoLayout.setVisibility(View.VISIBLE);
				// Only the first video page to inflate binds the controls and the player.
				if (videoView == null) {
					videoView = (StyledPlayerView) view.findViewById(R.id.video_view);
					seekBar = (SeekBar) view.findViewById(R.id.seek_bar);
					tvCurrentTime = view.findViewById(R.id.tv_cur_time);
					tvTotalTime = view.findViewById(R.id.tv_total_time);
					ivVideoPause = view.findViewById(R.id.iv_pause);
					videoView.setUseController(false);
					videoView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH);
					videoView.setPlayer(player.getPlayer());
					player.preload(bannerBeanList.get(position).url);
					// Playback starts on inflate only when this page is the current one. Because of
					// the offscreen limit, the page can be inflated before it is selected.
					if (position == vp.getCurrentItem()) {
						player();
					}
					videoView.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// A tap on the video toggles between playing and paused.
							if (player.isPlaying()) {
								pause();
							} else {
								player();
							}
						}
					});
					seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
						@Override
						public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
						}

						@Override
						public void onStartTrackingTouch(SeekBar seekBar) {

						}

						@Override
						public void onStopTrackingTouch(SeekBar seekBar) {
							// Seeks only when the drag ends, using the seek bar's progress, whose
							// range is set from the duration in the progress callback.
							player.seekTo(seekBar.getProgress());
						}
					});
				}

			} else {
				clVideoLayout.setVisibility(View.GONE);
				// Lookup order: the file at FilesUtils.getImagePath for the URL, then a path
				// stored in preferences under the URL, then the default image plus a download or
				// Glide load.
				String path = FilesUtils.getImagePath(bannerBeanList.get(position).url, PicShowDetailActivity.this);
				File file = new File(path);
				if (file.exists()) {
					Bitmap bmp = BitmapFactory.decodeFile(path);
					iv.setImageBitmap(bmp);
				} else {
					String imgPath = PreferenceUtils.getPrefString(PicShowDetailActivity.this, bannerBeanList.get(position).url, "");
					File file2 = new File(imgPath);
					if (file2.exists()) {
						Bitmap bmp = BitmapFactory.decodeFile(imgPath);
						iv.setImageBitmap(bmp);
					} else {
						iv.setImageResource(R.mipmap.bg_default);// 设置默认图片
						// With storage write permission the image is downloaded into the app's
						// resource folder. Without it, Glide loads the URL straight into the view.
						if (PhoneInfo.selfPermissionGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE, PicShowDetailActivity.this)) {
							startDownload(bannerBeanList.get(position).url, iv, progress_bar);
						} else {
							GlideApp.with(PicShowDetailActivity.this)
									.load(bannerBeanList.get(position).url)
									.placeholder(R.mipmap.bg_default)
									.dontAnimate()
									.into(iv);
						}
					}
				}

				iv.setVisibility(View.VISIBLE);
				// A tap on the photo or anywhere else in the view closes the screen.
				iv.setOnPhotoTapListener(new OnPhotoTapListener() {
					@Override
					public void onPhotoTap(ImageView imageView, float x, float y) {
						finish();
					}
				});
				iv.setOnViewTapListener(new OnViewTapListener() {
					@Override
					public void onViewTap(View view, float x, float y) {
						finish();
					}
				});
			}
			// A tap on the page root also closes the screen.
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					finish();
				}
			});
			((ViewPager) container).addView(view);
			return view;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// Each page's key is its own root view, as returned by instantiateItem.
			return view == object;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			((ViewPager) container).removeView((View) object);
		}
	}

	/**
	 * Shows the progress ring and saves the file under FilesUtils.getSDPath plus RESOURCES, named
	 * by MyHash.mixHashStr of the URL. When the download finishes, it reads the image back from
	 * the path FilesUtils.getImagePath gives for that URL, which is the first path instantiateItem
	 * tries.
	 */
	private void startDownload(final String imgServerUri, final ImageView iv, final CircularProgressView progress_bar) {
		progress_bar.setVisibility(View.VISIBLE);
		OkHttpUtils//
				.get()//
				.url(imgServerUri)//
				.tag(this)//
				.build()//
				.execute(new FileCallBack(FilesUtils.getSDPath(this) + FilesUtils.RESOURCES, MyHash.mixHashStr(imgServerUri)) {
					@Override
					public void inProgress(float progress, long total, int id) {
					}

					@Override
					public void onBefore(Request request, int id) {
					}

					@Override
					public void onError(Call call, Exception e, int id) {
						progress_bar.setVisibility(View.GONE);
						// On failure the progress ring is hidden and the message goes to
						// ErrorHelper along with the request id.
						ErrorHelper.getMessage(id, e.getMessage(), PicShowDetailActivity.this);
					}

					@Override
					public void onResponse(File response, int id) {
						String path = FilesUtils.getImagePath(imgServerUri, PicShowDetailActivity.this);
						try {
							// If reading fails, the exception is only printed and the progress
							// ring stays visible.
							FileInputStream fis = new FileInputStream(path);
							Bitmap bmp = BitmapFactory.decodeStream(fis);
							fis.close();
							iv.setImageBitmap(bmp);
							progress_bar.setVisibility(View.GONE);
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				});
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Stops video when the screen leaves the foreground; playback does not resume on its own
		// in onResume.
		pageAdapter.pause();
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The player is released only here, at the end of the activity's life.
		if (pageAdapter != null) {
			pageAdapter.release();
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saves the last selected page so onCreate can read it back.
		outState.putInt("tabitem",tabitem);
	}
}
