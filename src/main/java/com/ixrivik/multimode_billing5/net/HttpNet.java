/*
 * Sends one HTTP request built from a Parameters list and returns the response body as a stream.
 * GET adds the encoded pairs to the URL and uses Apache DefaultHttpClient with 10-second timeouts.
 * POST writes the pairs as the body of an HttpURLConnection with 30-second timeouts. Both paths
 * build the pair string with encodeUrl.
 */
package com.ixrivik.multimode_billing5.net;

import android.util.Log;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

/**
 * 1.参数key,value <br>
 * 2.url <br>
 * 3.method (get post) <br>
 * 返回stream <br>
 * 
 */
public class HttpNet {

	public final static String GET = "GET";
	public final static String POST = "POST";
	public final static String UTF_8 = "utf-8";
	/**
	 * Each GET call replaces this with a new client, so it only holds the client of the most
	 * recent GET.
	 */
	private HttpClient client;
	public static final int timeoutConnection = 1000 * 10; // 设置请求超时10秒钟
	public static final int timeoutSocket = 1000 * 10;

	/**
	 * Returns the open body stream only for status 200 and null for any other status; the caller
	 * owns the stream and must close it. Exceptions are printed and then rethrown unchanged.
	 */
	public InputStream request(String url , Parameters params, String method) throws IOException {
		InputStream in = null;
				
		try {
			if(method.equals(GET)){
								
				// encodeUrl adds no "?", so the url must already end with one or with "&", as
				// MultimodeConfig.URL does.
				StringBuffer sb = new StringBuffer(url);
				sb.append(encodeUrl(params));
				Log.v("xyf", "URL = " + sb.toString());
				HttpGet httpGet = new HttpGet(sb.toString());
				
				HttpParams httpParameters = new BasicHttpParams();
				// 设置连接超时和 Socket 超时
				HttpConnectionParams.setConnectionTimeout(httpParameters,
						timeoutConnection);
				HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);
				client = new DefaultHttpClient(httpParameters);															
				
				HttpResponse httpResponse = client.execute(httpGet);				
				
				
				if(httpResponse.getStatusLine().getStatusCode() == 200){
					in = httpResponse.getEntity().getContent();
										
				}else{
					// Releases the client's connections when there is no body to return; on a 200
					// reply they stay open while the caller reads the stream.
					client.getConnectionManager().shutdown();
				}
			}else if(method.equals(POST)){

				
				String parameter = encodeUrl(params);
				
				
				
				URL u = new URL(url);
				HttpURLConnection conn = (HttpURLConnection) u
						.openConnection();
				//设置允许输入输出
				conn.setDoInput(true);
				conn.setDoOutput(true);
				
				conn.setConnectTimeout(30 * 1000);
				conn.setReadTimeout(30 * 1000);
				conn.setRequestProperty("Content-Type",
						"text/xml;charset=utf-8");
				conn.setRequestProperty("Content-Length",
						Integer.toString(parameter.length()));
				conn.setUseCaches(false);
				DataOutputStream outputStream = new DataOutputStream(
						conn.getOutputStream());
				try {
					outputStream.write(parameter.getBytes());
					outputStream.flush();
				} catch (IOException e) {
					conn.disconnect();
					throw e;
				}
				// Closing the output stream finishes the request body before getResponseCode reads
				// the reply.
				outputStream.close();

				if (conn.getResponseCode() == 200) {
					in = conn.getInputStream();
	
				}
			}
			
			if(in != null){
				return in;
			}
				
		}catch(Exception e){
			
			e.printStackTrace();
			throw e;
		}
		
		return null;
	
	}
	    
	/**
	 * Joins the pairs in insertion order as key=value separated by "&", with each side URL-encoded
	 * in UTF-8. For a=1 and b="x y" the result is "a=1&b=x+y". Null parameters or an empty list
	 * give "".
	 */
	public static String encodeUrl(Parameters parameters) {
		
        if (parameters == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        boolean first = true;
        for (int loc = 0; loc < parameters.size(); loc++) {
            if (first) {
                first = false;
            } else {
                sb.append("&");
            }
            try {
                sb.append(URLEncoder.encode(parameters.getKey(loc), UTF_8) + "="
                        + URLEncoder.encode(parameters.getValue(loc), UTF_8));
            } catch (UnsupportedEncodingException e) {
               
               // UTF-8 is a charset every Java platform must support, so this branch is not
               // expected to run.
               e.printStackTrace();
            }           
        }
		return sb.toString();
	}
}
