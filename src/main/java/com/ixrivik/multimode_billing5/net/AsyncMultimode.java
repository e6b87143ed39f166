/*
 * Runs an HttpNet request on a new background thread and reports the result through a
 * RequestListener, so the caller never waits on the network.
 */
package com.ixrivik.multimode_billing5.net;

import java.io.InputStream;

public class AsyncMultimode {

	private HttpNet net;
	public AsyncMultimode(HttpNet net){
		this.net = net;
	}
	
	public interface RequestListener {

		
		public void onComplete(InputStream content);

		
		public void onError(Exception error);

	}

    /**
     * Returns at once, and both callbacks run on the new thread, so any UI work in them must be
     * posted back. onComplete can receive null, because HttpNet.request returns null for a non-200
     * reply.
     */
    public void request(final String url, final String method,final Parameters params, final RequestListener listener) {
        new Thread() {
            @Override
            public void run() {
                try {
                    InputStream resp = getNet().request(url, params, method);
                    listener.onComplete(resp);
                } catch (Exception e) {
                    listener.onError(e);
                }
            }
        }.start();
    } 
    private HttpNet getNet() {
        return this.net;
    }

}
