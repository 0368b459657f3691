/*
 * Uploads locally stored log rows in batches and deletes them once the server accepts them.
 * execute holds the class lock and loops: it gets the MessageCache, selects up to
 * MessageCache.count rows whose instant column is 1, and groups each item's filePath value by
 * event type into one JSON object through buildUploadJson. It then POSTs that JSON through
 * RequestBuilder and, on HTTP 200, deletes the sent ids and lowers SdkConfig.historyLogCount.
 * buildUploadJson fills deleteIds and the deletion step reads it afterwards, so the two must run
 * in that order on the same instance. The loop ends when the query returns null, the batch is too
 * small, the JSON cannot be built, or the response is not 200.
 */
package com.prilania.cysdk.task;

import android.util.Pair;

import com.prilania.cysdk.beans.LogItem;
import com.prilania.cysdk.config.SdkConfig;
import com.prilania.cysdk.hook.MessageCache;
import com.prilania.cysdk.hook.SdkManager;
import com.prilania.cysdk.net.RequestBuilder;
import com.prilania.cysdk.util.Logger;

import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 历史数据上传
 * 
 */
public class HistoryUploader extends CrashSafeTask {
	/**
	 * When true, a batch is sent even if it holds fewer rows than uploadValue under upload type 2.
	 */
	private boolean force = false; // 是否强制上传历史数据
	/**
	 * buildUploadJson fills this with one id per queried row, in query order, and execute reads it
	 * after a 200 response.
	 */
	private String[] deleteIds; // 上传成功后要删除的数据id

	public HistoryUploader(boolean force) {
		this.force = force;
	}

	/**
	 * 按日志类型分组, 拼装上传的json
	 */
	private JSONObject buildUploadJson(LinkedList<LogItem> list) throws JSONException {
		// A null or empty list yields null, which execute treats as nothing to send, and its loop
		// stops.
		if (list == null || list.size() == 0) {
			return null;
		}
		// Every item's id goes into deleteIds, including items whose type matches none of the
		// branches below; those items get no JSON entry but are still deleted after a successful
		// upload.
		deleteIds = new String[list.size()];
		JSONObject json = new JSONObject();
		JSONArray append_app = null;
		JSONArray append_event = null;
		JSONArray append_eventu = null;
		JSONArray append_pv = null;
		JSONArray append_abnormal=null;
		JSONArray append_aida=null;
		// Each known type gets its array created and put under its own key the first time it
		// appears; e.g. items typed client_event, pagepath, client_event give
		// {"client_event":[f1,f3],"pagepath":[f2]}.
		for (int i = 0; i < list.size(); i++) {
			deleteIds[i] = list.get(i).index+"";
			if ("client_start".equals(list.get(i).type)) {
				if (append_app == null) {
					append_app = new JSONArray();
					json.put(list.get(i).type, append_app);
				}
				append_app.put(list.get(i).filePath);
			} else if ("pagepath".equals(list.get(i).type)) {// 用户轨迹
				if (append_pv == null) {
					append_pv = new JSONArray();
					json.put(list.get(i).type, append_pv);
				}
				append_pv.put(list.get(i).filePath);
			} else if ("client_event".equals(list.get(i).type)) {
				if (append_event == null) {
					append_event = new JSONArray();
					json.put(list.get(i).type, append_event);
				}
				append_event.put(list.get(i).filePath);
			} else if ("client_eventu".equals(list.get(i).type)) {
				if (append_eventu == null) {
					append_eventu = new JSONArray();
					json.put(list.get(i).type, append_eventu);
				}
				append_eventu.put(list.get(i).filePath);
			}else if ("abnormal".equals(list.get(i).type)) {
				if (append_abnormal == null) {
					append_abnormal = new JSONArray();
					json.put(list.get(i).type, append_abnormal);
				}
				append_abnormal.put(list.get(i).filePath);
			}else if ("aidalog".equals(list.get(i).type)) {
				if (append_aida == null) {
					append_aida = new JSONArray();
					json.put(list.get(i).type, append_aida);
				}
				append_aida.put(list.get(i).filePath);
			}
		}
		return json;
	}

	/**
	 * 获取数据库缓存对象
	 */
	private static MessageCache getDatabase() {
		// Initialises the cache lazily from SdkManager's appContext when no instance exists yet.
		MessageCache cache = MessageCache.getInstance();
		if (cache == null) {
			MessageCache.init(SdkManager.getInstance().appContext);
			cache = MessageCache.getInstance();
		}
		return cache;
	}

	/**
	 * 获取本地日志数据, 满足条件时上传历史数据
	 */
	@Override
	public final void execute() {
		// The lock is class-level, so only one uploader drains the table at a time, even across
		// separate instances.
		synchronized(HistoryUploader.class){
			// While SdkConfig.crashReportEnabled is set, no history upload happens.
			if (SdkConfig.crashReportEnabled) {
				return;
			}
			// Runs batch after batch until one of the returns below; each successful pass deletes
			// the rows it sent, so the next query reaches the following rows.
			while (true) {
				/**
				 * 获取数据库 操作对象
				 */
				MessageCache cache = getDatabase();
				// 上传方式为2且设置了上传条数时, 按该条数查询
				if (SdkConfig.getInstance().uploadType == 2 && SdkConfig.getInstance().uploadValue > 0) {
					// MessageCache.count is static and becomes the SQL LIMIT; e.g. uploadValue 50
					// gives batches of at most 50 rows. Otherwise the count already set is used.
					MessageCache.count = SdkConfig.getInstance().uploadValue;
				}
				/**
				 * 查询本地日志
				 */
				Pair<String, LinkedList<LogItem>> pair = cache.queryMessages(String.format("SELECT _id, %s  , %s  FROM %s WHERE %s = 1 ORDER BY _id LIMIT %s ", "data", "eventType",
						SdkConfig.clientLogTable, "instant", MessageCache.count));
				/**
				 * 没有数据  不允许上传
				 */
				if (pair == null) {
					Logger.logTrace("==================没有查询到历史数据");
					return;
				}
				Integer.parseInt(String.valueOf(pair.first));
				LinkedList<LogItem> list = pair.second;
				int size = list.size();
				Logger.logTrace("==================查询到历史数据条数 == " + size);
				// 非强制上传时, 条数不足则不上传
				if (!force && list.size() < SdkConfig.getInstance().uploadValue && SdkConfig.getInstance().uploadType == 2) {
					return;
				}
				/**
				 * 拼装历史数据json
				 */
				JSONObject json = null;
				try {
					json = buildUploadJson(list);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				if (json == null) { // 拼装失败不允许上传
					return;
				}
				RequestBuilder builder = new RequestBuilder();
				Logger.logTrace("================上传的历史日志= " + json.toString());
				// The whole grouped JSON is the POST body, encoded as bytes in the platform
				// default charset.
				builder.body = json.toString().getBytes();
				builder.method = "POST";
				builder.cacheEnabled = true;
				/*打包上传*/
				Pair<Integer, byte[]> pair2 = builder.build().execute();
				String result = new String(pair2.second);
				Logger.logTrace("===========pair2.first = " + pair2.first + "----- pair2.second = " + result);
				// Any status other than 200 stops the loop and keeps the rows for a later run.
				if (pair2.first != 200) {
					return;
				}
				Logger.logTrace("====================要删除的id  = ( "+deleteIds.toString()+")");
				// 上传成功 删除对应的日志数据
				long delCount = getDatabase().deleteByIds(deleteIds);
				// historyLogCount drops by the batch size and is clamped at zero; e.g. 20 with a
				// 50-row batch gives -30, which is reset to 0.
				SdkConfig.historyLogCount -= size;
				if (SdkConfig.historyLogCount < 0) {
					SdkConfig.historyLogCount = 0;
				}
				Logger.logTrace( "=================删除的数据量 = "+delCount );
			}
		}
	}
}
