package org.gallador.rtspclient;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the native library libRtspClient, which is not shipped: the receiver of a camera's
 * stream over RTSP. It opens no connection. An engine started on an rtsp:// url hands its observer
 * one chunk of stream data every FRAME_INTERVAL ms, on a thread of its own as the library's
 * receiving thread does, until it is stopped. Each chunk holds its frame number. Errors are the
 * RtspClient.RTSPCLIENT_* codes.
 */
final class RtspClientLib {

	static final long FRAME_INTERVAL = 40;
	static final int CHUNK_SIZE = 1024;

	private static boolean initialized = false;
	private static int lastError = 0;
	/** Handle i is engines.get(i); a released handle leaves null behind. */
	private static final List<Engine> engines = new ArrayList<Engine>();

	private RtspClientLib() {
	}

	static synchronized boolean initLib() {
		initialized = true;
		lastError = RtspClient.RTSPCLIENT_NOERROR;
		return true;
	}

	static boolean finiLib() {
		List<Engine> running;
		synchronized (RtspClientLib.class) {
			running = new ArrayList<Engine>(engines);
			engines.clear();
			initialized = false;
		}
		for (Engine engine : running) {
			if (engine != null) {
				engine.stop();
			}
		}
		return true;
	}

	static synchronized int createEngineer(RtspClient.MRtspClientObserver observer) {
		if (!initialized) {
			lastError = RtspClient.RTSPCLIENT_NOINIT;
			return -1;
		}
		if (observer == null) {
			lastError = RtspClient.RTSPCLIENT_PARAMETER_ERROR;
			return -1;
		}
		engines.add(new Engine(engines.size(), observer));
		return engines.size() - 1;
	}

	static boolean releaseEngineer(int handle) {
		Engine engine;
		synchronized (RtspClientLib.class) {
			engine = find(handle);
			if (engine == null) {
				return false;
			}
			engines.set(handle, null);
		}
		engine.stop();
		return true;
	}

	static synchronized boolean startRtspProc(int handle, String url) {
		Engine engine = find(handle);
		if (engine == null) {
			return false;
		}
		if (url == null || !url.startsWith("rtsp://")) {
			lastError = RtspClient.RTSPCLIENT_RTSPURL_ERROR;
			return false;
		}
		engine.start();
		return true;
	}

	static boolean stopRtspProc(int handle) {
		Engine engine;
		synchronized (RtspClientLib.class) {
			engine = find(handle);
		}
		if (engine == null) {
			return false;
		}
		engine.stop();
		return true;
	}

	static synchronized int getLastError() {
		return lastError;
	}

	private static Engine find(int handle) {
		if (!initialized) {
			lastError = RtspClient.RTSPCLIENT_NOINIT;
			return null;
		}
		if (handle < 0 || handle >= engines.size() || engines.get(handle) == null) {
			lastError = RtspClient.RTSPCLIENT_OBJECTINVLID_ERROR;
			return null;
		}
		return engines.get(handle);
	}

	private static final class Engine implements Runnable {
		private final int handle;
		private final RtspClient.MRtspClientObserver observer;
		private volatile Thread thread = null;

		Engine(int handle, RtspClient.MRtspClientObserver observer) {
			this.handle = handle;
			this.observer = observer;
		}

		synchronized void start() {
			if (thread == null) {
				thread = new Thread(this, "RtspClient-" + handle);
				thread.setDaemon(true);
				thread.start();
			}
		}

		void stop() {
			Thread running;
			synchronized (this) {
				running = thread;
				thread = null;
			}
			if (running != null && running != Thread.currentThread()) {
				running.interrupt();
				try {
					running.join();
				} catch (InterruptedException e) {
					Thread.currentThread().interrupt();
				}
			}
		}

		@Override
		public void run() {
			long start = System.currentTimeMillis();
			for (int frame = 0; thread == Thread.currentThread(); frame++) {
				byte[] data = ByteBuffer.allocate(CHUNK_SIZE).putInt(frame).array();
				observer.rtspClientDataCallBack(handle, frame, data, data.length,
						(int) (System.currentTimeMillis() - start));
				try {
					Thread.sleep(FRAME_INTERVAL);
				} catch (InterruptedException e) {
					return;
				}
			}
		}
	}
}
