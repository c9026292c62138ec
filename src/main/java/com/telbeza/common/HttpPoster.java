/*
 * Sends one binary HTTP POST to the URL given at construction and returns the response body as a
 * stream. Each call builds its own client with 30-second connect and read timeouts. Checked
 * exceptions escape unchecked through lombok's SneakyThrows.
 */
package com.telbeza.common;

import java.io.InputStream;

import lombok.SneakyThrows;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.InputStreamEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class HttpPoster {
	private String url = null;

	public HttpPoster(String AURL) {
		url = AURL;
	}

	@SneakyThrows
	public InputStream post(InputStream ARequestStream) {
		HttpParams httpParameters = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(httpParameters, 30000);
		HttpConnectionParams.setSoTimeout(httpParameters, 30000);
		HttpClient httpClient = new DefaultHttpClient(httpParameters);
		HttpPost httpPost = new HttpPost(url);
		// The entity length comes from available(), so the request stream must report its full
		// remaining size up front, as a ByteArrayInputStream does.
		InputStreamEntity reqEntity = new InputStreamEntity(ARequestStream, ARequestStream.available());
		reqEntity.setContentType("binary/octet-stream");
		httpPost.setEntity(reqEntity);
		HttpResponse response = httpClient.execute(httpPost);
		HttpEntity resEntity = response.getEntity();
		// A response with no body yields null rather than an empty stream.
		if (resEntity == null)
			return null;
		return resEntity.getContent();
	}
}
