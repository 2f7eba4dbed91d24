/*
 * Reads the device call log after asking for the READ_CALL_LOG permission at runtime, and reports
 * the result through OnCallLogListener. getCallTimeForPhoneNumber asks for the permission, then
 * calls getCallLogs. getCallLogs stores its listener in mListener and starts an asynchronous query
 * of the calls provider, sorted newest first. MyAsyncQueryhandler turns the cursor rows into
 * CallLogModel objects and hands them to mListener, and the wrapping listener keeps only a
 * matching outgoing call that ended recently. Because mListener lives on the shared instance from
 * with(), a second request started before the first query completes replaces the listener that the
 * first query reports to.
 */
package com.bridanor.scrm.utils;

import android.Manifest;
import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CallLog;

import com.bridanor.scrm.base.BaseActivity;
import com.bridanor.scrm.entity.sales.CallLogModel;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CallLogUtils {
	/**
	 * Lazily created shared instance; the listener field below belongs to it, so all callers share
	 * one listener slot.
	 */
	private static CallLogUtils mCallLogUtils;
	
	private OnCallLogListener mListener;
	
	/**
	 * Returns the shared instance and creates it on the first call.
	 */
	public static CallLogUtils with() {
		if(mCallLogUtils == null) {
			synchronized (CallLogUtils.class) {
				mCallLogUtils = new CallLogUtils();
			}
		}
		return mCallLogUtils;
	}

	/**
	 * 获取通话记录
	 */
	private void getCallLogs(final BaseActivity activity, final OnCallLogListener listener) {
		// Kept in a field because the rows arrive later in MyAsyncQueryhandler.onQueryComplete,
		// which reads mListener rather than this parameter.
		mListener = listener;
		RxPermissions rxPermissions = new RxPermissions(activity);
		rxPermissions.request(Manifest.permission.READ_CALL_LOG).subscribe(new Consumer<Boolean>() {
			@Override
			public void accept(Boolean aBoolean) throws Exception {
				if(!aBoolean) {
					if(mListener != null) {
						mListener.onFailed();
					}
				} else {
					MyAsyncQueryhandler asyncQuery = new MyAsyncQueryhandler(activity.getContentResolver());
					Uri uri = Uri
							.parse("content://call_log/calls");
					String[] projection = { CallLog.Calls.CACHED_NAME,CallLog.Calls.NUMBER,
							CallLog.Calls.TYPE, CallLog.Calls.DATE,
							CallLog.Calls.DURATION };
					// The selection is null, so every call is returned, newest first by date; the
					// handler trims the list to a few rows.
					asyncQuery.startQuery(0, null, uri, projection, null, null, "date DESC");
				}
			}
		});

	}

	/**
	 * 获得指定电话通话记录（最近5分钟内结束的呼出通话）
	 */
	public void getCallTimeForPhoneNumber(final BaseActivity activity, final String phoneNumber, final OnCallLogListener listener) {
		// Without an activity there is nothing to request the permission from, and without a
		// listener no result can be delivered, so the call does nothing.
		if(activity == null || listener == null) {
			return;
		}
		RxPermissions rxPermissions = new RxPermissions(activity);
		rxPermissions.request(Manifest.permission.READ_CALL_LOG).subscribe(new Consumer<Boolean>() {
			@Override
			public void accept(Boolean aBoolean) throws Exception {
				if(!aBoolean) {
					// A denial here maps to onNoPermission, whereas getCallLogs reports its own
					// denial as onFailed.
					listener.onNoPermission();
				} else {
					getCallLogs(activity, new OnCallLogListener() {
						@Override
						public void onSuccess(List<CallLogModel> list) {
							CallLogModel model = null;
							// Only the five newest entries are checked, and the first whose number
							// exactly equals phoneNumber is taken, so any formatting difference in
							// the stored number prevents a match.
							for(int i = 0; i < 5; i++) {
								if(list.get(i) != null && phoneNumber.equals(list.get(i).getCallNumber())) {
									model = list.get(i);
									break;
								}
							}
							// Accepts only a call with nonzero length, type "2" (the call log's
							// outgoing type), and date plus length less than 5*60*1000 = 300000 ms
							// before now. Example: a call started 200000 ms ago that lasted 60000
							// ms ended 140000 ms ago and passes; one started 400000 ms ago ended
							// 340000 ms ago and fails.
							if(model != null && model.getCallLength() > 0 && "2".equals(model.getCallType()) && (System.currentTimeMillis() - (model.getCallDate() + model.getCallLength()) < 5 * 60 * 1000)) {
								List<CallLogModel> list1 = new ArrayList<>();
								list1.add(model);
								listener.onSuccess(list1);
							} else {
								listener.onFailed();
							}
						}

						@Override
						public void onFailed() {
							listener.onFailed();
						}

						@Override
						public void onNoPermission() {
							listener.onNoPermission();
						}
					});
				}
			}
		});
	}

	/**
	 * Maps the call log TYPE codes 3, 1 and 2 to missed, incoming and outgoing labels; any other
	 * code gives an empty string.
	 */
	private String getType(String type) {
		switch (type) {
			// 未接
			case "3":
				return "未接";
			// 呼入
			case "1":
				return "呼入";
			// 呼出
			case "2":
				return "呼出";
		}
		return "";
	}
	
	/**
	 * 格式化电话时间
	 */
	private String getDate(String dateString) {
		// The DATE column holds epoch milliseconds, so it is parsed as a long and formatted in the
		// default locale and time zone.
		Date date = new Date(Long.parseLong(dateString));
		SimpleDateFormat sfd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return sfd.format(date);
	}

	/**
	 * 格式化电话时长
	 */
	public static  String getTime(int second) {
		// Gives mm:ss below one hour and hh:mm:ss from one hour on, padding each part to two
		// digits; negative input gives 00:00. Example: 75 gives 01:15, and 3725 gives 1 h, 2 min,
		// 5 s, which is 01:02:05.
		if(second < 0) {
			return "00:00";
		} else if (second < 10) {
			return  "00:0" + second;
		} else if(second < 60) {
			return  "00:" + second;
		} else if(second < 3600) {
			int minutes = second / 60;
			int sec = second - minutes * 60;
			if(minutes < 10) {
				if(sec < 10) {
					return "0" + minutes + ":0" + sec;
				} else {
					return "0" + minutes + ":" + sec;
				}
			} else {
				if(sec < 10) {
					return minutes + ":0" + sec;
				} else {
					return minutes + ":" + sec;
				}
			}
		} else {
			int hours = second / 3600;
			int minutes = (second - 3600 * hours) / 60;
			int sec = second - 3600 * hours - 60 * minutes;
			if(hours < 10) {
				if(minutes < 10) {
					if(sec < 10) {
						return "0" + hours + ":0" + minutes + ":0" + sec;
					} else {
						return "0" + hours + ":0" + minutes + ":" + sec;
					}
				} else {
					if(sec < 10) {
						return "0" + hours + ":" + minutes + ":0" + sec;
					} else {
						return "0" + hours + ":" + minutes + ":" + sec;
					}
				}
			} else {
				if(minutes < 10) {
					if(sec < 10) {
						return hours + ":0" + minutes + ":0" + sec;
					} else {
						return hours + ":0" + minutes + ":" + sec;
					}
				} else {
					if(sec < 10) {
						return hours + ":" + minutes + ":0" + sec;
					} else {
						return hours + ":" + minutes + ":" + sec;
					}
				}
			}
		}
	}
	
	/**
	 * 查询通话记录，异步查询。
	 *
	 */
	private class MyAsyncQueryhandler extends AsyncQueryHandler {
		
		public MyAsyncQueryhandler(ContentResolver cr) {
			super(cr);
		}
		
		@Override
		protected void onQueryComplete(int token, Object cookie, Cursor cursor) {
			// The finally block closes the cursor even when parsing fails, before the base handler
			// is called.
			try {
				if (cursor != null && cursor.getCount() > 0) {
					List<CallLogModel> list = new ArrayList<>();
					while (cursor.moveToNext()) {
						String name = cursor.getString(cursor.getColumnIndex(CallLog.Calls.CACHED_NAME));
						String number = cursor.getString(cursor.getColumnIndex(CallLog.Calls.NUMBER));
						String type = cursor.getString(cursor.getColumnIndex(CallLog.Calls.TYPE));
						String date = getDate(cursor.getString(cursor.getColumnIndex(CallLog.Calls.DATE)));
						// DATE is read a second time as a raw long, and the duration is multiplied
						// by 1000 below, so that the recency check can work in milliseconds.
						long dateLong = Long.parseLong(cursor.getString(cursor.getColumnIndex(CallLog.Calls.DATE)));
						int duration = Integer.parseInt(cursor.getString(cursor.getColumnIndex(CallLog.Calls.DURATION)));
						String dura = getTime(duration);
						list.add(new CallLogModel(date, number, name, dura, type, duration * 1000, dateLong));
						// The size check runs after each add, so the loop stops once the list
						// holds six entries.
						if(list.size() > 5) {
							break;
						}
					}
					mListener.onSuccess(list);
				} else {
					if(mListener != null) {
						mListener.onFailed();
					}
				}
			} catch (Exception e) {
				// Any parse failure, such as a non-numeric DATE or DURATION, reports onFailed for
				// the whole batch.
				mListener.onFailed();
			} finally {
				if (cursor != null) {
					cursor.close();
				}
			}

			super.onQueryComplete(token, cookie, cursor);
		}
	}
	
	/**
	 * Only getCallTimeForPhoneNumber produces onNoPermission; getCallLogs reports a denied
	 * permission as onFailed.
	 */
	public interface OnCallLogListener{
		void onSuccess(List<CallLogModel> list);
		void onFailed();
		void onNoPermission();
	}
}
