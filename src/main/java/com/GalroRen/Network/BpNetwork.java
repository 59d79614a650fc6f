/*
 * Holds one TCP socket for the game. Connect and ConnectWithDomainAdress replace any earlier
 * socket, RecvStart starts a reader thread, and writes go through m_SendHandler on a HandlerThread
 * of its own, so sends run one at a time off the caller's thread. m_Socket is shared by the
 * caller, reader and sender threads.
 */
package com.GalroRen.Network;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Arrays;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.BPApp.MainActivity.MainActivity;
import com.GalroRen.JNI.Natives;

/** The game's socket connection. Connect results: 0 connected, -1 the connection failed, -2 the domain is unknown. */
public class BpNetwork implements Handler.Callback
{
	private static BpNetwork m_Instance = null;
	/**
	 * Volatile because the caller, reader and sender threads all read it.
	 */
	private volatile Socket m_Socket = null;
	/** Connect time-out in seconds; reads wait as long as the connection lasts. */
	private int m_TimeOut = 10;
	/** Writes Natives' send messages (arg1 = length, obj = the bytes) on a thread of its own. */
	public final Handler m_SendHandler;

	public static synchronized BpNetwork GetInstance()
	{
		if(m_Instance == null)
			m_Instance = new BpNetwork();
		return m_Instance;
	}

	private BpNetwork()
	{
		// Started once in the constructor; it runs as long as the singleton exists.
		HandlerThread thread = new HandlerThread("BpNetworkSend");
		thread.start();
		m_SendHandler = new Handler(thread.getLooper(), this);
	}

	public void set_TimeOut(int seconds)
	{
		m_TimeOut = seconds;
	}

	public int Connect(String ip, int port)
	{
		// The old socket closes first. Its reader then ends without a callback, because it no
		// longer matches m_Socket.
		Disconnecte();
		Socket socket = new Socket();
		try
		{
			// Seconds become milliseconds, so 10 waits 10000 ms. A value of 0 waits without limit.
			socket.connect(new InetSocketAddress(ip, port), m_TimeOut * 1000);
		}
		catch(IOException e)
		{
			MainActivity.JAVALOG("BpNetwork Connect failed : " + e);
			return -1;
		}
		// Published only after the connect succeeds.
		m_Socket = socket;
		return 0;
	}

	public int ConnectWithDomainAdress(String domain, int port)
	{
		try
		{
			// An unknown host throws UnknownHostException, an IOException, and gives -2. Connect
			// catches its own failures and still returns -1.
			return Connect(InetAddress.getByName(domain).getHostAddress(), port);
		}
		catch(IOException e)
		{
			return -2;
		}
	}

	public boolean IsSocketConnectable()
	{
		Socket socket = m_Socket;
		return socket != null && socket.isConnected() && !socket.isClosed();
	}

	/** Reads on a thread of its own until the peer closes or the read fails; then nativeNetwork_Callback(-1). */
	public void RecvStart()
	{
		// Captured, so the thread keeps reading its own socket even after m_Socket is replaced.
		final Socket socket = m_Socket;
		new Thread(new Runnable()
		{
			public void run()
			{
				byte[] buffer = new byte[4096];
				try
				{
					InputStream in = socket.getInputStream();
					int read;
					// read gives -1 at end of stream. Each chunk is copied, so reusing the buffer
					// never changes data already handed on.
					while((read = in.read(buffer)) > 0)
						Natives.nativeNetwork_DataRecv(Arrays.copyOf(buffer, read), read);
				}
				catch(IOException e)
				{
					MainActivity.JAVALOG("BpNetwork Recv : " + e);
				}
				// A socket closed here by Disconnecte is no news to the engine.
				if(socket == m_Socket)
					Natives.nativeNetwork_Callback(-1, null, 0);
			}
		}).start();
	}

	public void Disconnecte()
	{
		Socket socket = m_Socket;
		m_Socket = null;
		try
		{
			if(socket != null)
				socket.close();
		}
		catch(IOException e)
		{
		}
	}

	public boolean handleMessage(Message msg)
	{
		try
		{
			// Writes the first arg1 bytes. Any failure is only logged, including a null m_Socket,
			// which throws here.
			m_Socket.getOutputStream().write((byte[])msg.obj, 0, msg.arg1);
		}
		catch(Exception e)
		{
			MainActivity.JAVALOG("BpNetwork Send failed : " + e);
		}
		return true;
	}
}
