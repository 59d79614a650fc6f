/*
 * Drives HTTP downloads and raw sockets through Natives against servers on the loopback address.
 * One HTTP server answers every path with "hello world", except that /missing gets 404 and /slow
 * waits three seconds after its headers. Each request is summarised in m_Request for the test to
 * compare. Download wraps the engine's start call and tags each request with its address, so
 * callbacks and headers can be matched.
 */
package com.GalroRen.JNI;

import static org.junit.Assert.*;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.Executors;

import org.junit.Before;
import org.junit.Test;

import com.GalroRen.Network.BpHttpDownloadManager;
import com.sun.net.httpserver.HttpServer;

public class NetworkTest extends EngineTest
{
	/** One server, started by the first test, for all the tests of this class. */
	private static HttpServer m_Server;
	private static String m_Url;
	/**
	 * Written on the server's pool threads and read on the test thread, hence volatile.
	 */
	private static volatile String m_Request;

	@Before
	public void StartServer() throws Exception
	{
		if(m_Server != null)
			return;
		m_Server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		m_Server.setExecutor(Executors.newCachedThreadPool());
		m_Server.createContext("/", exchange -> {
			// Method, Content-Type, X-Key and body are joined by spaces. An absent header prints
			// as null and an empty body leaves a trailing space, as in "GET null key-7 ".
			m_Request = exchange.getRequestMethod() + " " + exchange.getRequestHeaders().getFirst("Content-Type") + " "
					+ exchange.getRequestHeaders().getFirst("X-Key") + " " + new String(exchange.getRequestBody().readAllBytes());
			String path = exchange.getRequestURI().getPath();
			byte[] body = "hello world".getBytes();
			// Headers go out before the sleep, so a /slow client sees the start of the reply three
			// seconds before the body.
			exchange.sendResponseHeaders(path.equals("/missing") ? 404 : 200, body.length);
			try
			{
				Thread.sleep(path.equals("/slow") ? 3000 : 0);
			}
			catch(InterruptedException e)
			{
			}
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		m_Server.start();
		m_Url = "http://127.0.0.1:" + m_Server.getAddress().getPort();
	}

	private int Download(String path, String post, String fileName, String contentType, int address) throws Throwable
	{
		int index = (Integer)Call("BpHttpDownloadManager_ObjectIndex_Get");
		// Passes the post's length, the address as the engine's tag, and header X-Key with "key-"
		// plus the address.
		Call("BpHttpDownload_Download_Start", m_Url + path, post, fileName, post.length(), index, address, contentType, "X-Key", "key-" + address);
		return index;
	}

	@Test
	public void getReachesTheEngineWhole() throws Throwable
	{
		int index = Download("/file", "", "", "", 7);
		assertArrayEquals("hello world".getBytes(), (byte[])Await("nativeBpHttpDownloadRecvEnd")[1]);
		// The start callback carries the address and 11, the byte length of "hello world".
		assertArrayEquals(new Object[] { "nativeBpHttpDownlaodRecvStart", 7, 11 }, ShadowNatives.last("nativeBpHttpDownlaodRecvStart"));
		assertEquals(11, ShadowNatives.last("nativeBpHttpDownloadRecving")[2]);
		assertEquals("GET null key-7 ", m_Request);
		Call("BpHttpDownloadManager_ObjectDelete", index);
		assertNull(BpHttpDownloadManager.GetInstance().HttpDownload_Get(index));
	}

	@Test
	public void postSendsDataContentTypeAndHeader() throws Throwable
	{
		Download("/form", "name=value", "", "application/x-www-form-urlencoded", 8);
		Await("nativeBpHttpDownloadRecvEnd");
		assertEquals("POST application/x-www-form-urlencoded key-8 name=value", m_Request);
		ShadowNatives.calls.clear();
		Download("/upload", "file data", "upload.bin", "application/octet-stream", 9);
		Await("nativeBpHttpDownloadRecvEnd");
		// A file name switches the post to multipart, so the body becomes a part carrying that
		// name and content type.
		assertTrue(m_Request, m_Request.startsWith("POST multipart/form-data; boundary="));
		assertTrue(m_Request, m_Request.contains("filename=\"upload.bin\"\r\nContent-Type: application/octet-stream\r\n\r\nfile data\r\n--"));
	}

	@Test
	public void errorsTimeOutsAndCancelsReachTheEngine() throws Throwable
	{
		Download("/missing", "", "", "", 10);
		assertArrayEquals(new Object[] { "nativeBpHttpDownloadRecvFailed", 404, 10 }, Await("nativeBpHttpDownloadRecvFailed"));
		ShadowNatives.calls.clear();
		int index = (Integer)Call("BpHttpDownloadManager_ObjectIndex_Get");
		// A timeout of 1 against the three-second /slow reply must fail, reported as -1 instead of
		// an HTTP status.
		Call("BpHttpDownload_TimeoutInterval_Set", 1, index);
		Call("BpHttpDownload_Download_Start", m_Url + "/slow", "", "", 0, index, 11, "", "", "");
		assertArrayEquals(new Object[] { "nativeBpHttpDownloadRecvFailed", -1, 11 }, Await("nativeBpHttpDownloadRecvFailed"));
		ShadowNatives.calls.clear();
		index = Download("/slow", "", "", "", 12);
		// Waiting for the start makes the cancel land in the three-second pause before the body.
		Await("nativeBpHttpDownlaodRecvStart");
		Call("BpHttpDownload_Download_Cancel", index);
		assertArrayEquals(new Object[] { "nativeBpHttpDownloadRecvCancel", 12 }, Await("nativeBpHttpDownloadRecvCancel"));
		assertNull(ShadowNatives.last("nativeBpHttpDownloadRecvEnd"));
	}

	@Test
	public void socketSendsAndReceivesThroughTheEngine() throws Throwable
	{
		final ServerSocket echo = new ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1"));
		new Thread(() -> {
			try
			{
				// Accepts two connections: the first is echoed until the client closes, the second
				// is closed at once.
				for(int i = 0; i < 2; i++)
				{
					Socket peer = echo.accept();
					if(i == 1)
						peer.close();
					InputStream in = peer.getInputStream();
					OutputStream out = peer.getOutputStream();
					byte[] buffer = new byte[64];
					int read;
					while((read = in.read(buffer)) > 0)
						out.write(buffer, 0, read);
					peer.close();
				}
			}
			catch(Exception e)
			{
			}
		}).start();
		assertTrue((Boolean)Call("IsInternetConnectable"));
		assertFalse((Boolean)Call("IsSocketConnectable"));
		// 0 means connected; from then on the socket reports connectable until NetworkDisconnect.
		assertEquals(0, Call("BpNetwork_Connect", "127.0.0.1", echo.getLocalPort()));
		assertTrue((Boolean)Call("IsSocketConnectable"));
		Call("BpNetwork_RecvStart");
		Call("BpNetwork_Send", "ping".getBytes(), 4);
		assertArrayEquals(new Object[] { "nativeNetwork_DataRecv", "ping".getBytes(), 4 }, Await("nativeNetwork_DataRecv"));
		Call("NetworkDisconnect");
		assertFalse((Boolean)Call("IsSocketConnectable"));

		assertEquals(0, Call("BpNetwork_ConnectWithDomain", "localhost", echo.getLocalPort()));
		Call("BpNetwork_RecvStart");
		// The server closes the second connection, which the engine hears as callback -1 with no
		// data.
		assertArrayEquals(new Object[] { "nativeNetwork_Callback", -1, null, 0 }, Await("nativeNetwork_Callback"));
		echo.close();
		int closed = echo.getLocalPort();
		// With the listener closed, its port refuses: -1 for a refused address, -2 for a name that
		// never resolves.
		assertEquals(-1, Call("BpNetwork_Connect", "127.0.0.1", closed));
		assertEquals(-2, Call("BpNetwork_ConnectWithDomain", "no-such-host.invalid", closed));
	}
}
