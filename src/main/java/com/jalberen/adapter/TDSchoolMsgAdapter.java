/*
 * Binds messages to list rows: each row shows text, a tappable voice icon or a remote image
 * depending on the message type, plus the time. getView reuses a recycled row's holder from its
 * tag before setting visibility. Voice taps go to DoPlay, whose worker threads share the single
 * mediaPlayer field, and images load through ImageLoader with the options built in the
 * constructor. DoLoadImage offers a second image path, decoding on a worker thread and posting the
 * drawable to mHandler.
 */
package com.jalberen.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalberen.cache.TDSchoolNavCache;
import com.jalberen.dict.TAppConfig;
import com.jalberen.util.TSetFontUtil;
import com.jalberen.obj.TDSchoolMessage;
import com.jalberen.zwjkbd2019v2.R;

import java.net.URL;
import java.util.List;

public class TDSchoolMsgAdapter extends ArrayAdapter<TDSchoolMessage> {
	private ListView listView;
	final Activity activity;

	List<TDSchoolMessage> mItemList;
	int mListItemSourceID;

	public MediaPlayer mediaPlayer = null;
	DisplayImageOptions options;

	public TDSchoolMsgAdapter(Activity activity, List<TDSchoolMessage> mItems,
			ListView listView, int itemsource) {
		super(activity, 0, mItems);
		// The logo drawable stands in while an image loads, when the URI is empty and when loading
		// fails, and loaded images are cached in memory and on disc.
		options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.logo).showImageForEmptyUri(R.drawable.logo)
				.showImageOnFail(R.drawable.logo).cacheInMemory().cacheOnDisc()
				.build();
		this.listView = listView;
		this.activity = activity;
		this.mItemList = mItems;
		mListItemSourceID = itemsource;

	}

	// Shows a drawable loaded in the background on the given ImageView
	protected Handler mHandler = new Handler() {
		// A Handler built with no argument binds to the looper of the thread that creates the
		// adapter, so the drawable is set on that thread rather than on the loader thread. Only
		// what == 0 is handled, msg.obj must be {ImageView, Drawable}, and any cast failure is
		// ignored.
		public void handleMessage(Message msg) {
			if (msg.what == 0) {
				try {
					Object obj[] = (Object[]) msg.obj;
					ImageView view = (ImageView) obj[0];
					view.setImageDrawable((Drawable) obj[1]);
				} catch (Exception ex) {

				}
			}
		};
	};

	/**
	 * Runs on a new thread because prepare() blocks while the stream is fetched. The previous
	 * player is released first, one clip at a time, so starting a clip stops the one before. Any
	 * failure is swallowed and nothing plays.
	 */
	private void DoPlay(final String url) {
		new Thread() {
			@Override
			public void run() {
				super.run();
				try {
					// Locking on the adapter makes concurrent DoPlay threads take turns, and the
					// lock is held through prepare(), so a second tap waits until the first clip
					// has started before releasing it.
					synchronized (TDSchoolMsgAdapter.this) {
						if (mediaPlayer != null) {
							mediaPlayer.release();
						}
						mediaPlayer = new MediaPlayer();
						mediaPlayer.setDataSource(url);
						mediaPlayer.prepare();
						mediaPlayer.start();
					}
				} catch (Exception ex) {

				}
			}
		}.start();

	}

	private void DoLoadImage(final ImageView view, final String url) {
		try {
			new Thread() {
				public void run() {
					super.run();
					try {
						Drawable drawable = null;
						// Only the file-name hint passed to createFromStream depends on the
						// suffix: a URL ending in "png" gets "image.png", and any other, such as
						// "a.jpeg", gets "image.jpg".
						if (url.endsWith("png")) {
							drawable = Drawable.createFromStream(
									new URL(url).openStream(), "image.png");
						} else {
							drawable = Drawable.createFromStream(
									new URL(url).openStream(), "image.jpg");
						}

						Object obj[] = {view, drawable};
						// Message 0 carries the view and drawable to mHandler; if opening or
						// decoding throws, nothing is posted and the view keeps its current image.
						mHandler.obtainMessage(0, obj).sendToTarget();
					} catch (Exception ex) {
					}

				};
			}.start();
		} catch (Exception ex) {

		}

	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		Activity activity = (Activity) getContext();
		View rowView = convertView;
		TDSchoolNavCache viewCache = null;
		if (rowView == null) {
			LayoutInflater inflater = activity.getLayoutInflater();
			rowView = inflater.inflate(mListItemSourceID, null);
			viewCache = new TDSchoolNavCache(rowView);
			rowView.setTag(viewCache);
		} else {
			viewCache = (TDSchoolNavCache) rowView.getTag();
		}

		TDSchoolMessage mInfo = getItem(position);

		// Type "0" is text, "1" is voice, "2" is image
		if (mInfo.mType.equals("0")) {
			viewCache.getMsg().setVisibility(View.VISIBLE);
			viewCache.getImage().setVisibility(View.GONE);
			viewCache.getImageListen().setVisibility(View.GONE);
			TSetFontUtil.SetZangFont(viewCache.getMsg(), activity, 18);
			viewCache.getMsg().setText(mInfo.mContent);
		} else if (mInfo.mType.equals("1")) {
			viewCache.getMsg().setVisibility(View.GONE);
			viewCache.getImageListen().setVisibility(View.VISIBLE);
			viewCache.getImage().setVisibility(View.GONE);
			viewCache.getImageListen().setImageDrawable(
					activity.getResources().getDrawable(R.drawable.voicebg));
			// The click handler reads the file name from the tag at click time, so it plays
			// whatever the view was last bound to; content "m1" plays GetServerUrl() +
			// "SystemFile/m1".
			viewCache.getImageListen().setTag(mInfo.mContent);
			viewCache.getImageListen().setOnClickListener(
					new ImageView.OnClickListener() {
						@Override
						public void onClick(View v) {
							try {
								String mName = v.getTag().toString();
								DoPlay(TAppConfig.GetServerUrl()+ "SystemFile/"+mName);
							} catch (Exception ex) {

							}

						}
					});
		} else if (mInfo.mType.equals("2")) {
			viewCache.getMsg().setVisibility(View.GONE);
			viewCache.getImageListen().setVisibility(View.GONE);
			viewCache.getImage().setVisibility(View.VISIBLE);
			// Uses the same server path as voice clips; ImageLoader loads asynchronously and
			// applies options, so the logo shows until the image arrives.
			ImageLoader.getInstance().displayImage(
					TAppConfig.GetServerUrl() + "SystemFile/" + mInfo.mContent,
					viewCache.getImage(), options);

		}
		viewCache.getTime().setText(mInfo.mTime);
		return rowView;
	}

}
