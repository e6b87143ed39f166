/*
 * Refreshes stored error messages from a remote JSON feed on a background thread. requestUpdateMsg
 * fetches the feed through httpGet, parses it into msgJson, and compares its version with the one
 * kept in SharedPreferences. When they differ, parseErrorMsgs turns the MENO array into
 * ErrorMsgBean objects, which are written through SqliteUtils before the new version is saved.
 */
package com.unicom.errormsg;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * httpget请求错误信息更新，更新内容入库
 */
public class ErrorMsgHttpRequest {
	private static final String updateUrl = "http://errormsg.example/log-app/updateErrorMsg";
	private static final int timeoutMillis = 10000;
	/**
	 * Returned as the stored version until one is saved, so a feed reporting 1.0.0 on first run
	 * counts as current and nothing is written.
	 */
	private static final String defaultVersion = "1.0.0";
	
	/**
	 * Written by the update thread and read by getJsonValue; it keeps its previous value when a
	 * response fails to parse.
	 */
	private JSONObject msgJson = null;
	private Context mContext = null;
	
	/**
	 * 请求更新错误信息构造函数
	 * @param context
	 */
	public ErrorMsgHttpRequest(Context context){
		mContext = context;
	}
	
	public void requestUpdateMsg(){
		try {
			new Thread(){
		    	@Override
		    	public void run() {
		    		String strResult = null;
					try {
						strResult = httpGet(updateUrl);
						strResult = URLDecoder.decode(strResult, "UTF-8");
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
		    		
		    		if(null != strResult){
		    			try {
	    					// An empty body from httpGet makes this constructor throw, so
	    					// getJsonValue yields empty strings, parseErrorMsgs returns an empty
	    					// list and the database is left untouched.
	    					msgJson = new JSONObject(strResult);
						} catch (JSONException e) {
							e.printStackTrace();
						}
		    			
		    			if(!getJsonValue("version").equals(getClientVersion())){
	    					String msgLog = getJsonValue("MENO");
	    					ArrayList<ErrorMsgBean> values = parseErrorMsgs(msgLog);
	    					
	    					// The version is saved only after a non-empty list is written, so a
	    					// failed parse keeps the old version and the next call retries.
	    					if(values.size() > 0){
			    				SqliteUtils sqlUtils = new SqliteUtils(mContext);
			    				sqlUtils.initDatabase(false);
			    				sqlUtils.clearDB();
			    				sqlUtils.insertToDB(values);
			    				saveClientVersion(getJsonValue("version"));
	    					}
		    			}
		    		}
		    	}
			}.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private String getJsonValue(String key){
		try {
			return msgJson.getString(key);
		} catch (Exception e) {
			e.printStackTrace();
		}	
		return "";
	}
	
	private ArrayList<ErrorMsgBean> parseErrorMsgs(String meno){
		ArrayList<ErrorMsgBean> beans = new ArrayList<ErrorMsgBean>();
		try {
			JSONArray items = new JSONArray(meno);
			for(int i = 0; i < items.length(); i++){
				JSONObject item = items.getJSONObject(i);
				// errorCode arrives as a string such as "1001" and becomes the int key 1001.
				beans.add(new ErrorMsgBean(Integer.valueOf(item.getString("errorCode")), item.getString("errorMsg"), item.getString("errorNotice"), item.getString("errorAdv")));
			}		
		} catch (Exception e) {
			e.printStackTrace();
			// One malformed item, such as a non-numeric errorCode, discards the whole list so no
			// partial set is stored.
			beans.clear();
		}
		return beans;
	}
	
	/**
	 * Returns the body only for status 200; any other status or exception yields an empty string.
	 */
	private String httpGet(String strUrl) {
		try {
			//设置HttpGet对象
			HttpGet httpRequest = new HttpGet(strUrl);
			
			BasicHttpParams httpParams = new BasicHttpParams();
			
			HttpConnectionParams.setConnectionTimeout(httpParams, timeoutMillis);
			HttpConnectionParams.setSoTimeout(httpParams, timeoutMillis);
			httpRequest.setParams(httpParams);  

			//创建HttpClient对象
			HttpClient httpClient = new DefaultHttpClient();
			//取得HttpResponse
			HttpResponse httpResponse = httpClient.execute(httpRequest);
			//取得HttpStatus
			int responseCode = httpResponse.getStatusLine().getStatusCode();
			//如果响应码 == 200
			if(responseCode == 200){
				//取得返回的数据
				return EntityUtils.toString(httpResponse.getEntity());
			}
			httpClient.getConnectionManager().shutdown();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return "";	
	}
	
	private void saveClientVersion(String value) {
		SharedPreferences sharedPreferences = mContext.getSharedPreferences("errormsgClinetVersion", Context.MODE_PRIVATE); 
		SharedPreferences.Editor saveEditor = sharedPreferences.edit();
		saveEditor.putString("clinetVersion", value);
		saveEditor.commit();
	}
	
	private String getClientVersion(){
		SharedPreferences sharedPreferences = mContext.getSharedPreferences("errormsgClinetVersion", Context.MODE_PRIVATE);
		return sharedPreferences.getString("clinetVersion", defaultVersion);
	}
}
