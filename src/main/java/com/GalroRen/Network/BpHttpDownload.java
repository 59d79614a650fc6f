/*
 * Runs one HTTP transfer. Download_Start puts Download on a new thread, which connects, writes any
 * body, checks the status and collects the response in memory. Start, progress, end, cancel and
 * failure go to the engine with the caller's object address. Download_Cancel works through the
 * volatile flag and by disconnecting the open connection. The flag and connection belong to the
 * object, and m_Connection holds only the latest connection.
 */
package com.GalroRen.Network;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import com.GalroRen.JNI.Natives;

/** One HTTP transfer; its progress and result reach the engine with the engine's object address. */
public class BpHttpDownload
{
	/** Connect and read time-out, in milliseconds. */
	public int m_TimeoutInterval = 30000;
	/**
	 * Volatile because the caller's thread sets it and the transfer thread reads it.
	 */
	private volatile boolean m_Cancel = false;
	/**
	 * Null outside a transfer. Download_Cancel uses it to break a blocked read.
	 */
	private volatile HttpURLConnection m_Connection = null;

	/** Starts the transfer on a thread of its own: a GET without a post string, else a POST. */
	public void Download_Start(final String url, final String postString, final String postDataFileNameInServer, final int lengthOfPostData,
			final int addressOfHttpObject, final String contentType, final String headerKey, final String headerValue)
	{
		// Cleared before the thread starts, so an earlier cancel does not stop this transfer.
		m_Cancel = false;
		new Thread(new Runnable()
		{
			public void run()
			{
				Download(url, postString, postDataFileNameInServer, lengthOfPostData, addressOfHttpObject, contentType, headerKey, headerValue);
			}
		}).start();
	}

	public void Download_Cancel()
	{
		m_Cancel = true;
		// Read once into a local, because the finally block may clear the field between the check
		// and the disconnect.
		HttpURLConnection connection = m_Connection;
		if(connection != null)
			connection.disconnect();
	}

	private void Download(String url, String postString, String fileNameInServer, int lengthOfPostData,
			int address, String contentType, String headerKey, String headerValue)
	{
		try
		{
			HttpURLConnection connection = (HttpURLConnection)new URL(url).openConnection();
			m_Connection = connection;
			connection.setConnectTimeout(m_TimeoutInterval);
			connection.setReadTimeout(m_TimeoutInterval);
			// The extra header is sent only for a non-empty key.
			if(headerKey != null && headerKey.length() > 0)
				connection.setRequestProperty(headerKey, headerValue);
			if(postString != null && postString.length() > 0)
			{
				byte[] postData = postString.getBytes("UTF-8");
				// The length caps the bytes sent. A 10-byte body with a length of 4 sends 4 bytes,
				// and a length larger than the body sends all of it.
				int length = Math.min(lengthOfPostData, postData.length);
				// The time stamp makes the boundary differ for each request.
				String boundary = "BpHttpBoundary" + System.nanoTime();
				// With a server file name, the body is wrapped as one multipart part under that
				// name. Without one, it goes raw with the given content type.
				boolean multipart = fileNameInServer != null && fileNameInServer.length() > 0;
				connection.setDoOutput(true);
				connection.setRequestProperty("Content-Type", multipart ? "multipart/form-data; boundary=" + boundary : contentType);
				OutputStream out = connection.getOutputStream();
				if(multipart)
					out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + fileNameInServer + "\"; filename=\""
							+ fileNameInServer + "\"\r\nContent-Type: " + contentType + "\r\n\r\n").getBytes("UTF-8"));
				out.write(postData, 0, length);
				if(multipart)
					out.write(("\r\n--" + boundary + "--\r\n").getBytes("UTF-8"));
				out.close();
			}
			// Sends the request and waits for the status. Integer division passes 200 to 299 only:
			// 404 / 100 is 4, a failure.
			int status = connection.getResponseCode();
			if(status / 100 != 2)
			{
				Natives.nativeBpHttpDownloadRecvFailed(status, address);
				return;
			}
			// The content length is -1 when the server gives none.
			Natives.nativeBpHttpDownlaodRecvStart(address, connection.getContentLength());
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			int read;
			// The cancel flag is checked before each read. Progress is cumulative: 8192, then
			// 16384, and so on.
			while(!m_Cancel && (read = in.read(buffer)) != -1)
			{
				body.write(buffer, 0, read);
				Natives.nativeBpHttpDownloadRecving(address, body.size());
			}
			in.close();
			if(m_Cancel)
				Natives.nativeBpHttpDownloadRecvCancel(address);
			else
				Natives.nativeBpHttpDownloadRecvEnd(body.toByteArray(), body.size(), address);
		}
		catch(IOException e)
		{
			// An I/O error or a time-out fails with code -1; a cancel that broke the read is a cancel.
			if(m_Cancel)
				Natives.nativeBpHttpDownloadRecvCancel(address);
			else
				Natives.nativeBpHttpDownloadRecvFailed(-1, address);
		}
		finally
		{
			// Cleared whatever the outcome.
			m_Connection = null;
		}
	}
}
